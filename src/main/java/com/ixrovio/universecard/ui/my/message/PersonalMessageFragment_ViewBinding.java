/*
 * Binds the fragment's two view fields to views found by id in the inflated layout and clears them
 * again on unbind; both lookups are required, so a missing id or a wrong view type fails at bind
 * time.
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

public class PersonalMessageFragment_ViewBinding implements Unbinder {
    private PersonalMessageFragment target;

    @UiThread
    public PersonalMessageFragment_ViewBinding(PersonalMessageFragment target, View source) {
        this.target = target;

        target.grxxLayoutNodata = Utils.findRequiredViewAsType(source, R.id.grxx_layout_nodata, "field 'grxxLayoutNodata'", LinearLayout.class);
        target.grxxListview = Utils.findRequiredViewAsType(source, R.id.grxx_listview, "field 'grxxListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a second unbind call hits the check above and
        // throws instead of running again.
        this.target = null;

        target.grxxLayoutNodata = null;
        target.grxxListview = null;
    }
}
