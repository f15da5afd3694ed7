/*
 * Connects VerifyRepaymentActivity to its layout. The constructor fills twenty view fields on the
 * activity by id and gives five of those views debounced click listeners, all of which call the
 * activity's single onClick(View). The five clickable views are also held here, so unbind can
 * detach their listeners after it has nulled the activity's fields and its own target reference.
 * unbind may be called only once; a second call throws.
 */
package com.ixrovio.universecard.ui.my.repayment;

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

public class VerifyRepaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. unbind sets it to null, and a null value makes a repeated
   * unbind throw.
   */
  private VerifyRepaymentActivity target;

  /**
   * The five clickable views are kept only so unbind can clear their listeners. The activity's own
   * fields for the same views are nulled separately.
   */
  private View hkjeKongzhiView;

  private View xuanzeView;

  private View getCodeView;

  private View bttonView;

  private View toolbarBackView;

  /**
   * Runs on the UI thread. Every lookup is required, so a layout that lacks any of these ids, or
   * holds one under a different view class, makes the constructor throw IllegalStateException with
   * the field description.
   */
  @UiThread
  public VerifyRepaymentActivity_ViewBinding(final VerifyRepaymentActivity target, View source) {
    this.target = target;

    View view;
    target.qrhkxxIvHkjeJiantou = Utils.findRequiredViewAsType(source, R.id.qrhkxx_iv_hkje_jiantou, "field 'qrhkxxIvHkjeJiantou'", ImageView.class);
    // Each clickable view is found with findRequiredView, then castView stores it into the
    // activity's field, and the raw view is kept for unbind before its listener is set.
    view = Utils.findRequiredView(source, R.id.qrhkxx_layout_hkje_kongzhi, "field 'qrhkxxLayoutHkjeKongzhi' and method 'onClick'");
    target.qrhkxxLayoutHkjeKongzhi = Utils.castView(view, R.id.qrhkxx_layout_hkje_kongzhi, "field 'qrhkxxLayoutHkjeKongzhi'", RelativeLayout.class);
    hkjeKongzhiView = view;
    // All five debounced listeners forward to the same onClick(View), which must tell the sources
    // apart by view id. Rapid repeat taps are dropped until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.qrhkxxTvZonge = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_zonge, "field 'qrhkxxTvZonge'", TextView.class);
    target.qrhkxxTvYouhui = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_youhui, "field 'qrhkxxTvYouhui'", TextView.class);
    target.qrhkxxTvShiji = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_shiji, "field 'qrhkxxTvShiji'", TextView.class);
    target.qrhkxxLayoutHkje = Utils.findRequiredViewAsType(source, R.id.qrhkxx_layout_hkje, "field 'qrhkxxLayoutHkje'", RelativeLayout.class);
    target.qrhkxxTvYouhuiType = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_youhui_type, "field 'qrhkxxTvYouhuiType'", TextView.class);
    target.qrhkxxTvYhkname = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_yhkname, "field 'qrhkxxTvYhkname'", TextView.class);
    target.qrhkxxTvKahao = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_kahao, "field 'qrhkxxTvKahao'", TextView.class);
    target.qrhkxxTvName = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_name, "field 'qrhkxxTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qrhkxx_layout_xuanze, "field 'qrhkxxLayoutXuanze' and method 'onClick'");
    target.qrhkxxLayoutXuanze = Utils.castView(view, R.id.qrhkxx_layout_xuanze, "field 'qrhkxxLayoutXuanze'", RelativeLayout.class);
    xuanzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.qrhkxxEtPhone = Utils.findRequiredViewAsType(source, R.id.qrhkxx_et_phone, "field 'qrhkxxEtPhone'", EditText.class);
    // This view is cast to CountdownButton, so the layout must declare that class for this id; a
    // view of any other class fails the cast.
    view = Utils.findRequiredView(source, R.id.qrhkxx_getCode, "field 'qrhkxxGetCode' and method 'onClick'");
    target.qrhkxxGetCode = Utils.castView(view, R.id.qrhkxx_getCode, "field 'qrhkxxGetCode'", CountdownButton.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.qrhkxxEtCode = Utils.findRequiredViewAsType(source, R.id.qrhkxx_et_code, "field 'qrhkxxEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qrhkxx_btton, "field 'qrhkxxBtton' and method 'onClick'");
    target.qrhkxxBtton = Utils.castView(view, R.id.qrhkxx_btton, "field 'qrhkxxBtton'", Button.class);
    bttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.qrhkxxIvYhkJiantou = Utils.findRequiredViewAsType(source, R.id.qrhkxx_iv_yhk_jiantou, "field 'qrhkxxIvYhkJiantou'", ImageView.class);
    target.qrhkxxBaselayout = Utils.findRequiredViewAsType(source, R.id.qrhkxx_baselayout, "field 'qrhkxxBaselayout'", LinearLayout.class);
    target.qrhkxxTvMoney = Utils.findRequiredViewAsType(source, R.id.qrhkxx_tv_money, "field 'qrhkxxTvMoney'", TextView.class);
    // The back arrow and the title use toolbar_ ids rather than qrhkxx_ ones, so the layout must
    // provide toolbar_iv_back and toolbar_tv_name as well.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "field 'toolbarIvBack' and method 'onClick'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_iv_back, "field 'toolbarIvBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTvName = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_name, "field 'toolbarTvName'", TextView.class);
  }

  /**
   * Works in a fixed order: first target, so that a second call throws, then the twenty view
   * fields, then the five listeners. After it runs, neither the activity nor the views hold
   * references through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy stays usable after this.target has been cleared.
    VerifyRepaymentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.qrhkxxIvHkjeJiantou = null;
    target.qrhkxxLayoutHkjeKongzhi = null;
    target.qrhkxxTvZonge = null;
    target.qrhkxxTvYouhui = null;
    target.qrhkxxTvShiji = null;
    target.qrhkxxLayoutHkje = null;
    target.qrhkxxTvYouhuiType = null;
    target.qrhkxxTvYhkname = null;
    target.qrhkxxTvKahao = null;
    target.qrhkxxTvName = null;
    target.qrhkxxLayoutXuanze = null;
    target.qrhkxxEtPhone = null;
    target.qrhkxxGetCode = null;
    target.qrhkxxEtCode = null;
    target.qrhkxxBtton = null;
    target.qrhkxxIvYhkJiantou = null;
    target.qrhkxxBaselayout = null;
    target.qrhkxxTvMoney = null;
    target.toolbarIvBack = null;
    target.toolbarTvName = null;

    // Each anonymous listener captures the constructor's final target, so setting it to null means
    // the activity can no longer be reached through these views.
    hkjeKongzhiView.setOnClickListener(null);
    hkjeKongzhiView = null;
    xuanzeView.setOnClickListener(null);
    xuanzeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bttonView.setOnClickListener(null);
    bttonView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
