/*
 * Assigns the fragment's three view fields from views found by id in the inflated layout, and
 * clears them again on unbind. Construction requires each view to exist with the expected type.
 */
package com.ixrovio.universecard.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class ActivityNowFragment_ViewBinding implements Unbinder {
    private ActivityNowFragment target;

    @UiThread
    public ActivityNowFragment_ViewBinding(ActivityNowFragment target, View source) {
        this.target = target;

        target.activitynowListview = Utils.findRequiredViewAsType(source, R.id.activitynow_listview, "field 'activitynowListview'", ListView.class);
        target.activity_nodata = Utils.findRequiredViewAsType(source, R.id.activity_nodata, "field 'activity_nodata'", ImageView.class);
        target.activity_nodata2 = Utils.findRequiredViewAsType(source, R.id.activity_nodata2, "field 'activity_nodata2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityNowFragment target = this.target;
        // Clearing target on the first call makes a second unbind detectable, so it throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activitynowListview = null;
        target.activity_nodata = null;
        target.activity_nodata2 = null;
    }
}
