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

/**
 * Wires the views and the back-button click into WebActivity. unbind clears every reference it
 * set.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View toolbarIvBackView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is absent from the layout or has another type. A
    // layout change that drops one fails here at bind time.
    target.protocolWeb = Utils.findRequiredViewAsType(source, R.id.protocol_web, "field 'protocolWeb'", WebView.class);
    target.protocolBaselayout = Utils.findRequiredViewAsType(source, R.id.protocol_baselayout, "field 'protocolBaselayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    // The back view is kept here only so unbind can detach its listener.
    toolbarIvBackView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so the back
    // press cannot run finish twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is nulled first, so a second unbind call fails with IllegalStateException instead of
    // clearing twice.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolWeb = null;
    target.protocolBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    toolbarIvBackView.setOnClickListener(null);
    toolbarIvBackView = null;
  }
}
