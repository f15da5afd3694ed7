/*
 * Binds SelectYhkView's two buttons, title layout and list to its fields, and sends clicks on
 * either button to its onClick method, which tells them apart by id. Each lookup fails at
 * construction if the id is absent from the source root or has another type. The button views are
 * kept so unbind can detach their listeners after clearing the target's fields.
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

public class SelectYhkView_ViewBinding implements Unbinder {
  private SelectYhkView target;

  private View view2131755723;

  private View view2131755724;

  @UiThread
  public SelectYhkView_ViewBinding(SelectYhkView target) {
    // The target is also the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public SelectYhkView_ViewBinding(final SelectYhkView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao' and method 'onClick'");
    target.guanxiBtQuxiao = Utils.castView(view, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao'", Button.class);
    view2131755723 = view;
    // Clicks go through a debouncing listener, so a second tap that arrives before the main thread
    // re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanxi_bt_queding, "field 'guanxiBtQueding' and method 'onClick'");
    target.guanxiBtQueding = Utils.castView(view, R.id.guanxi_bt_queding, "field 'guanxiBtQueding'", Button.class);
    view2131755724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yhkLayoutTitle = Utils.findRequiredViewAsType(source, R.id.yhk_layout_title, "field 'yhkLayoutTitle'", RelativeLayout.class);
    target.yhkListview = Utils.findRequiredViewAsType(source, R.id.yhk_listview, "field 'yhkListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectYhkView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanxiBtQuxiao = null;
    target.guanxiBtQueding = null;
    target.yhkLayoutTitle = null;
    target.yhkListview = null;

    // Detaching the listeners stops them from holding the target view.
    view2131755723.setOnClickListener(null);
    view2131755723 = null;
    view2131755724.setOnClickListener(null);
    view2131755724 = null;
  }
}
