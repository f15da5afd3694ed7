/*
 * Connects BankCardAddActivity to its layout. The constructor looks up each id in source, casts
 * the view and assigns it to the activity's field. For the seven clickable ids it also installs a
 * listener that forwards to target.onClick. unbind reverses all of this by clearing the fields and
 * detaching the listeners. It can run only once, because target being null marks the bindings as
 * cleared.
 */
package com.ixrovio.universecard.ui.my.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.view.CountdownButton;

/**
 * Holds the activity and the seven click views between binding and unbind.
 */
public class BankCardAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the signal for the "already cleared" check.
     */
    private BankCardAddActivity target;

    /**
     * The click views are kept so unbind can detach their listeners. This includes the agreement
     * row, which has no field in the activity.
     */
    private View viewLayoutLeixing;
    private View viewLayoutKhd;
    private View viewGetCode;
    private View viewTvXieyi;
    private View viewBtTijiao;
    private View viewToolbarBack;
    private View viewSelectXieyi;

    /**
     * Must run on the UI thread. findRequiredView fails when the id is missing instead of
     * returning null, and the description string goes into that error message.
     */
    @UiThread
    public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
        this.target = target;

        View view;
        target.yhkaddTvXuanzeLeixing = Utils.findRequiredViewAsType(source, R.id.yhkadd_tv_xuanze_leixing, "field 'yhkaddTvXuanzeLeixing'", TextView.class);
        // The description names both the field and the onClick method, because this view is
        // assigned to a field and also wired for clicks.
        view = Utils.findRequiredView(source, R.id.yhkadd_layout_leixing, "field 'yhkaddLayoutLeixing' and method 'onClick'");
        target.yhkaddLayoutLeixing = Utils.castView(view, R.id.yhkadd_layout_leixing, "field 'yhkaddLayoutLeixing'", RelativeLayout.class);
        viewLayoutLeixing = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
        // target.onClick. This helps keep double taps from, for example, firing the code request
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.yhkaddEtKahao = Utils.findRequiredViewAsType(source, R.id.yhkadd_et_kahao, "field 'yhkaddEtKahao'", EditText.class);
        target.yhkaddTvXuanzeKhd = Utils.findRequiredViewAsType(source, R.id.yhkadd_tv_xuanze_khd, "field 'yhkaddTvXuanzeKhd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yhkadd_layout_khd, "field 'yhkaddLayoutKhd' and method 'onClick'");
        target.yhkaddLayoutKhd = Utils.castView(view, R.id.yhkadd_layout_khd, "field 'yhkaddLayoutKhd'", RelativeLayout.class);
        viewLayoutKhd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.yhkaddEtPhone = Utils.findRequiredViewAsType(source, R.id.yhkadd_et_phone, "field 'yhkaddEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.yhkadd_getCode, "field 'yhkaddGetCode' and method 'onClick'");
        target.yhkaddGetCode = Utils.castView(view, R.id.yhkadd_getCode, "field 'yhkaddGetCode'", CountdownButton.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.yhkaddEtCode = Utils.findRequiredViewAsType(source, R.id.yhkadd_et_code, "field 'yhkaddEtCode'", EditText.class);
        target.yhkaddIvXieyi = Utils.findRequiredViewAsType(source, R.id.yhkadd_iv_xieyi, "field 'yhkaddIvXieyi'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yhkadd_tv_xieyi, "field 'yhkaddTvXieyi' and method 'onClick'");
        target.yhkaddTvXieyi = Utils.castView(view, R.id.yhkadd_tv_xieyi, "field 'yhkaddTvXieyi'", TextView.class);
        viewTvXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yhkadd_bt_tijiao, "field 'yhkaddBtTijiao' and method 'onClick'");
        target.yhkaddBtTijiao = Utils.castView(view, R.id.yhkadd_bt_tijiao, "field 'yhkaddBtTijiao'", Button.class);
        viewBtTijiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.yhkaddBaselayout = Utils.findRequiredViewAsType(source, R.id.yhkadd_baselayout, "field 'yhkaddBaselayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
        // This row is bound for clicks only, so nothing is assigned to the activity.
        view = Utils.findRequiredView(source, R.id.yhkadd_layout_select_xieyi, "method 'onClick'");
        viewSelectXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is cleared first and is then
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BankCardAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds references to its views.
        target.yhkaddTvXuanzeLeixing = null;
        target.yhkaddLayoutLeixing = null;
        target.yhkaddEtKahao = null;
        target.yhkaddTvXuanzeKhd = null;
        target.yhkaddLayoutKhd = null;
        target.yhkaddEtPhone = null;
        target.yhkaddGetCode = null;
        target.yhkaddEtCode = null;
        target.yhkaddIvXieyi = null;
        target.yhkaddTvXieyi = null;
        target.yhkaddBtTijiao = null;
        target.yhkaddBaselayout = null;
        target.toolbarIvBack = null;
        target.toolbarTvName = null;

        // Each click view loses its listener and then its reference here. Without this, a view
        // would keep the forwarding listener, which holds the activity.
        viewLayoutLeixing.setOnClickListener(null);
        viewLayoutLeixing = null;
        viewLayoutKhd.setOnClickListener(null);
        viewLayoutKhd = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewTvXieyi.setOnClickListener(null);
        viewTvXieyi = null;
        viewBtTijiao.setOnClickListener(null);
        viewBtTijiao = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewSelectXieyi.setOnClickListener(null);
        viewSelectXieyi = null;
    }
}
