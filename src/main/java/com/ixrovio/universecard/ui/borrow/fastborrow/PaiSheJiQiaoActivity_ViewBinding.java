/*
 * Binds the activity's views to its fields and routes back-arrow clicks to onViewClicked. Each id
 * is looked up in the given source view, and binding fails immediately if a view is missing or has
 * the wrong type. The constructor does all binding. unbind clears the fields and the listener and
 * may run only once.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class PaiSheJiQiaoActivity_ViewBinding implements Unbinder {
  private PaiSheJiQiaoActivity target;

  private View toolbarIvBackView;

  @UiThread
  public PaiSheJiQiaoActivity_ViewBinding(final PaiSheJiQiaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onViewClicked'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    // Kept so unbind can detach the listener from this same view.
    toolbarIvBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    target.shiliBaselayout = Utils.findRequiredViewAsType(source, R.id.shili_baselayout, "field 'shiliBaselayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiSheJiQiaoActivity target = this.target;
    // Setting target to null first makes a second unbind fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.shiliBaselayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    toolbarIvBackView.setOnClickListener(null);
    toolbarIvBackView = null;
  }
}
