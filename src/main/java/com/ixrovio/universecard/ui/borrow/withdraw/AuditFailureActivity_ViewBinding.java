/*
 * Connects AuditFailureActivity's layout to its fields. The constructor looks up the container,
 * WebView, back icon and title, failing if any is missing or of the wrong type. It routes back
 * icon clicks through a debouncing listener to the activity's onClick. unbind, allowed only once,
 * clears those fields and removes the listener.
 */
package com.ixrovio.universecard.ui.borrow.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class AuditFailureActivity_ViewBinding implements Unbinder {
  private AuditFailureActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been nulled.
   */
  private View viewToolbarIvBack;

  @UiThread
  public AuditFailureActivity_ViewBinding(final AuditFailureActivity target, View source) {
    this.target = target;

    View view;
    target.shsbyyBaselayout = Utils.findRequiredViewAsType(source, R.id.shsbyy_baselayout, "field 'shsbyyBaselayout'", LinearLayout.class);
    target.shsbyyWeb = Utils.findRequiredViewAsType(source, R.id.shsbyy_web, "field 'shsbyyWeb'", WebView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditFailureActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shsbyyBaselayout = null;
    target.shsbyyWeb = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    // Removing the listener drops its captured reference to the activity.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
  }
}
