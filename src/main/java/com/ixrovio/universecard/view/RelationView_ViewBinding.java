/*
 * Connects a RelationView to the views in its inflated layout. The constructor looks up the cancel
 * and confirm buttons, the title layout and the grid by id, and stores them in the target's
 * fields. It routes clicks on both buttons to target.onClick through a debouncing listener. unbind
 * reverses all of this exactly once, nulling the fields and detaching the click listeners.
 */
package com.ixrovio.universecard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class RelationView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private RelationView target;

  /**
   * Kept so that unbind can remove the click listeners it installed.
   */
  private View guanxiBtQuxiaoView;
  private View guanxiBtQuedingView;

  @UiThread
  public RelationView_ViewBinding(RelationView target) {
    // The view itself is the root searched for the bound ids.
    this(target, target);
  }

  @UiThread
  public RelationView_ViewBinding(final RelationView target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the source hierarchy has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao' and method 'onClick'");
    target.guanxiBtQuxiao = Utils.castView(view, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao'", Button.class);
    guanxiBtQuxiaoView = view;
    // Ignores repeat clicks that arrive while a click is being handled, then forwards to onClick,
    // which tells the two buttons apart by view id.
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
    target.guanxiLayoutTitle = Utils.findRequiredViewAsType(source, R.id.guanxi_layout_title, "field 'guanxiLayoutTitle'", RelativeLayout.class);
    target.guanxiGv = Utils.findRequiredViewAsType(source, R.id.guanxi_gv, "field 'guanxiGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationView target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanxiBtQuxiao = null;
    target.guanxiBtQueding = null;
    target.guanxiLayoutTitle = null;
    target.guanxiGv = null;

    // Removing the listeners drops their references to the target.
    guanxiBtQuxiaoView.setOnClickListener(null);
    guanxiBtQuxiaoView = null;
    guanxiBtQuedingView.setOnClickListener(null);
    guanxiBtQuedingView = null;
  }
}
