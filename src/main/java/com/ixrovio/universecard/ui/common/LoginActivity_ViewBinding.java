/*
 * Binds the views of an inflated login layout to fields of LoginActivity and sends clicks on nine
 * of them to the activity's single onClick method. The constructor looks up each id in the source
 * view and stores the typed view in the matching activity field. For each clickable view it also
 * keeps the plain View in a private field, so unbind can still detach its listener after the
 * activity fields are cleared. unbind releases everything and works only once.
 */
package com.ixrovio.universecard.ui.common;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; a null value marks the bindings
   * as already released.
   */
  private LoginActivity target;

  /**
   * Kept apart from the activity's own fields because unbind nulls those fields first, and these
   * references are then the only way left to remove the click listeners.
   */
  private View ivBackView;
  private View mmdlLayoutView;
  private View yzmdlLayoutView;
  private View yzhmGetCodeView;
  private View tvWjmmView;
  private View tvZhuceView;
  private View mimaBtDengluView;
  private View yzhmBtDengluView;
  private View yzhmGettuwencodeView;

  /**
   * Every id must exist in source; if one is missing, the ButterKnife lookup throws and the
   * description string names the field that needed it. So a layout change that drops or retypes
   * any of these views fails here, not later.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same local can be both cast into the activity field
    // and saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.login_iv_back, "field 'loginIvBack' and method 'onClick'");
    // castView checks the found view against ImageView.class and fails on a mismatch, so the
    // layout type and the field type must stay in step.
    target.loginIvBack = Utils.castView(view, R.id.login_iv_back, "field 'loginIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap produces one onClick call
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method, so the view passed in as v is the only thing
        // onClick has to tell the source apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mmdl_layout, "field 'loginMmdlLayout' and method 'onClick'");
    target.loginMmdlLayout = Utils.castView(view, R.id.login_mmdl_layout, "field 'loginMmdlLayout'", RelativeLayout.class);
    mmdlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yzmdl_layout, "field 'loginYzmdlLayout' and method 'onClick'");
    target.loginYzmdlLayout = Utils.castView(view, R.id.login_yzmdl_layout, "field 'loginYzmdlLayout'", RelativeLayout.class);
    yzmdlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listener, so they are assigned directly and have no private copy to clear
    // in unbind.
    target.loginMimaEtPhone = Utils.findRequiredViewAsType(source, R.id.login_mima_et_phone, "field 'loginMimaEtPhone'", EditText.class);
    target.loginMimaEtCode = Utils.findRequiredViewAsType(source, R.id.login_mima_et_code, "field 'loginMimaEtCode'", EditText.class);
    target.loginMimaLayout = Utils.findRequiredViewAsType(source, R.id.login_mima_layout, "field 'loginMimaLayout'", LinearLayout.class);
    target.loginYzhmEtPhone = Utils.findRequiredViewAsType(source, R.id.login_yzhm_et_phone, "field 'loginYzhmEtPhone'", EditText.class);
    target.loginYzhmEtCode = Utils.findRequiredViewAsType(source, R.id.login_yzhm_et_code, "field 'loginYzhmEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_yzhm_getCode, "field 'loginYzhmGetCode' and method 'onClick'");
    // The field is typed as CountdownButton, so the layout must declare that class for this id or
    // the cast fails.
    target.loginYzhmGetCode = Utils.castView(view, R.id.login_yzhm_getCode, "field 'loginYzhmGetCode'", CountdownButton.class);
    yzhmGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginYzhmLayout = Utils.findRequiredViewAsType(source, R.id.login_yzhm_layout, "field 'loginYzhmLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_tv_wjmm, "field 'loginTvWjmm' and method 'onClick'");
    target.loginTvWjmm = Utils.castView(view, R.id.login_tv_wjmm, "field 'loginTvWjmm'", TextView.class);
    tvWjmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_zhuce, "field 'loginTvZhuce' and method 'onClick'");
    target.loginTvZhuce = Utils.castView(view, R.id.login_tv_zhuce, "field 'loginTvZhuce'", TextView.class);
    tvZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mima_bt_denglu, "field 'loginMimaBtDenglu' and method 'onClick'");
    target.loginMimaBtDenglu = Utils.castView(view, R.id.login_mima_bt_denglu, "field 'loginMimaBtDenglu'", Button.class);
    mimaBtDengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yzhm_bt_denglu, "field 'loginYzhmBtDenglu' and method 'onClick'");
    target.loginYzhmBtDenglu = Utils.castView(view, R.id.login_yzhm_bt_denglu, "field 'loginYzhmBtDenglu'", Button.class);
    yzhmBtDengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginBaselayout = Utils.findRequiredViewAsType(source, R.id.login_baselayout, "field 'loginBaselayout'", LinearLayout.class);
    target.loginYzhmEtTuwenCode = Utils.findRequiredViewAsType(source, R.id.login_yzhm_et_tuwen_code, "field 'loginYzhmEtTuwenCode'", EditText.class);
    // The last clickable view; like the others, it is cast, saved for unbind and wired to onClick.
    view = Utils.findRequiredView(source, R.id.login_yzhm_gettuwencode, "field 'loginYzhmGettuwencode' and method 'onClick'");
    target.loginYzhmGettuwencode = Utils.castView(view, R.id.login_yzhm_gettuwencode, "field 'loginYzhmGettuwencode'", ImageView.class);
    yzhmGettuwencodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginYzmdlTv = Utils.findRequiredViewAsType(source, R.id.login_yzmdl_tv, "field 'loginYzmdlTv'", TextView.class);
    target.loginMmdlTv = Utils.findRequiredViewAsType(source, R.id.login_mmdl_tv, "field 'loginMmdlTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call to unbind hits the check above.
    this.target = null;

    // Every bound field is set to null here, including views that have no listener.
    target.loginIvBack = null;
    target.loginMmdlLayout = null;
    target.loginYzmdlLayout = null;
    target.loginMimaEtPhone = null;
    target.loginMimaEtCode = null;
    target.loginMimaLayout = null;
    target.loginYzhmEtPhone = null;
    target.loginYzhmEtCode = null;
    target.loginYzhmGetCode = null;
    target.loginYzhmLayout = null;
    target.loginTvWjmm = null;
    target.loginTvZhuce = null;
    target.loginMimaBtDenglu = null;
    target.loginYzhmBtDenglu = null;
    target.loginBaselayout = null;
    target.loginYzhmEtTuwenCode = null;
    target.loginYzhmGettuwencode = null;
    target.loginYzmdlTv = null;
    target.loginMmdlTv = null;

    // Each listener is removed through the saved reference, because target.loginIvBack and the
    // others were already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mmdlLayoutView.setOnClickListener(null);
    mmdlLayoutView = null;
    yzmdlLayoutView.setOnClickListener(null);
    yzmdlLayoutView = null;
    yzhmGetCodeView.setOnClickListener(null);
    yzhmGetCodeView = null;
    tvWjmmView.setOnClickListener(null);
    tvWjmmView = null;
    tvZhuceView.setOnClickListener(null);
    tvZhuceView = null;
    mimaBtDengluView.setOnClickListener(null);
    mimaBtDengluView = null;
    yzhmBtDengluView.setOnClickListener(null);
    yzhmBtDengluView = null;
    yzhmGettuwencodeView.setOnClickListener(null);
    yzhmGettuwencodeView = null;
  }
}
