/*
 * Binds BankCardVerifyActivity's annotated fields to views in its layout and sends taps on seven
 * views to the activity's onClick. Those seven are the two picker rows, the submit button, the
 * back icon, the code button, the agreement text and the agreement-select row. The constructor
 * looks up each view in source in a fixed order, sets the matching field and attaches a debouncing
 * listener to each clickable view. It keeps those seven views in their own fields. unbind nulls
 * the target's nineteen fields, detaches the seven listeners and may run only once.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.CountdownButton;

public class BankCardVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while it is non-null the bindings below are
   * live.
   */
  private BankCardVerifyActivity target;

  /**
   * One field for each clickable view, kept only so unbind can take off its listener; the
   * activity's own fields are cleared separately.
   */
  private View viewYhkrzhLayoutLeixing;
  private View viewYhkrzhLayoutKhd;
  private View viewYhkrzhBtTijiao;
  private View viewToolbarIvBack;
  private View viewYhkrzhGetCode;
  private View viewYhkrzhTvXieyi;
  private View viewYhkrzhLayoutSelectXieyi;

  @UiThread
  public BankCardVerifyActivity_ViewBinding(final BankCardVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.yhkrzhTvXuanzeLeixing = Utils.findRequiredViewAsType(source, R.id.yhkrzh_tv_xuanze_leixing, "field 'yhkrzhTvXuanzeLeixing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yhkrzh_layout_leixing, "field 'yhkrzhLayoutLeixing' and method 'onClick'");
    target.yhkrzhLayoutLeixing = Utils.castView(view, R.id.yhkrzh_layout_leixing, "field 'yhkrzhLayoutLeixing'", RelativeLayout.class);
    viewYhkrzhLayoutLeixing = view;
    // Every listener sends to the same onClick, so the activity has to tell the seven views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing wrapper drops a tap that comes too quickly after a handled one, which
        // guards actions such as submit and code request against double taps.
        target.onClick(v);
      }
    });
    // The card-number, phone and code inputs are only bound as fields; reading and checking their
    // text is up to the activity.
    target.yhkrzhTvKahao = Utils.findRequiredViewAsType(source, R.id.yhkrzh_tv_kahao, "field 'yhkrzhTvKahao'", TextView.class);
    target.yhkrzhEtKahao = Utils.findRequiredViewAsType(source, R.id.yhkrzh_et_kahao, "field 'yhkrzhEtKahao'", EditText.class);
    target.yhkrzhIvKhdJiantou = Utils.findRequiredViewAsType(source, R.id.yhkrzh_iv_khd_jiantou, "field 'yhkrzhIvKhdJiantou'", ImageView.class);
    target.yhkrzhTvXuanzeKhd = Utils.findRequiredViewAsType(source, R.id.yhkrzh_tv_xuanze_khd, "field 'yhkrzhTvXuanzeKhd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yhkrzh_layout_khd, "field 'yhkrzhLayoutKhd' and method 'onClick'");
    target.yhkrzhLayoutKhd = Utils.castView(view, R.id.yhkrzh_layout_khd, "field 'yhkrzhLayoutKhd'", RelativeLayout.class);
    viewYhkrzhLayoutKhd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yhkrzhTvPhone = Utils.findRequiredViewAsType(source, R.id.yhkrzh_tv_phone, "field 'yhkrzhTvPhone'", TextView.class);
    target.yhkrzhEtPhone = Utils.findRequiredViewAsType(source, R.id.yhkrzh_et_phone, "field 'yhkrzhEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yhkrzh_bt_tijiao, "field 'yhkrzhBtTijiao' and method 'onClick'");
    target.yhkrzhBtTijiao = Utils.castView(view, R.id.yhkrzh_bt_tijiao, "field 'yhkrzhBtTijiao'", Button.class);
    viewYhkrzhBtTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yhkrzhIvGth = Utils.findRequiredViewAsType(source, R.id.yhkrzh_iv_gth, "field 'yhkrzhIvGth'", ImageView.class);
    target.yhkrzhBaselayout = Utils.findRequiredViewAsType(source, R.id.yhkrzh_baselayout, "field 'yhkrzhBaselayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    viewToolbarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yhkrzh_getCode, "field 'yhkrzhGetCode' and method 'onClick'");
    // The code button is cast to the project's CountdownButton, so the layout has to use that view
    // class for this id.
    target.yhkrzhGetCode = Utils.castView(view, R.id.yhkrzh_getCode, "field 'yhkrzhGetCode'", CountdownButton.class);
    viewYhkrzhGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yhkrzhEtCode = Utils.findRequiredViewAsType(source, R.id.yhkrzh_et_code, "field 'yhkrzhEtCode'", EditText.class);
    target.yhkrzhIvXieyi = Utils.findRequiredViewAsType(source, R.id.yhkrzh_iv_xieyi, "field 'yhkrzhIvXieyi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yhkrzh_tv_xieyi, "field 'yhkrzhTvXieyi' and method 'onClick'");
    target.yhkrzhTvXieyi = Utils.castView(view, R.id.yhkrzh_tv_xieyi, "field 'yhkrzhTvXieyi'", TextView.class);
    viewYhkrzhTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yhkrzhLayoutGetcode = Utils.findRequiredViewAsType(source, R.id.yhkrzh_layout_getcode, "field 'yhkrzhLayoutGetcode'", RelativeLayout.class);
    // This row has a listener but no field on the activity, so it is kept only here and is not
    // among the target fields that unbind nulls.
    view = Utils.findRequiredView(source, R.id.yhkrzh_layout_select_xieyi, "method 'onClick'");
    viewYhkrzhLayoutSelectXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardVerifyActivity target = this.target;
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order they were bound, so the layout's views are no longer
    // reachable through the activity.
    target.yhkrzhTvXuanzeLeixing = null;
    target.yhkrzhLayoutLeixing = null;
    target.yhkrzhTvKahao = null;
    target.yhkrzhEtKahao = null;
    target.yhkrzhIvKhdJiantou = null;
    target.yhkrzhTvXuanzeKhd = null;
    target.yhkrzhLayoutKhd = null;
    target.yhkrzhTvPhone = null;
    target.yhkrzhEtPhone = null;
    target.yhkrzhBtTijiao = null;
    target.yhkrzhIvGth = null;
    target.yhkrzhBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.yhkrzhGetCode = null;
    target.yhkrzhEtCode = null;
    target.yhkrzhIvXieyi = null;
    target.yhkrzhTvXieyi = null;
    target.yhkrzhLayoutGetcode = null;

    // All seven views are detached, including the select row that has no activity field.
    viewYhkrzhLayoutLeixing.setOnClickListener(null);
    viewYhkrzhLayoutLeixing = null;
    viewYhkrzhLayoutKhd.setOnClickListener(null);
    viewYhkrzhLayoutKhd = null;
    viewYhkrzhBtTijiao.setOnClickListener(null);
    viewYhkrzhBtTijiao = null;
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewYhkrzhGetCode.setOnClickListener(null);
    viewYhkrzhGetCode = null;
    viewYhkrzhTvXieyi.setOnClickListener(null);
    viewYhkrzhTvXieyi = null;
    // This is the last listener to go; once it is removed, nothing in this class refers to the
    // layout any more.
    viewYhkrzhLayoutSelectXieyi.setOnClickListener(null);
    viewYhkrzhLayoutSelectXieyi = null;
  }
}
