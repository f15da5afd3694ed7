/*
 * Looks up RegisterActivity's views in the source hierarchy, casts them to the field types and
 * stores them in its fields. Six of them get debounced listeners that all call the same onClick.
 * The saved views and target are the state unbind needs: it clears the thirteen fields, removes
 * the six listeners and nulls target. Binding and unbinding must therefore each happen once, in
 * that order.
 */
package com.ixrovio.universecard.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.CountdownButton;

/**
 * Binds RegisterActivity's view fields and routes their clicks to its onClick.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect being called twice.
   */
  private RegisterActivity target;

  /**
   * One saved view for each listener set in the constructor, six in all. Each is nulled in unbind
   * after its listener is removed.
   */
  private View viewIvBack;

  private View viewGetCode;

  private View viewGettuwencode;

  private View viewLayoutSelectXieyi;

  private View viewTvXieyi;

  private View viewBtZhece;

  /**
   * Runs on the UI thread. Any required id missing from source, or a view of the wrong type,
   * throws before the later fields are bound.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_iv_back, "field 'registerIvBack' and method 'onClick'");
    target.registerIvBack = Utils.castView(view, R.id.register_iv_back, "field 'registerIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields with no click handling; the activity reads or changes them itself.
    target.registerBaselayout = Utils.findRequiredViewAsType(source, R.id.register_baselayout, "field 'registerBaselayout'", LinearLayout.class);
    target.registerTvToptitle = Utils.findRequiredViewAsType(source, R.id.register_tv_toptitle, "field 'registerTvToptitle'", TextView.class);
    target.registerEtPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'registerEtPhone'", EditText.class);
    target.registerEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", EditText.class);
    target.registerEtPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'registerEtPassword'", EditText.class);
    // The code button is cast to CountdownButton, so the layout must use that type for this id or
    // the cast check throws.
    view = Utils.findRequiredView(source, R.id.register_getCode, "field 'registerGetCode' and method 'onClick'");
    target.registerGetCode = Utils.castView(view, R.id.register_getCode, "field 'registerGetCode'", CountdownButton.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.registerEtTuwenCode = Utils.findRequiredViewAsType(source, R.id.register_et_tuwen_code, "field 'registerEtTuwenCode'", EditText.class);
    // The image next to the picture-code input is both clickable and kept as a field.
    view = Utils.findRequiredView(source, R.id.register_gettuwencode, "field 'registerGettuwencode' and method 'onClick'");
    target.registerGettuwencode = Utils.castView(view, R.id.register_gettuwencode, "field 'registerGettuwencode'", ImageView.class);
    viewGettuwencode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.registerLayoutXieyi = Utils.findRequiredViewAsType(source, R.id.register_layout_xieyi, "field 'registerLayoutXieyi'", LinearLayout.class);
    target.registerIvXieyi = Utils.findRequiredViewAsType(source, R.id.register_iv_xieyi, "field 'registerIvXieyi'", ImageView.class);
    // The agreement toggle has no field, only the click.
    view = Utils.findRequiredView(source, R.id.register_layout_select_xieyi, "method 'onClick'");
    viewLayoutSelectXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement text has both a field and a listener, unlike the toggle row above it.
    view = Utils.findRequiredView(source, R.id.register_tv_xieyi, "field 'registerTvXieyi' and method 'onClick'");
    target.registerTvXieyi = Utils.castView(view, R.id.register_tv_xieyi, "field 'registerTvXieyi'", TextView.class);
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt_zhece, "field 'registerBtZhece' and method 'onClick'");
    target.registerBtZhece = Utils.castView(view, R.id.register_bt_zhece, "field 'registerBtZhece'", Button.class);
    viewBtZhece = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Tears down in three steps: take and null target, clear every field on the activity, then
   * detach each listener and drop its saved view.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerIvBack = null;
    target.registerBaselayout = null;
    target.registerTvToptitle = null;
    target.registerEtPhone = null;
    target.registerEtCode = null;
    target.registerEtPassword = null;
    target.registerGetCode = null;
    target.registerEtTuwenCode = null;
    target.registerGettuwencode = null;
    target.registerLayoutXieyi = null;
    target.registerIvXieyi = null;
    target.registerTvXieyi = null;
    target.registerBtZhece = null;

    // Removing the listeners stops the views from referencing this binding and, through it, the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewGettuwencode.setOnClickListener(null);
    viewGettuwencode = null;
    viewLayoutSelectXieyi.setOnClickListener(null);
    viewLayoutSelectXieyi = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewBtZhece.setOnClickListener(null);
    viewBtZhece = null;
  }
}
