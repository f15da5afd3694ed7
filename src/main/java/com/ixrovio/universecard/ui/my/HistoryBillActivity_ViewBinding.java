package com.ixrovio.universecard.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

/**
 * Binds HistoryBillActivity's views and routes the back icon to onClick.
 */
public class HistoryBillActivity_ViewBinding implements Unbinder {
  private HistoryBillActivity target;

  private View viewToolbarIvBack;

  @UiThread
  public HistoryBillActivity_ViewBinding(final HistoryBillActivity target, View source) {
    this.target = target;

    View view;
    target.lszdListview = Utils.findRequiredViewAsType(source, R.id.lszd_listview, "field 'lszdListview'", ListView.class);
    target.lszdIvNodata = Utils.findRequiredViewAsType(source, R.id.lszd_iv_nodata, "field 'lszdIvNodata'", ImageView.class);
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
    HistoryBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lszdListview = null;
    target.lszdIvNodata = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
  }
}
