/*
 * Binds the views of one layout to fields of a BaseInfoActivity and sends clicks on seventeen of
 * them to the activity's single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id under source, casts it to the field's declared
 * type and stores it in the activity. ButterKnife's Utils throws IllegalStateException, using the
 * given description, when a view is absent or has another type. The clickable views are also held
 * in this object's own fields so unbind can later remove their listeners. Build it once on the UI
 * thread after the layout exists, and call unbind at most once.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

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
import com.ixrovio.universecard.view.CountdownTextView;

public class BaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null in unbind, so it doubles as the flag that tells
     * whether the bindings are still live.
     */
    private BaseInfoActivity target;

    /**
     * Each of these seventeen fields keeps a view that received a click listener, including the
     * one whose view is not stored on the activity. Without them unbind would have no handle for
     * removing the listeners.
     */
    private View viewToolbarIvBack;
    private View viewLcImageCpzm;
    private View viewLcImageCpfm;
    private View viewJcxxLayoutJuzhu;
    private View viewJcxxLayoutShichang;
    private View viewJcxxBtNext;
    private View viewBaseinfoLlQuestionIdcar;
    private View viewGrxxImageIdZm;
    private View viewGrxxImageIdFm;
    private View viewGrxxTextviewZxxy;
    private View viewGrxxTextviewKssl;
    private View viewGrxxTextviewBaseup;
    private View viewBorrowTextviewRlreset;
    private View viewGrxxTextviewRlcg;
    private View viewJcxxLayoutHyzk;
    private View viewJcxxLayoutYongtu;
    private View viewJcxxLayoutSelectXieyi;

    /**
     * Every lookup searches source by id. Any failing lookup or cast stops the constructor with an
     * exception, and the fields assigned before it stay set on target.
     */
    @UiThread
    public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
        this.target = target;

        // One local is reused for every view that needs both a field and a listener. It is
        // overwritten before each use, so a block must set its listener before the next lookup
        // replaces it.
        View view;
        // findRequiredViewAsType finds and casts in one call. If the id is not in the layout, the
        // description string "field 'jcxxBaselayout'" goes into the exception message, which
        // points at the field to check.
        target.jcxxBaselayout = Utils.findRequiredViewAsType(source, R.id.jcxx_baselayout, "field 'jcxxBaselayout'", LinearLayout.class);
        // Clickable views take two steps: first a plain lookup whose message names both the field
        // and onViewClicked, then castView below. This way the same View instance can be both
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView or subclass. A change to the
        // layout's view type must be matched by the field type here and in the activity.
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
        // Kept for unbind, which detaches the listener from this exact instance.
        viewToolbarIvBack = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on a later pass of the main thread. A quick double tap therefore reaches the activity
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler receives the clicked view itself, because every listener in this
                // class calls the same onViewClicked. The anonymous class captures the final
                // target parameter, not this.target, so it keeps calling the activity even after
                // unbind nulls the field, until the listener is removed.
                target.onViewClicked(clickedView);
            }
        });
        target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lc_image_cpzm, "field 'lcImageCpzm' and method 'onViewClicked'");
        target.lcImageCpzm = Utils.castView(view, R.id.lc_image_cpzm, "field 'lcImageCpzm'", ImageView.class);
        viewLcImageCpzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lc_image_cpfm, "field 'lcImageCpfm' and method 'onViewClicked'");
        target.lcImageCpfm = Utils.castView(view, R.id.lc_image_cpfm, "field 'lcImageCpfm'", ImageView.class);
        viewLcImageCpfm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no listener need only the single typed lookup and leave nothing for unbind to
        // detach beyond nulling the field.
        target.imageviewXieyi = Utils.findRequiredViewAsType(source, R.id.imageview_xieyi, "field 'imageviewXieyi'", ImageView.class);
        target.textviewXieyi = Utils.findRequiredViewAsType(source, R.id.textview_xieyi, "field 'textviewXieyi'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.grxxLlFirst = Utils.findRequiredViewAsType(source, R.id.grxx_ll_first, "field 'grxxLlFirst'", LinearLayout.class);
        target.grxxLlSfzSuccess = Utils.findRequiredViewAsType(source, R.id.grxx_ll_sfz_success, "field 'grxxLlSfzSuccess'", LinearLayout.class);
        target.grxxLlRlsbFail = Utils.findRequiredViewAsType(source, R.id.grxx_ll_rlsb_fail, "field 'grxxLlRlsbFail'", LinearLayout.class);
        target.grxxLlRlsbSuccess = Utils.findRequiredViewAsType(source, R.id.grxx_ll_rlsb_success, "field 'grxxLlRlsbSuccess'", LinearLayout.class);
        target.jcxxTvJjdq = Utils.findRequiredViewAsType(source, R.id.jcxx_tv_jjdq, "field 'jcxxTvJjdq'", TextView.class);
        target.jcxxIvJuzhuJiantou = Utils.findRequiredViewAsType(source, R.id.jcxx_iv_juzhu_jiantou, "field 'jcxxIvJuzhuJiantou'", ImageView.class);
        target.jcxxTvXuanzeJuzhu = Utils.findRequiredViewAsType(source, R.id.jcxx_tv_xuanze_juzhu, "field 'jcxxTvXuanzeJuzhu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jcxx_layout_juzhu, "field 'jcxxLayoutJuzhu' and method 'onViewClicked'");
        target.jcxxLayoutJuzhu = Utils.castView(view, R.id.jcxx_layout_juzhu, "field 'jcxxLayoutJuzhu'", RelativeLayout.class);
        viewJcxxLayoutJuzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.jcxxTvXiangxi = Utils.findRequiredViewAsType(source, R.id.jcxx_tv_xiangxi, "field 'jcxxTvXiangxi'", TextView.class);
        // The field is typed EditText, so the view with this id must be an EditText or a subclass
        // of it, or the constructor throws.
        target.jcxxEtAddress = Utils.findRequiredViewAsType(source, R.id.jcxx_et_address, "field 'jcxxEtAddress'", EditText.class);
        target.jcxxTvJjsc = Utils.findRequiredViewAsType(source, R.id.jcxx_tv_jjsc, "field 'jcxxTvJjsc'", TextView.class);
        target.jcxxIvShichangJiantou = Utils.findRequiredViewAsType(source, R.id.jcxx_iv_shichang_jiantou, "field 'jcxxIvShichangJiantou'", ImageView.class);
        target.jcxxTvXuanzeShichang = Utils.findRequiredViewAsType(source, R.id.jcxx_tv_xuanze_shichang, "field 'jcxxTvXuanzeShichang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jcxx_layout_shichang, "field 'jcxxLayoutShichang' and method 'onViewClicked'");
        target.jcxxLayoutShichang = Utils.castView(view, R.id.jcxx_layout_shichang, "field 'jcxxLayoutShichang'", RelativeLayout.class);
        viewJcxxLayoutShichang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.jcxx_bt_next, "field 'jcxxBtNext' and method 'onViewClicked'");
        // This lookup casts to Button rather than ImageView. The same debounced routing then
        // applies.
        target.jcxxBtNext = Utils.castView(view, R.id.jcxx_bt_next, "field 'jcxxBtNext'", Button.class);
        viewJcxxBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.grxxLlLast = Utils.findRequiredViewAsType(source, R.id.grxx_ll_last, "field 'grxxLlLast'", LinearLayout.class);
        // The field name is used here exactly as it is spelled in the activity, underscores and
        // all. Renaming it there requires matching changes to this line, the cast below and
        // unbind.
        view = Utils.findRequiredView(source, R.id.baseinfo_ll_questionIdcar, "field 'baseinfo_ll_questionIdcar' and method 'onViewClicked'");
        target.baseinfo_ll_questionIdcar = Utils.castView(view, R.id.baseinfo_ll_questionIdcar, "field 'baseinfo_ll_questionIdcar'", LinearLayout.class);
        viewBaseinfoLlQuestionIdcar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The cast target is the app's own CountdownTextView, so the layout must declare that
        // exact class or a subclass at this id.
        target.jcxx_countdown_sb = Utils.findRequiredViewAsType(source, R.id.jcxx_countdown_sb, "field 'jcxx_countdown_sb'", CountdownTextView.class);
        view = Utils.findRequiredView(source, R.id.grxx_image_Id_zm, "field 'grxxImageIdZm' and method 'onViewClicked'");
        target.grxxImageIdZm = Utils.castView(view, R.id.grxx_image_Id_zm, "field 'grxxImageIdZm'", ImageView.class);
        viewGrxxImageIdZm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.grxx_image_Id_fm, "field 'grxxImageIdFm' and method 'onViewClicked'");
        target.grxxImageIdFm = Utils.castView(view, R.id.grxx_image_Id_fm, "field 'grxxImageIdFm'", ImageView.class);
        viewGrxxImageIdFm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.baseinfo_rl_zm = Utils.findRequiredViewAsType(source, R.id.baseinfo_rl_zm, "field 'baseinfo_rl_zm'", RelativeLayout.class);
        target.jcxxEtName = Utils.findRequiredViewAsType(source, R.id.jcxx_EtName, "field 'jcxxEtName'", EditText.class);
        // The id is written in camel case rather than with underscores, so it must match the
        // layout resource exactly as spelled.
        target.jcxxEtCard = Utils.findRequiredViewAsType(source, R.id.jcxxEtCard, "field 'jcxxEtCard'", EditText.class);
        target.lcTextviewYxq = Utils.findRequiredViewAsType(source, R.id.lc_textview_yxq, "field 'lcTextviewYxq'", TextView.class);
        target.rl_text = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rl_text'", RelativeLayout.class);
        target.grxxllIdSuccess = Utils.findRequiredViewAsType(source, R.id.grxx_ll_IdSuccess, "field 'grxxllIdSuccess'", LinearLayout.class);
        target.baseinfoRlFm = Utils.findRequiredViewAsType(source, R.id.baseinfo_rl_fm, "field 'baseinfoRlFm'", RelativeLayout.class);
        target.grxx_rl_zxsqs = Utils.findRequiredViewAsType(source, R.id.grxx_rl_zxsqs, "field 'grxx_rl_zxsqs'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.grxx_textview_zxxy, "field 'grxx_textview_zxxy' and method 'onViewClicked'");
        target.grxx_textview_zxxy = Utils.castView(view, R.id.grxx_textview_zxxy, "field 'grxx_textview_zxxy'", TextView.class);
        viewGrxxTextviewZxxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.grxx_textview_kssl, "field 'grxx_textview_kssl' and method 'onViewClicked'");
        // Although the field name contains textview, the cast is to Button. If the layout element
        // is not a Button or subclass, binding fails here.
        target.grxx_textview_kssl = Utils.castView(view, R.id.grxx_textview_kssl, "field 'grxx_textview_kssl'", Button.class);
        viewGrxxTextviewKssl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.grxx_textview_baseup, "field 'grxx_textview_baseup' and method 'onViewClicked'");
        // Also cast to Button. A plain TextView at this id would make castView throw.
        target.grxx_textview_baseup = Utils.castView(view, R.id.grxx_textview_baseup, "field 'grxx_textview_baseup'", Button.class);
        viewGrxxTextviewBaseup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.borrow_textview_rlreset, "field 'borrow_textview_rlreset' and method 'onViewClicked'");
        target.borrow_textview_rlreset = Utils.castView(view, R.id.borrow_textview_rlreset, "field 'borrow_textview_rlreset'", Button.class);
        viewBorrowTextviewRlreset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.grxx_textview_rlcg, "field 'grxx_textview_rlcg' and method 'onViewClicked'");
        // Unlike the two preceding blocks, this one casts to TextView, so any TextView subclass,
        // Button included, would pass.
        target.grxx_textview_rlcg = Utils.castView(view, R.id.grxx_textview_rlcg, "field 'grxx_textview_rlcg'", TextView.class);
        viewGrxxTextviewRlcg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.jcxxTvXuanzeHyzk = Utils.findRequiredViewAsType(source, R.id.jcxx_tv_xuanze_hyzk, "field 'jcxxTvXuanzeHyzk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jcxx_layout_hyzk, "field 'jcxxLayoutHyzk' and method 'onViewClicked'");
        target.jcxxLayoutHyzk = Utils.castView(view, R.id.jcxx_layout_hyzk, "field 'jcxxLayoutHyzk'", RelativeLayout.class);
        viewJcxxLayoutHyzk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.jcxxTvXuanzeYongtu = Utils.findRequiredViewAsType(source, R.id.jcxx_tv_xuanze_yongtu, "field 'jcxxTvXuanzeYongtu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jcxx_layout_yongtu, "field 'jcxxLayoutYongtu' and method 'onViewClicked'");
        target.jcxxLayoutYongtu = Utils.castView(view, R.id.jcxx_layout_yongtu, "field 'jcxxLayoutYongtu'", RelativeLayout.class);
        viewJcxxLayoutYongtu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.lcTextviewFzjg = Utils.findRequiredViewAsType(source, R.id.lc_textview_fzjg, "field 'lcTextviewFzjg'", TextView.class);
        // The description mentions only the method, because no activity field receives this view.
        // Its only trace is the listener and the local field that unbind uses to remove it.
        view = Utils.findRequiredView(source, R.id.jcxx_layout_select_xieyi, "method 'onViewClicked'");
        viewJcxxLayoutSelectXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseInfoActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        // Callers must therefore make sure unbind runs only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a retry fails fast
        // instead of repeating half the teardown.
        this.target = null;

        // Setting the activity's view fields to null stops the activity from keeping the views
        // after teardown. Any code that reads these fields after unbind will see null.
        target.jcxxBaselayout = null;
        target.toolbarIvBack = null;
        target.toolbarTvName = null;
        target.lcImageCpzm = null;
        target.lcImageCpfm = null;
        target.imageviewXieyi = null;
        target.textviewXieyi = null;
        target.textView3 = null;
        target.grxxLlFirst = null;
        target.grxxLlSfzSuccess = null;
        target.grxxLlRlsbFail = null;
        target.grxxLlRlsbSuccess = null;
        target.jcxxTvJjdq = null;
        target.jcxxIvJuzhuJiantou = null;
        target.jcxxTvXuanzeJuzhu = null;
        target.jcxxLayoutJuzhu = null;
        target.jcxxTvXiangxi = null;
        target.jcxxEtAddress = null;
        target.jcxxTvJjsc = null;
        target.jcxxIvShichangJiantou = null;
        target.jcxxTvXuanzeShichang = null;
        target.jcxxLayoutShichang = null;
        target.jcxxBtNext = null;
        target.grxxLlLast = null;
        target.baseinfo_ll_questionIdcar = null;
        target.jcxx_countdown_sb = null;
        target.grxxImageIdZm = null;
        target.grxxImageIdFm = null;
        target.baseinfo_rl_zm = null;
        target.jcxxEtName = null;
        target.jcxxEtCard = null;
        target.lcTextviewYxq = null;
        target.rl_text = null;
        target.grxxllIdSuccess = null;
        target.baseinfoRlFm = null;
        target.grxx_rl_zxsqs = null;
        target.grxx_textview_zxxy = null;
        target.grxx_textview_kssl = null;
        target.grxx_textview_baseup = null;
        target.borrow_textview_rlreset = null;
        target.grxx_textview_rlcg = null;
        target.jcxxTvXuanzeHyzk = null;
        target.jcxxLayoutHyzk = null;
        target.jcxxTvXuanzeYongtu = null;
        target.jcxxLayoutYongtu = null;
        // This is the last activity field to clear. The click-only view bound for
        // jcxx_layout_select_xieyi has no activity field, so it appears only in the listener
        // teardown below.
        target.lcTextviewFzjg = null;

        // Removing each listener breaks the reference from the view to the anonymous listener, and
        // through it to the activity captured in the constructor. Nulling the local field
        // afterwards drops this object's own hold on the view.
        viewToolbarIvBack.setOnClickListener(null);
        viewToolbarIvBack = null;
        viewLcImageCpzm.setOnClickListener(null);
        viewLcImageCpzm = null;
        viewLcImageCpfm.setOnClickListener(null);
        viewLcImageCpfm = null;
        viewJcxxLayoutJuzhu.setOnClickListener(null);
        viewJcxxLayoutJuzhu = null;
        viewJcxxLayoutShichang.setOnClickListener(null);
        viewJcxxLayoutShichang = null;
        viewJcxxBtNext.setOnClickListener(null);
        viewJcxxBtNext = null;
        viewBaseinfoLlQuestionIdcar.setOnClickListener(null);
        viewBaseinfoLlQuestionIdcar = null;
        viewGrxxImageIdZm.setOnClickListener(null);
        viewGrxxImageIdZm = null;
        viewGrxxImageIdFm.setOnClickListener(null);
        viewGrxxImageIdFm = null;
        viewGrxxTextviewZxxy.setOnClickListener(null);
        viewGrxxTextviewZxxy = null;
        viewGrxxTextviewKssl.setOnClickListener(null);
        viewGrxxTextviewKssl = null;
        viewGrxxTextviewBaseup.setOnClickListener(null);
        viewGrxxTextviewBaseup = null;
        viewBorrowTextviewRlreset.setOnClickListener(null);
        viewBorrowTextviewRlreset = null;
        viewGrxxTextviewRlcg.setOnClickListener(null);
        viewGrxxTextviewRlcg = null;
        viewJcxxLayoutHyzk.setOnClickListener(null);
        viewJcxxLayoutHyzk = null;
        viewJcxxLayoutYongtu.setOnClickListener(null);
        viewJcxxLayoutYongtu = null;
        // This view is handled like the others even though the activity never stored it. Its
        // listener still captures the activity and must be removed the same way.
        viewJcxxLayoutSelectXieyi.setOnClickListener(null);
        viewJcxxLayoutSelectXieyi = null;
    }
}
