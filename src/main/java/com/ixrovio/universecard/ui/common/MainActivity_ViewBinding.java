/*
 * Injects MainActivity's bottom-bar views into its fields and wires the three layout items to
 * MainActivity.onClick. The constructor does all the binding against the given root view. unbind
 * clears the fields and listeners and may run only once.
 */
package com.ixrovio.universecard.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View layoutJiekuanView;
  private View layoutMeView;
  private View layoutRenzhengView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainIvJiekuan = Utils.findRequiredViewAsType(source, R.id.main_iv_jiekuan, "field 'mainIvJiekuan'", ImageView.class);
    target.mainTvJiekuan = Utils.findRequiredViewAsType(source, R.id.main_tv_jiekuan, "field 'mainTvJiekuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_jiekuan, "field 'mainLayoutJiekuan' and method 'onClick'");
    target.mainLayoutJiekuan = Utils.castView(view, R.id.main_layout_jiekuan, "field 'mainLayoutJiekuan'", LinearLayout.class);
    layoutJiekuanView = view;
    // DebouncingOnClickListener lets one click through until its posted reset runs, so rapid taps
    // call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mainIvMe = Utils.findRequiredViewAsType(source, R.id.main_iv_me, "field 'mainIvMe'", ImageView.class);
    target.mainTvMe = Utils.findRequiredViewAsType(source, R.id.main_tv_me, "field 'mainTvMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_me, "field 'mainLayoutMe' and method 'onClick'");
    target.mainLayoutMe = Utils.castView(view, R.id.main_layout_me, "field 'mainLayoutMe'", LinearLayout.class);
    layoutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mainLayoutBottom = Utils.findRequiredViewAsType(source, R.id.main_layout_bottom, "field 'mainLayoutBottom'", LinearLayout.class);
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", LinearLayout.class);
    target.mainBaselayout = Utils.findRequiredViewAsType(source, R.id.main_baselayout, "field 'mainBaselayout'", RelativeLayout.class);
    target.mainIvRenzheng = Utils.findRequiredViewAsType(source, R.id.main_iv_renzheng, "field 'mainIvRenzheng'", ImageView.class);
    target.mainTvRenzheng = Utils.findRequiredViewAsType(source, R.id.main_tv_renzheng, "field 'mainTvRenzheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_renzheng, "field 'mainLayoutRenzheng' and method 'onClick'");
    target.mainLayoutRenzheng = Utils.castView(view, R.id.main_layout_renzheng, "field 'mainLayoutRenzheng'", LinearLayout.class);
    layoutRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Binding is single-use: target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIvJiekuan = null;
    target.mainTvJiekuan = null;
    target.mainLayoutJiekuan = null;
    target.mainIvMe = null;
    target.mainTvMe = null;
    target.mainLayoutMe = null;
    target.mainLayoutBottom = null;
    target.mainFragment = null;
    target.mainBaselayout = null;
    target.mainIvRenzheng = null;
    target.mainTvRenzheng = null;
    target.mainLayoutRenzheng = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    layoutJiekuanView.setOnClickListener(null);
    layoutJiekuanView = null;
    layoutMeView.setOnClickListener(null);
    layoutMeView = null;
    layoutRenzhengView.setOnClickListener(null);
    layoutRenzhengView = null;
  }
}
