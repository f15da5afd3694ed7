/*
 * Connects MyFragment2 to its inflated layout. The constructor looks up the two text views and
 * writes them into the fragment's fields. It then attaches a debouncing click listener to each of
 * the eight menu views, and each listener forwards to onViewClicked. Each clicked view is kept in
 * its own field so unbind can detach its listener later; unbind clears the fragment's fields and
 * every listener, and may be called only once per binding.
 */
package com.ixrovio.universecard.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class MyFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks a binding that was already
   * cleared.
   */
  private MyFragment2 target;

  private View viewHk;

  private View viewYhk;

  private View viewYhq;

  private View viewXx;

  private View viewSz;

  private View viewWt;

  private View viewCall;

  private View viewGonglue;

  /**
   * Must run on the main thread. Every id looked up here must exist in source, because
   * findRequiredView fails on a missing view, and its message names the field or method from the
   * text passed in.
   */
  @UiThread
  public MyFragment2_ViewBinding(final MyFragment2 target, View source) {
    this.target = target;

    View view;
    target.mine_textview_phone = Utils.findRequiredViewAsType(source, R.id.mine_textview_phone, "field 'mine_textview_phone'", TextView.class);
    target.myKfrxNumber = Utils.findRequiredViewAsType(source, R.id.my_kfrx_number, "field 'myKfrxNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_layout_hk, "method 'onViewClicked'");
    viewHk = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view.
    // onViewClicked then tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout_yhk, "method 'onViewClicked'");
    viewYhk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout_yhq, "method 'onViewClicked'");
    viewYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout_xx, "method 'onViewClicked'");
    viewXx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout_sz, "method 'onViewClicked'");
    viewSz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout_wt, "method 'onViewClicked'");
    viewWt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout_call, "method 'onViewClicked'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_gonglue, "method 'onViewClicked'");
    viewGonglue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment2 target = this.target;
    // A second unbind throws here instead of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_textview_phone = null;
    target.myKfrxNumber = null;

    // Removing each listener drops its reference to the fragment, so the views can no longer call
    // into it after unbinding.
    viewHk.setOnClickListener(null);
    viewHk = null;
    viewYhk.setOnClickListener(null);
    viewYhk = null;
    viewYhq.setOnClickListener(null);
    viewYhq = null;
    viewXx.setOnClickListener(null);
    viewXx = null;
    viewSz.setOnClickListener(null);
    viewSz = null;
    viewWt.setOnClickListener(null);
    viewWt = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewGonglue.setOnClickListener(null);
    viewGonglue = null;
  }
}
