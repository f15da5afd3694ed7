/*
 * Drives a two-tab login screen: one tab logs in with phone, image captcha and an SMS code, the
 * other with phone and password. Text watchers copy each field into string fields and toggle the
 * matching submit button, while click handling validates those strings and starts a request. A
 * single loadingDialog field is shared by every request: it is created only when null, and each
 * result, error or onPause dismisses it and sets it back to null. A successful login saves a
 * LoginInfo, then either opens MainActivity or, when the server's passed flag is present and not
 * "1", shows a dialog leading to operator verification.
 */
package com.ixrovio.universecard.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageInfo;
import com.ixrovio.universecard.entity.common.MessageInfoWithPass;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.fastborrow.OperatorsVerifyActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.Md5Utils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.CountdownButton;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * RxAppCompatBaseActivity supplies the getLayoutResId, initData and initViews hooks overridden
 * here and the bindToLifecycle transformer used by every Rx request below.
 */
public class LoginActivity extends RxAppCompatBaseActivity implements View.OnClickListener {

    @BindView(R.id.login_iv_back)
    ImageView loginIvBack;
    @BindView(R.id.login_yzmdl_tv)
    TextView loginYzmdlTv;
    @BindView(R.id.login_yzmdl_layout)
    RelativeLayout loginYzmdlLayout;
    @BindView(R.id.login_mmdl_tv)
    TextView loginMmdlTv;
    @BindView(R.id.login_mmdl_layout)
    RelativeLayout loginMmdlLayout;
    @BindView(R.id.login_tv_wjmm)
    TextView loginTvWjmm;
    @BindView(R.id.login_tv_zhuce)
    TextView loginTvZhuce;
    @BindView(R.id.login_yzhm_et_phone)
    EditText loginYzhmEtPhone;
    @BindView(R.id.login_yzhm_et_tuwen_code)
    EditText loginYzhmEtTuwenCode;
    @BindView(R.id.login_yzhm_gettuwencode)
    ImageView loginYzhmGettuwencode;
    @BindView(R.id.login_yzhm_et_code)
    EditText loginYzhmEtCode;
    @BindView(R.id.login_yzhm_getCode)
    CountdownButton loginYzhmGetCode;
    @BindView(R.id.login_yzhm_bt_denglu)
    Button loginYzhmBtDenglu;
    @BindView(R.id.login_mima_et_phone)
    EditText loginMimaEtPhone;
    @BindView(R.id.login_mima_et_code)
    EditText loginMimaEtCode;
    @BindView(R.id.login_mima_bt_denglu)
    Button loginMimaBtDenglu;
    @BindView(R.id.login_yzhm_layout)
    LinearLayout loginYzhmLayout;
    @BindView(R.id.login_mima_layout)
    LinearLayout loginMimaLayout;
    @BindView(R.id.login_baselayout)
    LinearLayout loginBaselayout;
    /**
     * Trimmed copies of the password tab's phone and password fields, kept current by the text
     * watchers; they start empty so the length checks never see null.
     */
    private String passwordPhone = "";
    private String passwordInput = "";

    /**
     * Trimmed copies of the code tab's phone and SMS code fields, read by onClick,
     * updateCodeLoginButton and sendVerifyCode.
     */
    private String codePhone = "";
    private String codeInput = "";

    /**
     * fromPage holds the "from" intent extra and is null when the launching intent has none;
     * navigateTo forwards it. channelName is sent as the source argument of both login calls.
     */
    private String fromPage = "";
    private String channelName = "";

    private String PHONE = "";

