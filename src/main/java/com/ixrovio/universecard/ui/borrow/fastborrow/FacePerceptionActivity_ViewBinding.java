/*
 * Connects FacePerceptionActivity to its layout: it binds the back image, the next button and the
 * base layout, and sends clicks on the first two to the activity's onClick. unbind nulls those
 * fields and removes both listeners, and throws if called a second time.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class FacePerceptionActivity_ViewBinding implements Unbinder {
  private FacePerceptionActivity target;

  /**
   * Kept so unbind can remove the listener after the matching target field has been nulled.
   * rlsbBtNextView is kept for the same reason.
   */
  private View rlsbIvBackView;

  private View rlsbBtNextView;

  @UiThread
  public FacePerceptionActivity_ViewBinding(FacePerceptionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlsb_iv_back, "field 'rlsbIvBack' and method 'onClick'");
    target.rlsbIvBack = Utils.castView(view, R.id.rlsb_iv_back, "field 'rlsbIvBack'", ImageView.class);
    rlsbIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlsb_bt_next, "field 'rlsbBtNext' and method 'onClick'");
    target.rlsbBtNext = Utils.castView(view, R.id.rlsb_bt_next, "field 'rlsbBtNext'", Button.class);
    rlsbBtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlsbBaselayout = Utils.findRequiredViewAsType(source, R.id.rlsb_baselayout, "field 'rlsbBaselayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePerceptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlsbIvBack = null;
    target.rlsbBtNext = null;
    target.rlsbBaselayout = null;

    // Removing the listeners drops the views' hold on target, which each listener captured.
    rlsbIvBackView.setOnClickListener(null);
    rlsbIvBackView = null;
    rlsbBtNextView.setOnClickListener(null);
    rlsbBtNextView = null;
  }
}
