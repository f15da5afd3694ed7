/*
 * Connects the work info screen's layout to WorkInfoActivity. The constructor looks up each
 * required view in source and stores it in the activity's field. For five clickable views it also
 * installs a debouncing listener that forwards to the activity's single onClick, which must tell
 * them apart by view id. The binding keeps the activity and those five views as its own state so
 * unbind can later clear the activity's view fields and detach every listener. The constructor
 * runs on the UI thread, and unbind may run only once; a second call throws.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class WorkInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null means unbind has already run, which is how unbind detects a
   * repeated call.
   */
  private WorkInfoActivity target;

  /**
   * Clickable views are also kept here because unbind nulls the activity's fields before it
   * detaches listeners, so these are its only remaining references to them.
   */
  private View viewToolbarIvBack;

  private View viewLayoutNianxian;

  private View viewLayoutDiqu;

  private View viewBtNext;

  private View viewLayoutLeixing;

  @UiThread
  public WorkInfoActivity_ViewBinding(final WorkInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source; the description names both the
    // field and the click method so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the field description if
    // it is not.
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    viewToolbarIvBack = view;
    // The debouncing listener ignores taps that follow an accepted one too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For views with no click handler, findRequiredViewAsType does the lookup and the type check
    // in one call.
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    target.gzxxEtGzgw = Utils.findRequiredViewAsType(source, R.id.gzxx_et_gzgw, "field 'gzxxEtGzgw'", EditText.class);
    target.gzxxTvXuanzeNianxian = Utils.findRequiredViewAsType(source, R.id.gzxx_tv_xuanze_nianxian, "field 'gzxxTvXuanzeNianxian'", TextView.class);
    // The activity's onClick receives this row, the two other rows, the next button and the back
    // icon alike, so it must dispatch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.gzxx_layout_nianxian, "field 'gzxxLayoutNianxian' and method 'onClick'");
    target.gzxxLayoutNianxian = Utils.castView(view, R.id.gzxx_layout_nianxian, "field 'gzxxLayoutNianxian'", RelativeLayout.class);
    viewLayoutNianxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gzxxEtName = Utils.findRequiredViewAsType(source, R.id.gzxx_et_name, "field 'gzxxEtName'", EditText.class);
    target.gzxxEtPhone = Utils.findRequiredViewAsType(source, R.id.gzxx_et_phone, "field 'gzxxEtPhone'", EditText.class);
    target.gzxxEtQuhao = Utils.findRequiredViewAsType(source, R.id.gzxx_et_quhao, "field 'gzxxEtQuhao'", EditText.class);
    target.gzxxTvXuanzeDiqu = Utils.findRequiredViewAsType(source, R.id.gzxx_tv_xuanze_diqu, "field 'gzxxTvXuanzeDiqu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gzxx_layout_diqu, "field 'gzxxLayoutDiqu' and method 'onClick'");
    target.gzxxLayoutDiqu = Utils.castView(view, R.id.gzxx_layout_diqu, "field 'gzxxLayoutDiqu'", RelativeLayout.class);
    viewLayoutDiqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gzxxEtAddress = Utils.findRequiredViewAsType(source, R.id.gzxx_et_address, "field 'gzxxEtAddress'", EditText.class);
    target.gzxxLayoutGongsi = Utils.findRequiredViewAsType(source, R.id.gzxx_layout_gongsi, "field 'gzxxLayoutGongsi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gzxx_bt_next, "field 'gzxxBtNext' and method 'onClick'");
    target.gzxxBtNext = Utils.castView(view, R.id.gzxx_bt_next, "field 'gzxxBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gzxxLayoutGangwei = Utils.findRequiredViewAsType(source, R.id.gzxx_layout_gangwei, "field 'gzxxLayoutGangwei'", RelativeLayout.class);
    target.gzxxBaselayout = Utils.findRequiredViewAsType(source, R.id.gzxx_baselayout, "field 'gzxxBaselayout'", LinearLayout.class);
    target.gzxxTvXuanzeLeixing = Utils.findRequiredViewAsType(source, R.id.gzxx_tv_xuanze_leixing, "field 'gzxxTvXuanzeLeixing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gzxx_layout_leixing, "field 'gzxxLayoutLeixing' and method 'onClick'");
    target.gzxxLayoutLeixing = Utils.castView(view, R.id.gzxx_layout_leixing, "field 'gzxxLayoutLeixing'", RelativeLayout.class);
    viewLayoutLeixing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkInfoActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail here instead of nulling
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be released while the activity
    // object is still alive.
    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.gzxxEtGzgw = null;
    target.gzxxTvXuanzeNianxian = null;
    target.gzxxLayoutNianxian = null;
    target.gzxxEtName = null;
    target.gzxxEtPhone = null;
    target.gzxxEtQuhao = null;
    target.gzxxTvXuanzeDiqu = null;
    target.gzxxLayoutDiqu = null;
    target.gzxxEtAddress = null;
    target.gzxxLayoutGongsi = null;
    target.gzxxBtNext = null;
    target.gzxxLayoutGangwei = null;
    target.gzxxBaselayout = null;
    target.gzxxTvXuanzeLeixing = null;
    target.gzxxLayoutLeixing = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewLayoutNianxian.setOnClickListener(null);
    viewLayoutNianxian = null;
    viewLayoutDiqu.setOnClickListener(null);
    viewLayoutDiqu = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewLayoutLeixing.setOnClickListener(null);
    viewLayoutLeixing = null;
  }
}