    /**
     * Null means no loading dialog is showing; every path that shows one checks for null first so
     * repeated taps do not stack dialogs, and every path that hides one sets it back to null.
     */
    private Dialog loadingDialog;
    /**
     * Trimmed text of the image captcha field; sendVerifyCode sends it together with captchaToken,
     * and the get-code click requires exactly 5 characters.
     */
    private String captchaInput = "";
    // 验证码的token
    private String captchaToken = "";
    // 图形验证码加载次数
    private int captchaRetryCount = 1;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering with the application lets finishOtherActivities later close every other
        // screen while keeping this one.
        XianJinDaiApp.getInstance().addActivity(this);
        fromPage = getIntent().getStringExtra("from");
        channelName = CommonUtils.getChannelName(XianJinDaiApp.getInstance().getApplicationContext());
        addTextWatchers();
        // Code login is the starting tab; the password layout stays hidden until its header is
        // tapped.
        showCodeLoginTab();
        loginTvZhuce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 验证的token
        captchaToken = FMAgent.onEvent(this);
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(this);
        }
        // captchaToken is assigned just before this call, and the same value is reused for every
        // captcha refresh and for sendVerifyCode; the dialog shown above is the one this request's
        // callback dismisses.
        loadCaptcha(captchaToken);
    }

    /**
     * 加载图形验证码，解码失败时最多再请求两次
     *
     * @param captchaToken
     */
    private void loadCaptcha(final String captchaToken) {
        // A plain Retrofit enqueue, so on Android onResponse and onFailure run on the main thread
        // and may touch views directly.
        RetrofitHelper.registerService().createImgCode(captchaToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Dismissed before any branch so the dialog closes on an empty body, a retry
                    // or a decoded image alike.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    // A missing response or body stops here with a toast and leaves the previous
                    // captcha image in place.
                    if (response == null || response.body() == null) {
                        CommonUtils.showMyToast(LoginActivity.this, "连接服务器异常", 2000L);
                        return;
                    }
                    // bytes() reads the whole body and may throw IOException, which the catch
                    // below turns into a toast.
                    byte[] bytes = response.body().bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null when the bytes are not an image. With the
                    // counter starting at 1, failures move it to 2 and then 3, so at most three
                    // requests run in a row before the else branch is taken. The counter is not
                    // reset in this class, so once it has reached 3 later taps on the image get no
                    // automatic retry.
                    if (bitmap == null && captchaRetryCount < 3) {
                        captchaRetryCount = captchaRetryCount + 1;
                        loadCaptcha(captchaToken);
                    } else {
                        // The decoded bitmap is scaled to two dimension resources before being
                        // shown in loginYzhmGettuwencode, which is also the tap target for
                        // fetching a new captcha.
                        int captchaWidth = getResources().getDimensionPixelSize(R.dimen.biaozhuanxiangsu60);
                        int captchaHeight = getResources().getDimensionPixelSize(R.dimen.biaozhuanxiangsu25);
                        Bitmap bitmapZoom = CommonUtils.zoomImg(bitmap, captchaWidth, captchaHeight); //压缩
                        loginYzhmGettuwencode.setImageBitmap(bitmapZoom);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    CommonUtils.showMyToast(LoginActivity.this, "连接服务器异常", 2000L);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures dismiss the dialog and toast without retrying; the retry
                // counter only counts bodies that failed to decode.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                CommonUtils.showMyToast(LoginActivity.this, "连接服务器异常", 2000L);
            }
        });
    }

    /**
     * Attaches one watcher per input field plus a listener on the countdown button; each watcher
     * stores the trimmed text in its field and recomputes its tab's button state. Only lengths are
     * looked at here; the phone and password format checks run on click.
     */
    private void addTextWatchers() {
        loginYzhmEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codePhone = s.toString().trim();
                // Reaching 11 characters hides the keyboard and moves focus on, e.g. typing the
                // eleventh digit jumps straight to the captcha field.
                if (codePhone.length() == 11) {
                    CommonUtils.yincangKeybord(loginYzhmEtPhone, LoginActivity.this);
                    loginYzhmEtTuwenCode.requestFocus();
                }
                // All three current fields are passed, so the button reflects the latest values
                // even though only one of them changed.
                updateCodeLoginButton(codePhone, codeInput, captchaInput);
            }
        });
        loginYzhmGetCode.setOnChangeListener(new CountdownButton.OnChangeListener() {
            @Override
            public void onChangeOld() {
                // When the countdown button reports onChangeOld it is relabeled and re-enabled, so
                // the user can request another code.
                loginYzhmGetCode.setText("重发验证码", TextView.BufferType.NORMAL);
                loginYzhmGetCode.setEnabled(true);
            }

            @Override
            public void onChangeNew() {
            }

        });

        loginYzhmEtTuwenCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                captchaInput = s.toString().trim();
                // Five characters is the same captcha length the get-code click requires.
                if (captchaInput.length() == 5) {
                    CommonUtils.yincangKeybord(loginYzhmEtTuwenCode, LoginActivity.this);
                }
                updateCodeLoginButton(codePhone, codeInput, captchaInput);
            }
        });
        loginYzhmEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codeInput = s.toString().trim();
                // Six characters matches the only code length for which the login click calls
                // loginWithCode.
                if (codeInput.length() == 6) {
                    CommonUtils.yincangKeybord(loginYzhmEtCode, LoginActivity.this);
                }
                updateCodeLoginButton(codePhone, codeInput, captchaInput);
            }
        });
        loginMimaEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordPhone = s.toString().trim();
                // Unlike the code tab, this only moves focus to the password field and leaves the
                // keyboard open.
                if (passwordPhone.length() == 11) {
                    loginMimaEtCode.requestFocus();
                }
                updatePasswordLoginButton(passwordPhone, passwordInput);
            }
        });
        loginMimaEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordInput = s.toString().trim();
                // At 16 characters the keyboard is closed with closeKeybord rather than the
                // yincangKeybord helper used on the code tab.
                if (passwordInput.length() == 16) {
                    CommonUtils.closeKeybord(loginMimaEtCode, LoginActivity.this);
                }
                updatePasswordLoginButton(passwordPhone, passwordInput);
            }
        });
    }


    @Override
    public void initViews() {

    }

    @OnClick({R.id.login_iv_back, R.id.login_yzmdl_layout, R.id.login_mmdl_layout
            , R.id.login_yzhm_bt_denglu, R.id.login_yzhm_getCode
            , R.id.login_mima_bt_denglu, R.id.login_tv_wjmm, R.id.login_tv_zhuce, R.id.login_yzhm_gettuwencode})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv_back:
                finish();
                break;
            case R.id.login_yzmdl_layout:
                MobclickAgent.onEvent(this, "LoginValidCode");
                showCodeLoginTab();
                break;
            case R.id.login_mmdl_layout:
                MobclickAgent.onEvent(this, "LoginAccount");
                showPasswordLoginTab();
                break;
            case R.id.login_mima_bt_denglu:
                MobclickAgent.onEvent(this, "LoginClick");
                // Button enablement only requires non-empty fields, so the real format checks
                // happen here; the password is hashed with Md5Utils before it is passed to
                // loginWithPassword.
                if (CommonUtils.isPhoneCorrect(passwordPhone) && CommonUtils.isPwdCorrect(passwordInput)) {
                    if (loadingDialog == null) {
                        loadingDialog = CommonUtils.showLoadDialog(this);
                    }
                    loginWithPassword(passwordPhone, Md5Utils.encryptedByMd5(passwordInput), channelName);
                } else {
                    // Checks run in order and return after the first failure, so a bad phone plus
                    // a bad password produce only the phone toast.
                    if (!CommonUtils.isPhoneCorrect(passwordPhone)) {
                        CommonUtils.showMyToast(LoginActivity.this, "手机号格式错误", 2000L);
                        return;
                    }
                    if (!CommonUtils.isPwdCorrect(passwordInput)) {
                        CommonUtils.showMyToast(LoginActivity.this, "密码格式错误", 2000L);
                    }
                }
                break;
            case R.id.login_yzhm_gettuwencode:
                // Tapping the captcha image fetches a new image with the same captchaToken.
                if (loadingDialog == null) {
                    loadingDialog = CommonUtils.showLoadDialog(this);
                }
                loadCaptcha(captchaToken);
                break;
            case R.id.login_yzhm_getCode:
                MobclickAgent.onEvent(this, "LoginGeValidCode");
                // The phone must pass isPhoneCorrect and the captcha must be exactly 5 characters;
                // e.g. a valid phone with a 4-character captcha shows the captcha toast and sends
                // nothing.
                if (CommonUtils.isPhoneCorrect(codePhone) && captchaInput.length() == 5) {
                    // Disabled before the request so repeated taps cannot send several codes;
                    // sendVerifyCode re-enables it on failure.
                    loginYzhmGetCode.setEnabled(false);
                    if (loadingDialog == null) {
                        loadingDialog = CommonUtils.showLoadDialog(this);
                    }
                    // sendVerifyCode reads codePhone, captchaInput and captchaToken from fields,
                    // so it relies on the checks just made.
                    sendVerifyCode();
                } else {
                    if (!CommonUtils.isPhoneCorrect(codePhone)) {
                        CommonUtils.showMyToast(LoginActivity.this, "请输入正确的手机号", 2000L);
                        return;
                    }
                    if (captchaInput.length() != 5) {
                        CommonUtils.showMyToast(LoginActivity.this, "请输入正确的图形验证码", 2000L);
                    }
                }
                break;
            case R.id.login_yzhm_bt_denglu:
                MobclickAgent.onEvent(this, "LoginClick");
                // Only the phone and a 6-character code are checked; the captcha is not sent with
                // the login request itself.
                if (CommonUtils.isPhoneCorrect(codePhone) && codeInput.length() == 6) {
                    if (loadingDialog == null) {
                        loadingDialog = CommonUtils.showLoadDialog(this);
                    }
                    loginWithCode(codePhone, codeInput, channelName);
                } else {
                    if (!CommonUtils.isPhoneCorrect(codePhone)) {
                        CommonUtils.showMyToast(LoginActivity.this, "手机号格式错误", 2000L);
                        return;
                    }
                    if (codeInput.length() != 6) {
                        CommonUtils.showMyToast(LoginActivity.this, "验证码格式错误", 2000L);
                    }
                }
                break;
            case R.id.login_tv_wjmm:
                // Both links open RegisterActivity and differ only in the toWhere extra.
                navigateTo(RegisterActivity.class, "toXiugai");
                break;
            case R.id.login_tv_zhuce:
                navigateTo(RegisterActivity.class, "toZhuce");
                break;
        }
    }

    /**
     * 跳转
     *
     * @param cls
     */
    private void navigateTo(Class<?> cls, String toWhere) {
        // The intent targets the application context, but startActivity is still called on this
        // activity.
        Intent intent = new Intent();
        intent.setClass(XianJinDaiApp.getInstance().getApplicationContext(), cls);
        // toWhere carries the caller's argument; the login callbacks pass fromPage, so e.g. a
        // screen opened with from "x" reaches MainActivity with both toWhere and from set to "x".
        intent.putExtra("toWhere", toWhere);
        intent.putExtra("from", fromPage);
        startActivity(intent);
    }


    /**
     * 显示验证码登陆的tab
     */
    private void showCodeLoginTab() {
        // Swaps which form is visible and gives the selected tab header the gradient background
        // while the other header gets white.
        loginYzhmLayout.setVisibility(View.VISIBLE);
        loginMimaLayout.setVisibility(View.GONE);
        loginYzmdlTv.setTextColor(getResources().getColor(R.color.white));
        loginYzmdlTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_jianbian_bg));
        loginMmdlTv.setTextColor(getResources().getColor(R.color.my_jiekuan));
        loginMmdlTv.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        loginTvWjmm.setVisibility(View.GONE);
        // Edits loginTvZhuce's existing layout params in place, using the biaozhuanxiangsu120
        // dimension here and biaozhuanxiangsu160 on the password tab; the cast needs its parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) loginTvZhuce.getLayoutParams();
        rlp.topMargin = (int) getResources().getDimension(R.dimen.biaozhuanxiangsu120);
    }

    /**
     * Enables the button as soon as every field has at least one character, e.g. phone "1", code
     * "2" and captcha "a" enable it; format checks are left to onClick.
     */
    private void updateCodeLoginButton(String phone, String code, String captcha) {
        if (phone.length() >= 1 && code.length() >= 1 && captcha.length() >= 1) {
            loginYzhmBtDenglu.setEnabled(true);
            loginYzhmBtDenglu.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_button_kedian));
        } else {
            loginYzhmBtDenglu.setEnabled(false);
            loginYzhmBtDenglu.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    /**
     * 显示密码登陆的tab
     */
    private void showPasswordLoginTab() {
        loginMimaLayout.setVisibility(View.VISIBLE);
        loginYzhmLayout.setVisibility(View.GONE);
        loginMmdlTv.setTextColor(getResources().getColor(R.color.white));
        loginMmdlTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_jianbian_bg));
        loginYzmdlTv.setTextColor(getResources().getColor(R.color.my_jiekuan));
        loginYzmdlTv.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        loginTvWjmm.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) loginTvZhuce.getLayoutParams();
        rlp.topMargin = (int) getResources().getDimension(R.dimen.biaozhuanxiangsu160);
    }

    /**
     * Same rule as updateCodeLoginButton, applied to the password tab's two fields.
     */
    private void updatePasswordLoginButton(String phone, String password) {
        if (phone.length() >= 1 && password.length() >= 1) {
            loginMimaBtDenglu.setEnabled(true);
            loginMimaBtDenglu.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_button_kedian));
        } else {
            loginMimaBtDenglu.setEnabled(false);
            loginMimaBtDenglu.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    /**
     * 展示提示弹窗，确定后跳转运营商认证
     */
    private void showNoticeDialog(String title, String content, String buttonStr) {
        // Builds a one-button dialog from dialog_onebutton without a title bar.
        final Dialog telNoticeDialog = new Dialog(this);
        telNoticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        telNoticeDialog.setContentView(R.layout.dialog_onebutton);
        // A BitmapDrawable with no bitmap replaces the window's default dialog background.
        telNoticeDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView tv_title = (TextView) telNoticeDialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) telNoticeDialog.findViewById(R.id.tv_content);
        Button bt_buttone = (Button) telNoticeDialog.findViewById(R.id.bt_buttone);

        tv_title.setText(title);
        tv_content.setText(content);
        bt_buttone.setText(buttonStr);

        bt_buttone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telNoticeDialog.dismiss();
                //跳转
                XianJinDaiApp.getInstance().finishOtherActivities(LoginActivity.this);
                // On confirm every other activity is closed, operator verification is opened with
                // the integer extra from = 6, and this screen finishes; the login data was already
                // saved before the dialog appeared.
                Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), OperatorsVerifyActivity.class);
                intent.putExtra("from", 6);
                startActivity(intent);
                finish();

            }
        });
        // Non-cancelable, so back and outside taps cannot dismiss it; the button is the only way
        // out.
        telNoticeDialog.setCancelable(false);
        telNoticeDialog.show();
    }


    /**
     * Sends the phone, the already hashed password and the channel as source, passing 1 where
     * loginWithCode passes 2. compose(bindToLifecycle()) ties the subscription to this activity's
     * lifecycle; the call runs on an io thread and results arrive on the main thread.
     */
    public void loginWithPassword(String phone, String password, String source) {
        RetrofitHelper.loginService().loginByPassword(phone, password, 1, "3", source)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageInfoWithPass>() {
                    @Override
                    public void call(MessageInfoWithPass messageInfo) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Only status "success" counts; any other status shows the server's
                        // message and keeps the user on this screen.
                        if ("success".equals(messageInfo.getStatus())) {
                            String userId = messageInfo.getData().getUser_id();
                            String mobile = messageInfo.getData().getMobile();
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setUserId(userId);
                            loginInfo.setPhone(mobile);
                            // The stored token is the MD5 of the mobile number returned in the
                            // response data.
                            loginInfo.setToken(Md5Utils.encryptedByMd5(mobile));
                            SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).setLoginMessage(loginInfo);
                            //友盟统计-用户登录
                            MobclickAgent.onProfileSignIn(userId);

                            // A null passed flag and "1" both lead to MainActivity after closing
                            // other activities; any other value shows the notice dialog instead.
                            if (messageInfo.getData().getPassed() != null) {
                                if ("1".equals(messageInfo.getData().getPassed())) {
                                    XianJinDaiApp.getInstance().finishOtherActivities(LoginActivity.this);
                                    navigateTo(MainActivity.class, fromPage);
                                    finish();
                                } else {
                                    showNoticeDialog("提示", "运营商认证过期，请重新认证", "确定");
                                }
                            } else {
                                XianJinDaiApp.getInstance().finishOtherActivities(LoginActivity.this);
                                navigateTo(MainActivity.class, fromPage);
                                finish();
                            }
                        } else {
                            CommonUtils.showMyToast(LoginActivity.this, messageInfo.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors emitted by the request, such as network or parsing failures, end
                        // here; they only dismiss the dialog and toast.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(LoginActivity.this, "连接服务器异常", 2000L);
                    }
                });
    }

    public void loginWithCode(String phone, String code, String source) {
        // Same flow as loginWithPassword, sending the plain six-character code and 2 in place of
        // 1; the success handling is identical.
        RetrofitHelper.loginService().loginByCode(phone, code, 2, "3", source)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageInfoWithPass>() {
                    @Override
                    public void call(MessageInfoWithPass messageInfo) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        if ("success".equals(messageInfo.getStatus())) {
                            String userId = messageInfo.getData().getUser_id();
                            String mobile = messageInfo.getData().getMobile();
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setUserId(userId);
                            loginInfo.setPhone(mobile);
                            loginInfo.setToken(Md5Utils.encryptedByMd5(mobile));
                            SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).setLoginMessage(loginInfo);
                            //友盟统计-用户登录
                            MobclickAgent.onProfileSignIn(userId);
                            if (messageInfo.getData().getPassed() != null) {
                                if ("1".equals(messageInfo.getData().getPassed())) {
                                    XianJinDaiApp.getInstance().finishOtherActivities(LoginActivity.this);
                                    navigateTo(MainActivity.class, fromPage);
                                    finish();
                                } else {
                                    showNoticeDialog("提示", "运营商认证过期，请重新认证", "确定");
                                }
                            } else {
                                XianJinDaiApp.getInstance().finishOtherActivities(LoginActivity.this);
                                navigateTo(MainActivity.class, fromPage);
                                finish();
                            }
                        } else {
                            CommonUtils.showMyToast(LoginActivity.this, messageInfo.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(LoginActivity.this, "连接服务器异常", 2000L);
                    }
                });
    }

    public void sendVerifyCode() {
        // Takes codePhone, captchaToken and captchaInput from fields rather than parameters, so it
        // must follow the get-code checks in onClick.
        RetrofitHelper.loginService().sendLoginCode(codePhone, captchaToken, "3", captchaInput)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageInfo>() {
                    @Override
                    public void call(MessageInfo messageInfo) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // On success the countdown starts and keeps the button busy; on any other
                        // status it is re-enabled at once. The server's message is toasted in both
                        // cases.
                        if ("success".equals(messageInfo.getStatus())) {
                            loginYzhmGetCode.start();
                        } else {
                            //重新使启用
                            loginYzhmGetCode.setEnabled(true);
                        }
                        CommonUtils.showMyToast(LoginActivity.this, messageInfo.getMsg(), 2000L);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        //重新使启用
                        loginYzhmGetCode.setEnabled(true);
                        CommonUtils.showMyToast(LoginActivity.this, "连接服务器异常", 2000L);
                    }
                });
    }


    /**
     * 按下返回键时直接关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key's down event; returning false reports the event as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed here so a dialog does not outlive the visible screen; a later result then
        // finds null and skips dismissing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // onResume and onPause report to the analytics agent as a pair, so each visible period of
        // this screen is counted.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
}
