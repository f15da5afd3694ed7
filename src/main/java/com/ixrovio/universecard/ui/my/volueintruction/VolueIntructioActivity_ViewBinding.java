/*
 * Binds VolueIntructioActivity's four annotated fields to views under the source view and throws
 * if any id is missing or has the wrong type. No click listeners are attached here; the back
 * icon's listener is set in the activity's initData. unbind nulls those fields and throws if it is
 * called again after the first time.
 */
package com.ixrovio.universecard.ui.my.volueintruction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class VolueIntructioActivity_ViewBinding implements Unbinder {
  private VolueIntructioActivity target;

  @UiThread
  public VolueIntructioActivity_ViewBinding(VolueIntructioActivity target, View source) {
    this.target = target;

    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    target.ll_volueintruston = Utils.findRequiredViewAsType(source, R.id.ll_volueintruston, "field 'll_volueintruston'", LinearLayout.class);
    target.shsbyyWeb = Utils.findRequiredViewAsType(source, R.id.shsbyy_web, "field 'shsbyyWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolueIntructioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.ll_volueintruston = null;
    // Once this runs, shsbyyWeb is null, so any later code that reads it must check for null
    // first, as onDestroy does.
    target.shsbyyWeb = null;
  }
}
