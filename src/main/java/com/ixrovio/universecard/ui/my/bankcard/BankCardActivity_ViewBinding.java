/*
 * Connects BankCardActivity to its layout. The constructor looks up six views into the activity's
 * fields, and for the add button and the back icon also attaches a debouncing listener that
 * forwards to onClick. Those two views are kept in fields so unbind can detach their listeners.
 * unbind also nulls all six fields and may run only once.
 */
package com.ixrovio.universecard.ui.my.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.ListViewForScrollView;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View viewAdd;

  private View viewBack;

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.yhkIvNodata = Utils.findRequiredViewAsType(source, R.id.yhk_iv_nodata, "field 'yhkIvNodata'", ImageView.class);
    target.yhkListview = Utils.findRequiredViewAsType(source, R.id.yhk_listview, "field 'yhkListview'", ListViewForScrollView.class);
    // This view serves as both a field and a click target, so a single lookup is cast to the field
    // type and also receives the listener. The back icon below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.yhk_bt_add, "field 'yhkBtAdd' and method 'onClick'");
    target.yhkBtAdd = Utils.castView(view, R.id.yhk_bt_add, "field 'yhkBtAdd'", Button.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yhkBaselayout = Utils.findRequiredViewAsType(source, R.id.yhk_baselayout, "field 'yhkBaselayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // A second call throws here rather than failing later on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yhkIvNodata = null;
    target.yhkListview = null;
    target.yhkBtAdd = null;
    target.yhkBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    // Detaching both listeners drops their reference to the activity, so the views can no longer
    // call onClick after unbinding.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
