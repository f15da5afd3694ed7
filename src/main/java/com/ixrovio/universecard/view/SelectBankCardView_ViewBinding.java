/*
 * Fills SelectBankCardView's bound fields from its inflated layout and attaches the button clicks.
 * The two buttons use the same ids as the relation picker's buttons. Both forward to
 * target.onClick, which tells them apart by id. The title layout and the ListView are looked up
 * and cast in one step. unbind may run only once and clears everything the constructor set.
 */
package com.ixrovio.universecard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class SelectBankCardView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private SelectBankCardView target;

  private View guanxiBtQuxiaoView;
  private View guanxiBtQuedingView;

  @UiThread
  public SelectBankCardView_ViewBinding(SelectBankCardView target) {
    // Searches the view's own children for the bound ids.
    this(target, target);
  }

  @UiThread
  public SelectBankCardView_ViewBinding(final SelectBankCardView target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao' and method 'onClick'");
    target.guanxiBtQuxiao = Utils.castView(view, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao'", Button.class);
    guanxiBtQuxiaoView = view;
    // Repeat clicks that arrive while a click is being handled are dropped before onClick sees
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanxi_bt_queding, "field 'guanxiBtQueding' and method 'onClick'");
    target.guanxiBtQueding = Utils.castView(view, R.id.guanxi_bt_queding, "field 'guanxiBtQueding'", Button.class);
    guanxiBtQuedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and fails if the id is missing or
    // the view is not of the requested type.
    target.yhkLayoutTitle = Utils.findRequiredViewAsType(source, R.id.yhk_layout_title, "field 'yhkLayoutTitle'", RelativeLayout.class);
    target.yhkListview = Utils.findRequiredViewAsType(source, R.id.yhk_listview, "field 'yhkListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankCardView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanxiBtQuxiao = null;
    target.guanxiBtQueding = null;
    target.yhkLayoutTitle = null;
    target.yhkListview = null;

    // The listeners capture the target, so they are removed along with the field references.
    guanxiBtQuxiaoView.setOnClickListener(null);
    guanxiBtQuxiaoView = null;
    guanxiBtQuedingView.setOnClickListener(null);
    guanxiBtQuedingView = null;
  }
}
