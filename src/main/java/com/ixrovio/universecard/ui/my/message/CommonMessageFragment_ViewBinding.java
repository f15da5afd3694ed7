/*
 * Binds the fragment's list view and empty-state layout from the inflated view, and nulls both
 * fields again on unbind. Each lookup is required, so a missing id or a wrong view type fails here
 * rather than later.
 */
package com.ixrovio.universecard.ui.my.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class CommonMessageFragment_ViewBinding implements Unbinder {
  private CommonMessageFragment target;

  @UiThread
  public CommonMessageFragment_ViewBinding(CommonMessageFragment target, View source) {
    this.target = target;

    target.ggxxListview = Utils.findRequiredViewAsType(source, R.id.ggxx_listview, "field 'ggxxListview'", ListView.class);
    target.ggxxLayoutNodata = Utils.findRequiredViewAsType(source, R.id.ggxx_layout_nodata, "field 'ggxxLayoutNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMessageFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ggxxListview = null;
    target.ggxxLayoutNodata = null;
  }
}
