/*
 * Connects AdvanceFailureActivity's annotated fields to views in its layout and sends taps on the
 * back icon and the call row to its onClick. The constructor looks up each required view in source
 * and casts it to the field's type. It keeps the two clickable views in their own fields so unbind
 * can take off their listeners. unbind nulls every field and listener and may run only once.
 */
package com.ixrovio.universecard.ui.borrow.advance;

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

public class AdvanceFailureActivity_ViewBinding implements Unbinder {
    private AdvanceFailureActivity target;

    private View viewToolbarIvBack;
    private View viewFksbyyLayout;

    @UiThread
    public AdvanceFailureActivity_ViewBinding(final AdvanceFailureActivity target, View source) {
        this.target = target;

        View view;
        target.fksbyyBaselayout = Utils.findRequiredViewAsType(source, R.id.fksbyy_baselayout, "field 'fksbyyBaselayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
        viewToolbarIvBack = view;
        // The debouncing listener drops a tap that follows a handled one too closely, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fksbyy_layout, "field 'fksbyyLayout' and method 'onClick'");
        target.fksbyyLayout = Utils.castView(view, R.id.fksbyy_layout, "field 'fksbyyLayout'", RelativeLayout.class);
        viewFksbyyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fksbyyReason = Utils.findRequiredViewAsType(source, R.id.fksbyy_reason, "field 'fksbyyReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvanceFailureActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fksbyyBaselayout = null;
        target.toolbarIvBack = null;
        target.toolbarTvName = null;
        target.fksbyyLayout = null;
        target.fksbyyReason = null;

        // Taking off the listeners stops the views from holding the activity through their
        // anonymous click handlers.
        viewToolbarIvBack.setOnClickListener(null);
        viewToolbarIvBack = null;
        viewFksbyyLayout.setOnClickListener(null);
        viewFksbyyLayout = null;
    }
}
