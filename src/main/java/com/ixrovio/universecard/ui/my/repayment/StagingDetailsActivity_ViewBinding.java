/*
 * Connects StagingDetailsActivity to its inflated layout for ButterKnife. The constructor looks up
 * each required view by id, type-checks it into the activity's matching field, and gives the back
 * arrow and the contract link debounced listeners that call the activity's onClick. Those two
 * clickable views are also kept here, so that unbind can detach their listeners after it has
 * nulled the activity's fields and its own target reference.
 */
package com.ixrovio.universecard.ui.my.repayment;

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

public class StagingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private StagingDetailsActivity target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View titleBackView;

  private View ckhtView;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException naming the field when
   * source lacks an id, and castView throws when the view is of another class, so the layout must
   * contain every id listed here with the expected type.
   */
  @UiThread
  public StagingDetailsActivity_ViewBinding(final StagingDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.fqxqBaselayout = Utils.findRequiredViewAsType(source, R.id.fqxq_baselayout, "field 'fqxqBaselayout'", LinearLayout.class);
    // The back arrow is both a field and a click target, so it is found once, cast into the field,
    // stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.fqxq_iv_title_back, "field 'fqxqIvTitleBack' and method 'onClick'");
    target.fqxqIvTitleBack = Utils.castView(view, R.id.fqxq_iv_title_back, "field 'fqxqIvTitleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onClick only once. The view passed on lets onClick switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fqxqTvTitleName = Utils.findRequiredViewAsType(source, R.id.fqxq_tv_title_name, "field 'fqxqTvTitleName'", TextView.class);
    target.fqxqTvMoney = Utils.findRequiredViewAsType(source, R.id.fqxq_tv_money, "field 'fqxqTvMoney'", TextView.class);
    target.fqxqBenjin = Utils.findRequiredViewAsType(source, R.id.fqxq_benjin, "field 'fqxqBenjin'", TextView.class);
    target.fqxqLixi = Utils.findRequiredViewAsType(source, R.id.fqxq_lixi, "field 'fqxqLixi'", TextView.class);
    target.fqxqFwf = Utils.findRequiredViewAsType(source, R.id.fqxq_fwf, "field 'fqxqFwf'", TextView.class);
    target.fqxqDate = Utils.findRequiredViewAsType(source, R.id.fqxq_date, "field 'fqxqDate'", TextView.class);
    target.fqxqIvXianDate = Utils.findRequiredViewAsType(source, R.id.fqxq_iv_xian_date, "field 'fqxqIvXianDate'", ImageView.class);
    target.fqxqTvStatus = Utils.findRequiredViewAsType(source, R.id.fqxq_tv_status, "field 'fqxqTvStatus'", TextView.class);
    target.fqxqStatus = Utils.findRequiredViewAsType(source, R.id.fqxq_status, "field 'fqxqStatus'", TextView.class);
    target.fqxqIvXianStatus = Utils.findRequiredViewAsType(source, R.id.fqxq_iv_xian_status, "field 'fqxqIvXianStatus'", ImageView.class);
    target.fqxqWyj = Utils.findRequiredViewAsType(source, R.id.fqxq_wyj, "field 'fqxqWyj'", TextView.class);
    // The contract link follows the same pattern; its click opens the protocol popup through
    // onClick.
    view = Utils.findRequiredView(source, R.id.fqxq_tv_ckht, "field 'fqxqTvCkht' and method 'onClick'");
    target.fqxqTvCkht = Utils.castView(view, R.id.fqxq_tv_ckht, "field 'fqxqTvCkht'", TextView.class);
    ckhtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fqxqLayoutStatus = Utils.findRequiredViewAsType(source, R.id.fqxq_layout_status, "field 'fqxqLayoutStatus'", RelativeLayout.class);
    target.fqxqLayoutWeiyuejin = Utils.findRequiredViewAsType(source, R.id.fqxq_layout_weiyuejin, "field 'fqxqLayoutWeiyuejin'", RelativeLayout.class);
    target.fqxqRlBxf = Utils.findRequiredViewAsType(source, R.id.fqxq_rl_bxf, "field 'fqxqRlBxf'", RelativeLayout.class);
    target.fqxqBxf = Utils.findRequiredViewAsType(source, R.id.fqxq_bxf, "field 'fqxqBxf'", TextView.class);
  }

  /**
   * Clears target first so that a second call throws. It then nulls every bound field and removes
   * both listeners, so the views keep no path back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps access to the activity after this.target has been cleared.
    StagingDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fqxqBaselayout = null;
    target.fqxqIvTitleBack = null;
    target.fqxqTvTitleName = null;
    target.fqxqTvMoney = null;
    target.fqxqBenjin = null;
    target.fqxqLixi = null;
    target.fqxqFwf = null;
    target.fqxqDate = null;
    target.fqxqIvXianDate = null;
    target.fqxqTvStatus = null;
    target.fqxqStatus = null;
    target.fqxqIvXianStatus = null;
    target.fqxqWyj = null;
    target.fqxqTvCkht = null;
    target.fqxqLayoutStatus = null;
    target.fqxqLayoutWeiyuejin = null;
    target.fqxqRlBxf = null;
    target.fqxqBxf = null;

    // The anonymous listeners hold the constructor's final target, so removing them drops the
    // views' last reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ckhtView.setOnClickListener(null);
    ckhtView = null;
  }
}
