package com.ixrovio.universecard.ui.my.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

/**
 * Binds OpinionFeedbackActivity's views and routes its clicks to onClick.
 */
public class OpinionFeedbackActivity_ViewBinding implements Unbinder {
  private OpinionFeedbackActivity target;

  private View viewBtTijiao;

  private View viewToolbarBack;

  @UiThread
  public OpinionFeedbackActivity_ViewBinding(final OpinionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.yjfkEtMessage = Utils.findRequiredViewAsType(source, R.id.yjfk_et_message, "field 'yjfkEtMessage'", EditText.class);
    target.yjfkEtContact = Utils.findRequiredViewAsType(source, R.id.yjfk_et_contact, "field 'yjfkEtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yjfk_bt_tijiao, "field 'yjfkBtTijiao' and method 'onClick'");
    target.yjfkBtTijiao = Utils.castView(view, R.id.yjfk_bt_tijiao, "field 'yjfkBtTijiao'", Button.class);
    viewBtTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjfkEtMessage = null;
    target.yjfkEtContact = null;
    target.yjfkBtTijiao = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    viewBtTijiao.setOnClickListener(null);
    viewBtTijiao = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
