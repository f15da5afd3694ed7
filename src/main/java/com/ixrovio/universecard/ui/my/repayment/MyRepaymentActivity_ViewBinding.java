/*
 * Connects the activity's annotated fields to views in its layout and sends taps on five of them
 * to the activity's onClick. The constructor looks up each required view by id, casts it to the
 * field's type, and keeps the five clickable views so unbind can detach their listeners. unbind
 * works only once: it nulls the target's view fields and the kept views, and a second call throws
 * IllegalStateException.
 */
package com.ixrovio.universecard.ui.my.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.ListViewForScrollView;

public class MyRepaymentActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already released.
   */
  private MyRepaymentActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View backView;
  private View historyBillView;
  private View applyView;
  private View phoneView;
  private View repayButtonView;

  @UiThread
  public MyRepaymentActivity_ViewBinding(MyRepaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout. The
    // description names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.wdhk_bt_back, "field 'wdhkBtBack' and method 'onClick'");
    target.wdhkBtBack = Utils.castView(view, R.id.wdhk_bt_back, "field 'wdhkBtBack'", Button.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick, so a
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdhk_tv_lszd, "field 'wdhkTvLszd' and method 'onClick'");
    target.wdhkTvLszd = Utils.castView(view, R.id.wdhk_tv_lszd, "field 'wdhkTvLszd'", TextView.class);
    historyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts the view in
    // one step.
    target.wdhkTvStatus = Utils.findRequiredViewAsType(source, R.id.wdhk_tv_status, "field 'wdhkTvStatus'", TextView.class);
    target.wdhkTvStatusBottom = Utils.findRequiredViewAsType(source, R.id.wdhk_tv_status_bottom, "field 'wdhkTvStatusBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wdhk_bt_shenqing, "field 'wdhkBtShenqing' and method 'onClick'");
    target.wdhkBtShenqing = Utils.castView(view, R.id.wdhk_bt_shenqing, "field 'wdhkBtShenqing'", Button.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdhk_tv_phone, "field 'wdhkTvPhone' and method 'onClick'");
    target.wdhkTvPhone = Utils.castView(view, R.id.wdhk_tv_phone, "field 'wdhkTvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wdhkLayoutYiwen = Utils.findRequiredViewAsType(source, R.id.wdhk_layout_yiwen, "field 'wdhkLayoutYiwen'", LinearLayout.class);
    target.wdhkLayoutList = Utils.findRequiredViewAsType(source, R.id.wdhk_layout_list, "field 'wdhkLayoutList'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.wdhk_bt_huankuan, "field 'wdhkBtHuankuan' and method 'onClick'");
    target.wdhkBtHuankuan = Utils.castView(view, R.id.wdhk_bt_huankuan, "field 'wdhkBtHuankuan'", Button.class);
    repayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wdhkLayoutShenqing = Utils.findRequiredViewAsType(source, R.id.wdhk_layout_shenqing, "field 'wdhkLayoutShenqing'", LinearLayout.class);
    target.wdhkListview = Utils.findRequiredViewAsType(source, R.id.wdhk_listview, "field 'wdhkListview'", ListViewForScrollView.class);
    target.wdhkBaselayout = Utils.findRequiredViewAsType(source, R.id.wdhk_baselayout, "field 'wdhkBaselayout'", LinearLayout.class);
    target.wdhkTvTishi = Utils.findRequiredViewAsType(source, R.id.wdhk_tv_tishi, "field 'wdhkTvTishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRepaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view hierarchy be collected even if the activity
    // object is still referenced.
    target.wdhkBtBack = null;
    target.wdhkTvLszd = null;
    target.wdhkTvStatus = null;
    target.wdhkTvStatusBottom = null;
    target.wdhkBtShenqing = null;
    target.wdhkTvPhone = null;
    target.wdhkLayoutYiwen = null;
    target.wdhkLayoutList = null;
    target.wdhkBtHuankuan = null;
    target.wdhkLayoutShenqing = null;
    target.wdhkListview = null;
    target.wdhkBaselayout = null;
    target.wdhkTvTishi = null;

    // Each listener is removed before its view reference is dropped, so a late click cannot reach
    // a target that has been released.
    backView.setOnClickListener(null);
    backView = null;
    historyBillView.setOnClickListener(null);
    historyBillView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    repayButtonView.setOnClickListener(null);
    repayButtonView = null;
  }
}
