/*
 * Connects ContactsInfoActivity to its layout: the constructor finds each view by id under source,
 * casts it to the field's type and stores it on the activity, and unbind undoes all of it. Nine of
 * the views also send their clicks to the activity's single onClick method. For each of those
 * nine, the binder keeps its own reference to the view so unbind can remove the listener. Calls
 * must come in the order constructor, then unbind at most once, because unbind clears target first
 * and a second call throws IllegalStateException.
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

public class ContactsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and unbind uses it to tell whether bindings
   * are still live.
   */
  private ContactsInfoActivity target;

  /**
   * Each ...View field holds the same view that is stored on the matching target field, so unbind
   * can still reach it after it has nulled the target fields.
   */
  private View lianxirenLayoutGuanxi1View;

  private View lianxirenIvXuanze1View;

  private View lianxirenLayoutGuanxi2View;

  private View lianxirenIvXuanze2View;

  private View lianxirenLayoutGuanxi3View;

  private View lianxirenIvXuanze3View;

  private View lianxirenBtNextView;

  private View lianxirenLayoutHyzkView;

  @UiThread
  public ContactsInfoActivity_ViewBinding(ContactsInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, because it is needed for the
    // cast, for the binder's own field and for setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    toolbarIvBackView = view;
    // The debouncing listener lets rapid repeated taps through as a single onClick call, not one
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same target.onClick, so the activity must branch on
        // v.getId() to tell them apart.
        target.onClick(v);
      }
    });
    // Views with no listener use findRequiredViewAsType, which does the lookup and the cast in one
    // call and keeps no extra reference here.
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    // The first of three blocks with the same shape (suffixes 1, 2, 3). Adding or removing a block
    // needs matching ids in the layout, fields on the activity, lines here and lines in unbind.
    target.lianxirenIvJiantou1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_iv_jiantou1, "field 'lianxirenIvJiantou1'", ImageView.class);
    target.lianxirenTvXuanzeGuanxi1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_xuanze_guanxi1, "field 'lianxirenTvXuanzeGuanxi1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lianxiren_layout_guanxi1, "field 'lianxirenLayoutGuanxi1' and method 'onClick'");
    target.lianxirenLayoutGuanxi1 = Utils.castView(view, R.id.lianxiren_layout_guanxi1, "field 'lianxirenLayoutGuanxi1'", RelativeLayout.class);
    lianxirenLayoutGuanxi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both the layout row and this image in the same block route to onClick, so a tap on either
    // reaches the activity with a different id.
    view = Utils.findRequiredView(source, R.id.lianxiren_iv_xuanze1, "field 'lianxirenIvXuanze1' and method 'onClick'");
    target.lianxirenIvXuanze1 = Utils.castView(view, R.id.lianxiren_iv_xuanze1, "field 'lianxirenIvXuanze1'", ImageView.class);
    lianxirenIvXuanze1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lianxirenTvName1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_name1, "field 'lianxirenTvName1'", TextView.class);
    target.lianxirenEtName1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_et_name1, "field 'lianxirenEtName1'", EditText.class);
    target.lianxirenLayoutName1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_layout_name1, "field 'lianxirenLayoutName1'", RelativeLayout.class);
    target.lianxirenTvShouji1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_shouji1, "field 'lianxirenTvShouji1'", TextView.class);
    target.lianxirenEtPhone1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_et_phone1, "field 'lianxirenEtPhone1'", EditText.class);
    target.lianxirenLayoutPhone1 = Utils.findRequiredViewAsType(source, R.id.lianxiren_layout_phone1, "field 'lianxirenLayoutPhone1'", RelativeLayout.class);
    // Second block, same pattern as the first.
    target.lianxirenIvJiantou2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_iv_jiantou2, "field 'lianxirenIvJiantou2'", ImageView.class);
    target.lianxirenTvXuanzeGuanxi2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_xuanze_guanxi2, "field 'lianxirenTvXuanzeGuanxi2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lianxiren_layout_guanxi2, "field 'lianxirenLayoutGuanxi2' and method 'onClick'");
    target.lianxirenLayoutGuanxi2 = Utils.castView(view, R.id.lianxiren_layout_guanxi2, "field 'lianxirenLayoutGuanxi2'", RelativeLayout.class);
    lianxirenLayoutGuanxi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxiren_iv_xuanze2, "field 'lianxirenIvXuanze2' and method 'onClick'");
    target.lianxirenIvXuanze2 = Utils.castView(view, R.id.lianxiren_iv_xuanze2, "field 'lianxirenIvXuanze2'", ImageView.class);
    lianxirenIvXuanze2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lianxirenTvName2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_name2, "field 'lianxirenTvName2'", TextView.class);
    target.lianxirenEtName2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_et_name2, "field 'lianxirenEtName2'", EditText.class);
    target.lianxirenLayoutName2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_layout_name2, "field 'lianxirenLayoutName2'", RelativeLayout.class);
    target.lianxirenTvShouji2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_shouji2, "field 'lianxirenTvShouji2'", TextView.class);
    target.lianxirenEtPhone2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_et_phone2, "field 'lianxirenEtPhone2'", EditText.class);
    target.lianxirenLayoutPhone2 = Utils.findRequiredViewAsType(source, R.id.lianxiren_layout_phone2, "field 'lianxirenLayoutPhone2'", RelativeLayout.class);
    // Third block, same pattern as the first.
    target.lianxirenIvJiantou3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_iv_jiantou3, "field 'lianxirenIvJiantou3'", ImageView.class);
    target.lianxirenTvXuanzeGuanxi3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_xuanze_guanxi3, "field 'lianxirenTvXuanzeGuanxi3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lianxiren_layout_guanxi3, "field 'lianxirenLayoutGuanxi3' and method 'onClick'");
    target.lianxirenLayoutGuanxi3 = Utils.castView(view, R.id.lianxiren_layout_guanxi3, "field 'lianxirenLayoutGuanxi3'", RelativeLayout.class);
    lianxirenLayoutGuanxi3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxiren_iv_xuanze3, "field 'lianxirenIvXuanze3' and method 'onClick'");
    target.lianxirenIvXuanze3 = Utils.castView(view, R.id.lianxiren_iv_xuanze3, "field 'lianxirenIvXuanze3'", ImageView.class);
    lianxirenIvXuanze3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lianxirenTvName3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_name3, "field 'lianxirenTvName3'", TextView.class);
    target.lianxirenEtName3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_et_name3, "field 'lianxirenEtName3'", EditText.class);
    target.lianxirenLayoutName3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_layout_name3, "field 'lianxirenLayoutName3'", RelativeLayout.class);
    target.lianxirenTvShouji3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_shouji3, "field 'lianxirenTvShouji3'", TextView.class);
    target.lianxirenEtPhone3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_et_phone3, "field 'lianxirenEtPhone3'", EditText.class);
    target.lianxirenLayoutPhone3 = Utils.findRequiredViewAsType(source, R.id.lianxiren_layout_phone3, "field 'lianxirenLayoutPhone3'", RelativeLayout.class);
    // Button clicks go through the same onClick as the rows, separated only by id.
    view = Utils.findRequiredView(source, R.id.lianxiren_bt_next, "field 'lianxirenBtNext' and method 'onClick'");
    target.lianxirenBtNext = Utils.castView(view, R.id.lianxiren_bt_next, "field 'lianxirenBtNext'", Button.class);
    lianxirenBtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as a field, with no listener and no entry in the binder's own View fields.
    target.lianxirenBaselayout = Utils.findRequiredViewAsType(source, R.id.lianxiren_baselayout, "field 'lianxirenBaselayout'", LinearLayout.class);
    // Last view with a listener. It follows the base layout in lookup order, so a missing base
    // layout id stops binding before this listener is set.
    view = Utils.findRequiredView(source, R.id.lianxiren_layout_hyzk, "field 'lianxirenLayoutHyzk' and method 'onClick'");
    target.lianxirenLayoutHyzk = Utils.castView(view, R.id.lianxiren_layout_hyzk, "field 'lianxirenLayoutHyzk'", RelativeLayout.class);
    lianxirenLayoutHyzkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lianxirenTvXuanzeHyzk = Utils.findRequiredViewAsType(source, R.id.lianxiren_tv_xuanze_hyzk, "field 'lianxirenTvXuanzeHyzk'", TextView.class);
  }
  /**
   * Declared after the constructor but initialised in it like the other View fields. Field order
   * has no effect on when it is assigned.
   */
  private View toolbarIvBackView;

  @Override
  @CallSuper
  public void unbind() {
    ContactsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field the constructor assigned, so the activity keeps no view references
    // after unbinding.
    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.lianxirenIvJiantou1 = null;
    target.lianxirenTvXuanzeGuanxi1 = null;
    target.lianxirenLayoutGuanxi1 = null;
    target.lianxirenIvXuanze1 = null;
    target.lianxirenTvName1 = null;
    target.lianxirenEtName1 = null;
    target.lianxirenLayoutName1 = null;
    target.lianxirenTvShouji1 = null;
    target.lianxirenEtPhone1 = null;
    target.lianxirenLayoutPhone1 = null;
    target.lianxirenIvJiantou2 = null;
    target.lianxirenTvXuanzeGuanxi2 = null;
    target.lianxirenLayoutGuanxi2 = null;
    target.lianxirenIvXuanze2 = null;
    target.lianxirenTvName2 = null;
    target.lianxirenEtName2 = null;
    target.lianxirenLayoutName2 = null;
    target.lianxirenTvShouji2 = null;
    target.lianxirenEtPhone2 = null;
    target.lianxirenLayoutPhone2 = null;
    target.lianxirenIvJiantou3 = null;
    target.lianxirenTvXuanzeGuanxi3 = null;
    target.lianxirenLayoutGuanxi3 = null;
    target.lianxirenIvXuanze3 = null;
    target.lianxirenTvName3 = null;
    target.lianxirenEtName3 = null;
    target.lianxirenLayoutName3 = null;
    target.lianxirenTvShouji3 = null;
    target.lianxirenEtPhone3 = null;
    target.lianxirenLayoutPhone3 = null;
    target.lianxirenBtNext = null;
    target.lianxirenBaselayout = null;
    target.lianxirenLayoutHyzk = null;
    target.lianxirenTvXuanzeHyzk = null;

    // Each anonymous listener holds the target passed to the constructor, so until it is removed
    // the view keeps a path back to the activity. Removing the listener, then dropping the
    // binder's own reference, breaks both links.
    toolbarIvBackView.setOnClickListener(null);
    toolbarIvBackView = null;
    lianxirenLayoutGuanxi1View.setOnClickListener(null);
    lianxirenLayoutGuanxi1View = null;
    lianxirenIvXuanze1View.setOnClickListener(null);
    lianxirenIvXuanze1View = null;
    lianxirenLayoutGuanxi2View.setOnClickListener(null);
    lianxirenLayoutGuanxi2View = null;
    lianxirenIvXuanze2View.setOnClickListener(null);
    lianxirenIvXuanze2View = null;
    lianxirenLayoutGuanxi3View.setOnClickListener(null);
    lianxirenLayoutGuanxi3View = null;
    lianxirenIvXuanze3View.setOnClickListener(null);
    lianxirenIvXuanze3View = null;
    lianxirenBtNextView.setOnClickListener(null);
    lianxirenBtNextView = null;
    lianxirenLayoutHyzkView.setOnClickListener(null);
    lianxirenLayoutHyzkView = null;
  }
}
