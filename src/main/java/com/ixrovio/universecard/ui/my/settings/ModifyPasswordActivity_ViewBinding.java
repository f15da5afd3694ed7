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
 * Binds ModifyPasswordActivity's views and routes its clicks to onClick.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View viewTvWjmm;

  private View viewBtQueding;

  private View viewToolbarBack;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.xgmmEtOld = Utils.findRequiredViewAsType(source, R.id.xgmm_et_old, "field 'xgmmEtOld'", EditText.class);
    target.xgmmEtNew = Utils.findRequiredViewAsType(source, R.id.xgmm_et_new, "field 'xgmmEtNew'", EditText.class);
    target.xgmmEtConfirm = Utils.findRequiredViewAsType(source, R.id.xgmm_et_confirm, "field 'xgmmEtConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xgmm_tv_wjmm, "field 'xgmmTvWjmm' and method 'onClick'");
    target.xgmmTvWjmm = Utils.castView(view, R.id.xgmm_tv_wjmm, "field 'xgmmTvWjmm'", TextView.class);
    viewTvWjmm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xgmm_bt_queding, "field 'xgmmBtQueding' and method 'onClick'");
    target.xgmmBtQueding = Utils.castView(view, R.id.xgmm_bt_queding, "field 'xgmmBtQueding'", Button.class);
    viewBtQueding = view;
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
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xgmmEtOld = null;
    target.xgmmEtNew = null;
    target.xgmmEtConfirm = null;
    target.xgmmTvWjmm = null;
    target.xgmmBtQueding = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    viewTvWjmm.setOnClickListener(null);
    viewTvWjmm = null;
    viewBtQueding.setOnClickListener(null);
    viewBtQueding = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
