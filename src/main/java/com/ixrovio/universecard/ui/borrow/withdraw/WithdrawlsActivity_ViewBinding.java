/*
 * Connects the views of a withdrawal screen layout to fields of a WithdrawlsActivity and sends
 * clicks on six of those views to the activity's single onViewClicked handler. The constructor
 * looks up each view by resource id under the given root view, casts it to the field's widget type
 * and stores it on the activity. For each clickable view it also keeps the View in a private field
 * so that unbind can detach the listener later. The constructor must run first, and unbind undoes
 * its work once; a second unbind throws.
 */
package com.ixrovio.universecard.ui.borrow.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;

public class WithdrawlsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the bindings were already cleared.
     */
    private WithdrawlsActivity target;
    /**
     * The six view fields keep the clickable views separately from the activity's fields, because
     * unbind nulls those fields before it removes the listeners.
     */
    private View viewToolbarIvBack;
    private View viewTxRlHkjh;
    private View viewTxRlXzyhk;
    private View viewTxTextviewTijiao;
    private View viewTxTextviewFwxy;
    private View viewTixianLayoutSelectXieyi;

    /**
     * Each required lookup throws if its id is missing from source. The quoted text names the
     * field or method, so the error message points to the binding that failed.
     */
    @UiThread
    public WithdrawlsActivity_ViewBinding(final WithdrawlsActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps here because the same View is also kept for its click
        // listener, unlike the plain fields bound through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onViewClicked'");
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
        viewToolbarIvBack = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same handler and pass the clicked view, so the
                // activity must tell the clicks apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are looked up and cast in one call and are not kept in this
        // class.
        target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
        target.txTextviewKyye = Utils.findRequiredViewAsType(source, R.id.tx_textview_kyye, "field 'txTextviewKyye'", TextView.class);
        target.txTextviewQx = Utils.findRequiredViewAsType(source, R.id.tx_textview_qx, "field 'txTextviewQx'", TextView.class);
        target.txTextviewTxyxq = Utils.findRequiredViewAsType(source, R.id.tx_textview_txyxq, "field 'txTextviewTxyxq'", TextView.class);
        target.txHkjhImage1 = Utils.findRequiredViewAsType(source, R.id.tx_hkjh_image1, "field 'txHkjhImage1'", ImageView.class);
        target.txTextviewHkjih = Utils.findRequiredViewAsType(source, R.id.tx_textview_hkjih, "field 'txTextviewHkjih'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tx_rl_hkjh, "field 'txRlHkjh' and method 'onViewClicked'");
        target.txRlHkjh = Utils.castView(view, R.id.tx_rl_hkjh, "field 'txRlHkjh'", RelativeLayout.class);
        viewTxRlHkjh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txHkjhImage2 = Utils.findRequiredViewAsType(source, R.id.tx_hkjh_image2, "field 'txHkjhImage2'", ImageView.class);
        target.txTextviewBankcar = Utils.findRequiredViewAsType(source, R.id.tx_textview_bankcar, "field 'txTextviewBankcar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tx_rl_xzyhk, "field 'txRlXzyhk' and method 'onViewClicked'");
        target.txRlXzyhk = Utils.castView(view, R.id.tx_rl_xzyhk, "field 'txRlXzyhk'", RelativeLayout.class);
        viewTxRlXzyhk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageviewXieyi = Utils.findRequiredViewAsType(source, R.id.imageview_xieyi, "field 'imageviewXieyi'", ImageView.class);
        target.textviewXieyi = Utils.findRequiredViewAsType(source, R.id.textview_xieyi, "field 'textviewXieyi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tx_textview_tijiao, "field 'txTextviewTijiao' and method 'onViewClicked'");
        target.txTextviewTijiao = Utils.castView(view, R.id.tx_textview_tijiao, "field 'txTextviewTijiao'", Button.class);
        viewTxTextviewTijiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.withdrawLl = Utils.findRequiredViewAsType(source, R.id.withdraw_ll, "field 'withdrawLl'", FrameLayout.class);
        target.tx_textview_dzje = Utils.findRequiredViewAsType(source, R.id.tx_textview_dzje, "field 'tx_textview_dzje'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tx_textview_fwxy, "field 'txTextviewFwxy' and method 'onViewClicked'");
        target.txTextviewFwxy = Utils.castView(view, R.id.tx_textview_fwxy, "field 'txTextviewFwxy'", TextView.class);
        viewTxTextviewFwxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tx_framelayout_bg = Utils.findRequiredViewAsType(source, R.id.tx_framelayout_bg, "field 'tx_framelayout_bg'", FrameLayout.class);
        // This view has a click handler but no field on the activity, so only the listener
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.tixian_layout_select_xieyi, "method 'onViewClicked'");
        viewTixianLayoutSelectXieyi = view;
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
        WithdrawlsActivity target = this.target;
        // Reading and checking target before clearing it makes a repeated unbind fail loudly
        // instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views, so the activity
        // no longer holds the view hierarchy through them.
        target.toolbarIvBack = null;
        target.toolbarTvName = null;
        target.txTextviewKyye = null;
        target.txTextviewQx = null;
        target.txTextviewTxyxq = null;
        target.txHkjhImage1 = null;
        target.txTextviewHkjih = null;
        target.txRlHkjh = null;
        target.txHkjhImage2 = null;
        target.txTextviewBankcar = null;
        target.txRlXzyhk = null;
        target.imageviewXieyi = null;
        target.textviewXieyi = null;
        target.txTextviewTijiao = null;
        target.withdrawLl = null;
        target.tx_textview_dzje = null;
        target.txTextviewFwxy = null;
        target.tx_framelayout_bg = null;

        // Listeners are removed through the kept View references because the activity's fields are
        // already null. Each anonymous listener captures the activity, so clearing it stops the
        // views from keeping the activity alive.
        viewToolbarIvBack.setOnClickListener(null);
        viewToolbarIvBack = null;
        viewTxRlHkjh.setOnClickListener(null);
        viewTxRlHkjh = null;
        viewTxRlXzyhk.setOnClickListener(null);
        viewTxRlXzyhk = null;
        viewTxTextviewTijiao.setOnClickListener(null);
        viewTxTextviewTijiao = null;
        viewTxTextviewFwxy.setOnClickListener(null);
        viewTxTextviewFwxy = null;
        viewTixianLayoutSelectXieyi.setOnClickListener(null);
        viewTixianLayoutSelectXieyi = null;
    }
}
