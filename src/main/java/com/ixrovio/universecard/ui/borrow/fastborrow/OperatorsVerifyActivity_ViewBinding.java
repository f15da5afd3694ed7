/*
 * Wires OperatorsVerifyActivity's views to its fields and sends clicks on four of them to its
 * single onClick, then undoes all of it in unbind.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class OperatorsVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second unbind call finds null and throws.
   */
  private OperatorsVerifyActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener even after the activity's
   * fields are nulled.
   */
  private View toolbarIvBackView;
  private View yysrzBtNextView;
  private View yysrzLayoutSelectXieyiView;
  private View yysrzTvXieyiView;

  @UiThread
  public OperatorsVerifyActivity_ViewBinding(final OperatorsVerifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    toolbarIvBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's onClick,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the agreement tick are bound without listeners; onClick only changes their
    // content.
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    target.yysrzIvXieyi = Utils.findRequiredViewAsType(source, R.id.yysrz_iv_xieyi, "field 'yysrzIvXieyi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yysrz_bt_next, "field 'yysrzBtNext' and method 'onClick'");
    target.yysrzBtNext = Utils.castView(view, R.id.yysrz_bt_next, "field 'yysrzBtNext'", Button.class);
    yysrzBtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement row and the agreement text get listeners but no fields on the activity.
    view = Utils.findRequiredView(source, R.id.yysrz_layout_select_xieyi, "method 'onClick'");
    yysrzLayoutSelectXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yysrz_tv_xieyi, "method 'onClick'");
    yysrzTvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorsVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.yysrzIvXieyi = null;
    target.yysrzBtNext = null;

    // Listeners are removed after the fields are cleared, because the saved views stay reachable
    // for this step.
    toolbarIvBackView.setOnClickListener(null);
    toolbarIvBackView = null;
    yysrzBtNextView.setOnClickListener(null);
    yysrzBtNextView = null;
    yysrzLayoutSelectXieyiView.setOnClickListener(null);
    yysrzLayoutSelectXieyiView = null;
    yysrzTvXieyiView.setOnClickListener(null);
    yysrzTvXieyiView = null;
  }
}
