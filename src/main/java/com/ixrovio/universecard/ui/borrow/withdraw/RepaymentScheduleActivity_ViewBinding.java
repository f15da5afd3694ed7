/*
 * Connects RepaymentScheduleActivity's layout to its fields. The constructor finds the coupon
 * text, coupon row, plan list, container, back icon and title, failing if any is missing or of the
 * wrong type. It sends back icon clicks through a debouncing listener to the activity's onClick.
 * unbind may run only once; it nulls those fields and detaches the listener.
 */
package com.ixrovio.universecard.ui.borrow.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.ListViewForScrollView;

public class RepaymentScheduleActivity_ViewBinding implements Unbinder {
  private RepaymentScheduleActivity target;

  /**
   * Only the back icon has a listener, so only it is kept for unbind.
   */
  private View viewToolbarIvBack;

  @UiThread
  public RepaymentScheduleActivity_ViewBinding(final RepaymentScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.hkjhTvYouhui = Utils.findRequiredViewAsType(source, R.id.hkjh_tv_youhui, "field 'hkjhTvYouhui'", TextView.class);
    target.hkjhLayoutYhq = Utils.findRequiredViewAsType(source, R.id.hkjh_layout_yhq, "field 'hkjhLayoutYhq'", RelativeLayout.class);
    // The list is checked against the app's own ListViewForScrollView type, so the layout must
    // declare that class for this id.
    target.hkjhListview = Utils.findRequiredViewAsType(source, R.id.hkjh_listview, "field 'hkjhListview'", ListViewForScrollView.class);
    target.hkjhBaselayout = Utils.findRequiredViewAsType(source, R.id.hkjh_baselayout, "field 'hkjhBaselayout'", LinearLayout.class);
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
    RepaymentScheduleActivity target = this.target;
    // A repeated unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hkjhTvYouhui = null;
    target.hkjhLayoutYhq = null;
    target.hkjhListview = null;
    target.hkjhBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
  }
}
