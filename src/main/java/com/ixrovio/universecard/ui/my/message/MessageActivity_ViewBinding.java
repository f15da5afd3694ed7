/*
 * Binds the activity's pager, layout, back icon and tab fields from the inflated view, and routes
 * back-icon clicks to MessageActivity.onClick. The click goes through a DebouncingOnClickListener,
 * which suppresses rapid repeated clicks. The back-icon view is kept in its own field because
 * unbind nulls the activity's fields but still has to detach the listener.
 */
package com.ixrovio.universecard.ui.my.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View toolbarIvBackView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.xiaoxiViewpager = Utils.findRequiredViewAsType(source, R.id.xiaoxi_viewpager, "field 'xiaoxiViewpager'", ViewPager.class);
    target.xiaoxiBaselayout = Utils.findRequiredViewAsType(source, R.id.xiaoxi_baselayout, "field 'xiaoxiBaselayout'", LinearLayout.class);
    // One lookup serves both the field and the click listener, so its error message names both.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    toolbarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xiaoxiTabs = Utils.findRequiredViewAsType(source, R.id.xiaoxi_Tabs, "field 'xiaoxiTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaoxiViewpager = null;
    target.xiaoxiBaselayout = null;
    target.toolbarIvBack = null;
    target.xiaoxiTabs = null;

    // The anonymous listener captures the activity, so removing it drops that last hold once the
    // fields are nulled.
    toolbarIvBackView.setOnClickListener(null);
    toolbarIvBackView = null;
  }
}
