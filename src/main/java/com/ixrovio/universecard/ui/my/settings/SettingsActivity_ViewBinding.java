/*
 * Connects SettingsActivity's annotated fields to views found under the given source view and
 * attaches click listeners that forward to SettingsActivity.onClick. The constructor looks up each
 * id, casts the view to the field's declared type and assigns it on the target. The six clickable
 * views are also kept in this object's own fields so unbind can detach their listeners later.
 * unbind clears the target's fields and those listeners and may succeed only once per binding.
 */
package com.ixrovio.universecard.ui.my.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private SettingsActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * five view fields below.
   */
  private View viewLayoutXgmm;

  private View viewLayoutBbgx;

  private View viewLayoutGywm;

  private View viewLayoutFkyj;

  private View viewBtTcdl;

  private View viewToolbarBack;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.shezhi_layout_xgmm, "field 'shezhiLayoutXgmm' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so changing the view's type in
    // the layout fails here at bind time instead of at first use.
    target.shezhiLayoutXgmm = Utils.castView(view, R.id.shezhi_layout_xgmm, "field 'shezhiLayoutXgmm'", RelativeLayout.class);
    viewLayoutXgmm = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset is posted to the
    // main thread, then hands the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that take no clicks are found and cast in one call and need no stored reference in
    // this object.
    target.shezhiTvFxxbb = Utils.findRequiredViewAsType(source, R.id.shezhi_tv_fxxbb, "field 'shezhiTvFxxbb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shezhi_layout_bbgx, "field 'shezhiLayoutBbgx' and method 'onClick'");
    target.shezhiLayoutBbgx = Utils.castView(view, R.id.shezhi_layout_bbgx, "field 'shezhiLayoutBbgx'", RelativeLayout.class);
    viewLayoutBbgx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_layout_gywm, "field 'shezhiLayoutGywm' and method 'onClick'");
    target.shezhiLayoutGywm = Utils.castView(view, R.id.shezhi_layout_gywm, "field 'shezhiLayoutGywm'", RelativeLayout.class);
    viewLayoutGywm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_layout_fkyj, "field 'shezhiLayoutFkyj' and method 'onClick'");
    target.shezhiLayoutFkyj = Utils.castView(view, R.id.shezhi_layout_fkyj, "field 'shezhiLayoutFkyj'", RelativeLayout.class);
    viewLayoutFkyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_bt_tcdl, "field 'shezhiBtTcdl' and method 'onClick'");
    target.shezhiBtTcdl = Utils.castView(view, R.id.shezhi_bt_tcdl, "field 'shezhiBtTcdl'", Button.class);
    viewBtTcdl = view;
    // The sign-out button shares the same onClick as the rows; the id passed through selects its
    // case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shezhiBaselayout = Utils.findRequiredViewAsType(source, R.id.shezhi_baselayout, "field 'shezhiBaselayout'", LinearLayout.class);
    // The toolbar back icon is bound here too, so it must exist in the settings layout or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to the views once
    // unbinding is done.
    target.shezhiLayoutXgmm = null;
    target.shezhiTvFxxbb = null;
    target.shezhiLayoutBbgx = null;
    target.shezhiLayoutGywm = null;
    target.shezhiLayoutFkyj = null;
    target.shezhiBtTcdl = null;
    target.shezhiBaselayout = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which holds
    // the activity through its captured target parameter.
    viewLayoutXgmm.setOnClickListener(null);
    viewLayoutXgmm = null;
    viewLayoutBbgx.setOnClickListener(null);
    viewLayoutBbgx = null;
    viewLayoutGywm.setOnClickListener(null);
    viewLayoutGywm = null;
    viewLayoutFkyj.setOnClickListener(null);
    viewLayoutFkyj = null;
    viewBtTcdl.setOnClickListener(null);
    viewBtTcdl = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
