/*
 * Binds the fragment's two grid views: the constructor finds both RecyclerViews by id in the given
 * view and assigns them to the fragment's fields, and unbind sets those fields to null again.
 */
package com.ixrovio.universecard.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class AuthenticationFragment_ViewBinding implements Unbinder {
  private AuthenticationFragment target;

  @UiThread
  public AuthenticationFragment_ViewBinding(AuthenticationFragment target, View source) {
    this.target = target;

    target.cjRecyclerView = Utils.findRequiredViewAsType(source, R.id.rz_jc_gridview, "field 'cjRecyclerView'", RecyclerView.class);
    target.xtRecyclerView = Utils.findRequiredViewAsType(source, R.id.rz_xt_gridview, "field 'xtRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationFragment target = this.target;
    // A second unbind throws because target was already cleared, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjRecyclerView = null;
    target.xtRecyclerView = null;
  }
}
