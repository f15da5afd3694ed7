/*
 * Binds JinkaAuthentication's annotated fields to views found by id in the inflated layout and
 * routes clicks on four of them to its onViewClicked. Each lookup throws when the view is missing,
 * naming the field in the message. unbind clears the activity fields, removes the click listeners
 * and can run only once.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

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

public class JinkaAuthentication_ViewBinding implements Unbinder {
  private JinkaAuthentication target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewToolbarIvBack;

  private View viewToolbarTvName;

  private View viewJkrzLayoutRhzx;

  private View viewJinkaBtNext;

  @UiThread
  public JinkaAuthentication_ViewBinding(final JinkaAuthentication target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method in that
    // message.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onViewClicked'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    viewToolbarIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_tv_name, "field 'toolbarTvName' and method 'onViewClicked'");
    target.toolbarTvName = Utils.castView(view, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
    viewToolbarTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // borrow_authentication and jkrzTvRhzx are looked up and cast in one step and get no click
    // listener.
    target.borrow_authentication = Utils.findRequiredViewAsType(source, R.id.borrow_authentication, "field 'borrow_authentication'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jinka_bt_next, "field 'jinkaBtNext' and method 'onViewClicked'");
    target.jinkaBtNext = Utils.castView(view, R.id.jinka_bt_next, "field 'jinkaBtNext'", Button.class);
    viewJinkaBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jkrzTvRhzx = Utils.findRequiredViewAsType(source, R.id.jkrz_tv_rhzx, "field 'jkrzTvRhzx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jkrz_layout_rhzx, "field 'jkrzLayoutRhzx' and method 'onViewClicked'");
    target.jkrzLayoutRhzx = Utils.castView(view, R.id.jkrz_layout_rhzx, "field 'jkrzLayoutRhzx'", RelativeLayout.class);
    viewJkrzLayoutRhzx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JinkaAuthentication target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvName = null;
    target.borrow_authentication = null;
    target.jinkaBtNext = null;
    target.jkrzTvRhzx = null;
    target.jkrzLayoutRhzx = null;

    // Removing each listener drops the views' reference back to the activity.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewToolbarTvName.setOnClickListener(null);
    viewToolbarTvName = null;
    viewJinkaBtNext.setOnClickListener(null);
    viewJinkaBtNext = null;
    viewJkrzLayoutRhzx.setOnClickListener(null);
    viewJkrzLayoutRhzx = null;
  }
}
