/*
 * Binds a UseRuleActivity to its layout. The constructor fills the toolbar, WebView and container
 * fields from required views, and forwards debounced clicks on the back icon to target.onClick. A
 * single unbind then clears those fields and the listener.
 */
package com.ixrovio.universecard.ui.my.coupon;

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

public class UseRuleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value means unbind has already run.
   */
  private UseRuleActivity target;

  private View viewToolbarIvBack;

  @UiThread
  public UseRuleActivity_ViewBinding(final UseRuleActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and reused for both the field and its listener. It is kept
    // in viewToolbarIvBack so that unbind can detach it.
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
    target.sygzWeb = Utils.findRequiredViewAsType(source, R.id.sygz_web, "field 'sygzWeb'", WebView.class);
    target.webBaselayout = Utils.findRequiredViewAsType(source, R.id.web_baselayout, "field 'webBaselayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseRuleActivity target = this.target;
    // A second unbind throws instead of running against an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.sygzWeb = null;
    target.webBaselayout = null;

    // The listener is cleared before the reference is dropped, so no click can reach the activity
    // after unbinding.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
  }
}
