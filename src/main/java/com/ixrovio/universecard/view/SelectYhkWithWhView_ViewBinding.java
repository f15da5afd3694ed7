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

public class SelectYhkWithWhView_ViewBinding implements Unbinder {
  private SelectYhkWithWhView target;

  private View view2131755723;

  private View view2131755724;

  @UiThread
  public SelectYhkWithWhView_ViewBinding(SelectYhkWithWhView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public SelectYhkWithWhView_ViewBinding(final SelectYhkWithWhView target,
      View source) {
    this.target = target;

    View view;
    // Fails while binding if the inflated layout lacks this id.
    view = Utils.findRequiredView(source, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao' and method 'onClick'");
    target.guanxiBtQuxiao = Utils.castView(view, R.id.guanxi_bt_quxiao, "field 'guanxiBtQuxiao'", Button.class);
    // The button is kept so unbind can remove its click listener.
    view2131755723 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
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
    SelectYhkWithWhView target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanxiBtQuxiao = null;
    target.guanxiBtQueding = null;
    target.yhkLayoutTitle = null;
    target.yhkListview = null;

    view2131755723.setOnClickListener(null);
    view2131755723 = null;
    view2131755724.setOnClickListener(null);
    view2131755724 = null;
  }
}
