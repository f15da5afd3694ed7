/*
 * Connects ProtocolActivity to its layout by looking up each view by id and storing it in the
 * matching activity field. It also gives the back arrow a debounced click listener that forwards
 * to the activity's onClick. unbind releases the fields and the listener, and may be called only
 * once.
 */
package com.ixrovio.universecard.ui.common;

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

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backButtonView;

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, and the message names the field.
    target.protocolWeb = Utils.findRequiredViewAsType(source, R.id.protocol_web, "field 'protocolWeb'", WebView.class);
    target.protocolBaselayout = Utils.findRequiredViewAsType(source, R.id.protocol_baselayout, "field 'protocolBaselayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    backButtonView = view;
    // The debouncing listener drops a click that arrives right after one that was already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolWeb = null;
    target.protocolBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    // Removing the listener breaks the link from the view back to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
