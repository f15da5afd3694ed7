/*
 * Binds BaiJinkaAuthentication's annotated fields to views in its layout and sends taps on three
 * of them to onViewClicked. Those three are the back icon, the next button and the
 * bjkrz_layout_rhzx row. The constructor finds each view in source, casts it to its field type and
 * attaches debouncing listeners to the three clickable ones. It keeps those three in its own
 * fields so unbind can detach them. unbind clears every field on the target and throws if it is
 * called again.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class BaiJinkaAuthentication_ViewBinding implements Unbinder {
    private BaiJinkaAuthentication target;

    private View viewToolbarIvBack;
    private View viewGzxxBtNext;
    private View viewBjkrzLayoutRhzx;

    @UiThread
    public BaiJinkaAuthentication_ViewBinding(final BaiJinkaAuthentication target, View source) {
        this.target = target;

        View view;
        // The view is found once and used both for the field and for the click listener, which is
        // why its error text names both.
        view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onViewClicked'");
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
        viewToolbarIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share onViewClicked, so that method has to branch on
                // the view's id.
                target.onViewClicked(v);
            }
        });
        target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
        // The recycler is only bound here; its adapter and layout manager are not set by this
        // class.
        target.baijinkaRecycler = Utils.findRequiredViewAsType(source, R.id.baijinka_recycler, "field 'baijinkaRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.gzxx_bt_next, "field 'gzxxBtNext' and method 'onViewClicked'");
        target.gzxxBtNext = Utils.castView(view, R.id.gzxx_bt_next, "field 'gzxxBtNext'", Button.class);
        viewGzxxBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The baijinka_renzheng layout and the rhzx text are bound only as fields; they get no
        // listener.
        target.baijinkaRenzheng = Utils.findRequiredViewAsType(source, R.id.baijinka_renzheng, "field 'baijinkaRenzheng'", RelativeLayout.class);
        target.bjkrzTvRhzx = Utils.findRequiredViewAsType(source, R.id.bjkrz_tv_rhzx, "field 'bjkrzTvRhzx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bjkrz_layout_rhzx, "field 'bjkrzLayoutRhzx' and method 'onViewClicked'");
        target.bjkrzLayoutRhzx = Utils.castView(view, R.id.bjkrz_layout_rhzx, "field 'bjkrzLayoutRhzx'", RelativeLayout.class);
        viewBjkrzLayoutRhzx = view;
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
        BaiJinkaAuthentication target = this.target;
        // The target reference doubles as the only-once flag: non-null means the bindings are
        // live.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarIvBack = null;
        target.toolbarTvName = null;
        target.baijinkaRecycler = null;
        target.gzxxBtNext = null;
        target.baijinkaRenzheng = null;
        target.bjkrzTvRhzx = null;
        target.bjkrzLayoutRhzx = null;

        // Listeners are removed only from the views kept in this class, because those are the only
        // ones that were given one.
        viewToolbarIvBack.setOnClickListener(null);
        viewToolbarIvBack = null;
        viewGzxxBtNext.setOnClickListener(null);
        viewGzxxBtNext = null;
        viewBjkrzLayoutRhzx.setOnClickListener(null);
        viewBjkrzLayoutRhzx = null;
    }
}
