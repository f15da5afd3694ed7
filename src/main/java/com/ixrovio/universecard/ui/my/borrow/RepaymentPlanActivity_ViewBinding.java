/*
 * Connects a RepaymentPlanActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it. It also attaches debounced click listeners to
 * the back icon and the error button, and both forward to target.onClick. unbind reverses this
 * once, clearing the fields and the listeners.
 */
package com.ixrovio.universecard.ui.my.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.ListViewForScrollView;

public class RepaymentPlanActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private RepaymentPlanActivity target;

  private View viewToolbarIvBack;

  private View viewHkjhwdhkBtError;

  @UiThread
  public RepaymentPlanActivity_ViewBinding(final RepaymentPlanActivity target, View source) {
    this.target = target;

    View view;
    target.hkjhListview = Utils.findRequiredViewAsType(source, R.id.hkjh_listview, "field 'hkjhListview'", ListViewForScrollView.class);
    target.hkjhBaselayout = Utils.findRequiredViewAsType(source, R.id.hkjh_baselayout, "field 'hkjhBaselayout'", LinearLayout.class);
    // The back icon is both a field and a click source, so it is found once, cast for the field,
    // and kept in viewToolbarIvBack so its listener can be removed later.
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
    target.hkjhwdhkScroll = Utils.findRequiredViewAsType(source, R.id.hkjhwdhk_scroll, "field 'hkjhwdhkScroll'", ScrollView.class);
    target.hkjhwdhkLayoutError = Utils.findRequiredViewAsType(source, R.id.hkjhwdhk_layout_error, "field 'hkjhwdhkLayoutError'", LinearLayout.class);
    // The error button has no field on the activity; only its view reference is kept, so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.hkjhwdhk_bt_error, "method 'onClick'");
    viewHkjhwdhkBtError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentPlanActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hkjhListview = null;
    target.hkjhBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.hkjhwdhkScroll = null;
    target.hkjhwdhkLayoutError = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // activity after unbinding.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewHkjhwdhkBtError.setOnClickListener(null);
    viewHkjhwdhkBtError = null;
  }
}
