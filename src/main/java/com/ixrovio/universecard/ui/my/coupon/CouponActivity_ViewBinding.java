/*
 * Connects a CouponActivity to its layout. The constructor finds every required view by id, casts
 * it to its field type and assigns it. It also puts debounced listeners that forward to
 * target.onClick on the back icon, the usage-rule title and the error button. unbind may run only
 * once; it nulls the fields, detaches the three listeners and drops the stored view references.
 */
package com.ixrovio.universecard.ui.my.coupon;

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

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first so that a repeated call is detected.
   */
  private CouponActivity target;

  /**
   * These view references exist only so that unbind can detach the listeners attached in the
   * constructor.
   */
  private View viewToolbarIvBack;

  private View viewYhqTitleSygz;

  private View viewYhqBtError;

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.yhqIvNodata = Utils.findRequiredViewAsType(source, R.id.yhq_iv_nodata, "field 'yhqIvNodata'", ImageView.class);
    target.yhqListview = Utils.findRequiredViewAsType(source, R.id.yhq_listview, "field 'yhqListview'", ListViewForScrollView.class);
    target.yhqBaselayout = Utils.findRequiredViewAsType(source, R.id.yhq_baselayout, "field 'yhqBaselayout'", LinearLayout.class);
    // Finding the view once and casting it separately lets the same instance serve both the field
    // and the click listener. The description names both uses, so a missing id reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    viewToolbarIvBack = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another one, so a quick
    // double tap does not start two loads or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    // The usage-rule title also serves as both field and click source; its clicks reach the rule
    // screen through target.onClick.
    view = Utils.findRequiredView(source, R.id.yhq_title_sygz, "field 'yhqTitleSygz' and method 'onClick'");
    target.yhqTitleSygz = Utils.castView(view, R.id.yhq_title_sygz, "field 'yhqTitleSygz'", TextView.class);
    viewYhqTitleSygz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yhqScroll = Utils.findRequiredViewAsType(source, R.id.yhq_scroll, "field 'yhqScroll'", ScrollView.class);
    target.yhqLayoutError = Utils.findRequiredViewAsType(source, R.id.yhq_layout_error, "field 'yhqLayoutError'", LinearLayout.class);
    // The retry button has no field on the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.yhq_bt_error, "method 'onClick'");
    viewYhqBtError = view;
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
    CouponActivity target = this.target;
    // Calling unbind a second time throws instead of touching an activity that is already
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yhqIvNodata = null;
    target.yhqListview = null;
    target.yhqBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.yhqTitleSygz = null;
    target.yhqScroll = null;
    target.yhqLayoutError = null;

    // Each listener is cleared before its view reference is dropped.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewYhqTitleSygz.setOnClickListener(null);
    viewYhqTitleSygz = null;
    viewYhqBtError.setOnClickListener(null);
    viewYhqBtError = null;
  }
}
