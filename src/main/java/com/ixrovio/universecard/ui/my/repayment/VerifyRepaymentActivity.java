/*
 * Shows the repayment confirmation for the repayment ids passed in the intent: it loads the cards
 * and amounts from the server, lets the user pick a card, requests an SMS code and submits the
 * repayment. initData starts loadRepayInfo, and handleRepayInfo sets dataLoaded, which onClick
 * checks before handling any tap. A successful code reply stores four order values in fields that
 * submitRepay later sends, so they stay empty until a code request has succeeded. All three
 * requests share the loadDialog field: each caller opens a dialog into it, and each handler
 * dismisses it and sets it to null.
 */
package com.ixrovio.universecard.ui.my.repayment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.SelectYhkWithWbBean;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.my.QrhkGetCodeInfo;
import com.ixrovio.universecard.entity.my.QrhkInfo;
import com.ixrovio.universecard.entity.my.QrhkxxInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.CountdownButton;
import com.ixrovio.universecard.view.SelectBankCardWithDataView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 确认还款信息：选择银行卡、获取验证码并提交还款
 */
public class VerifyRepaymentActivity extends RxAppCompatBaseActivity {


    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.qrhkxx_layout_xuanze)
    RelativeLayout qrhkxxLayoutXuanze;
    @BindView(R.id.qrhkxx_layout_hkje_kongzhi)
    RelativeLayout qrhkxxLayoutHkjeKongzhi;
    @BindView(R.id.qrhkxx_layout_hkje)
    RelativeLayout qrhkxxLayoutHkje;
    @BindView(R.id.qrhkxx_baselayout)
    LinearLayout qrhkxxBaselayout;
    @BindView(R.id.qrhkxx_iv_yhk_jiantou)
    ImageView qrhkxxIvYhkJiantou;
    @BindView(R.id.qrhkxx_iv_hkje_jiantou)
    ImageView qrhkxxIvHkjeJiantou;
    @BindView(R.id.qrhkxx_tv_name)
    TextView qrhkxxTvName;
    @BindView(R.id.qrhkxx_tv_yhkname)
    TextView qrhkxxTvYhkname;
    @BindView(R.id.qrhkxx_tv_kahao)
    TextView qrhkxxTvKahao;
    @BindView(R.id.qrhkxx_et_phone)
    EditText qrhkxxEtPhone;
    @BindView(R.id.qrhkxx_et_code)
    EditText qrhkxxEtCode;
    @BindView(R.id.qrhkxx_getCode)
    CountdownButton qrhkxxGetCode;
    @BindView(R.id.qrhkxx_btton)
    Button qrhkxxBtton;
    @BindView(R.id.qrhkxx_tv_money)
    TextView qrhkxxTvMoney;
    @BindView(R.id.qrhkxx_tv_zonge)
    TextView qrhkxxTvZonge;
    @BindView(R.id.qrhkxx_tv_youhui)
    TextView qrhkxxTvYouhui;
    @BindView(R.id.qrhkxx_tv_shiji)
    TextView qrhkxxTvShiji;
    @BindView(R.id.qrhkxx_tv_youhui_type)
    TextView qrhkxxTvYouhuiType;
    /**
     * Built anew on every showCardSelectPopup call and dismissed by its own confirm or cancel
     * callback.
     */
    private PopupWindow selectCardPopup;
    /**
     * Holds one load dialog at a time; a new request overwrites the reference, and handlers and
     * onPause dismiss it and set it to null so a later handler skips it.
     */
    private Dialog loadDialog;
    private LoginInfo loginInfo;
    /**
     * Set true by fillRepayInfo when the server returns at least one card, or by confirming a card
     * in the popup.
     */
    private boolean hasSelectedCard = false;//选择银行卡标记
    /**
     * The current card's details; phone and verifyCode are also rewritten from the text fields by
     * the watchers in bindListeners.
     */
    private String bankName = "", cardTail = "", phone = "", verifyCode = "", cardId = "";
    //是否展开 金额明细
    private boolean amountExpanded = false;
    /**
     * Read from the intent extra and joined by CommonUtils.arrayToStr into repayIdsStr, which is
     * sent with every request.
     */
    private ArrayList<String> repayIds;
    private String repayIdsStr;
    /**
     * Taken from the repay info; an empty string or "0" is shown as no coupon, but the value is
     * sent as-is with the code and submit requests.
     */
    private String couponId = "";
    private Dialog successDialog;
    /**
     * True after any reply to loadRepayInfo, even one with a failure status, and false after a
     * network error.
     */
    private boolean dataLoaded = false;
    /**
     * Filled from a successful code reply with data and passed unchanged to submitRepay.
     */
    private String yibaoSupport = "", isFirst = "", cashloanOrderNo = "", cashloanPayOrderId = "";
    private String hostIP = "";   // 本机ip地址，获取不到传空串

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qrhkxx;
    }

    /**
     * The watchers are bound before the load starts, so when fillRepayInfo later sets the phone
     * field, the phone watcher runs and updates the submit button.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        repayIds = getIntent().getStringArrayListExtra("repayIds");
        repayIdsStr = CommonUtils.arrayToStr(repayIds);
        // The user id from the stored login info is sent with every request made here.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        // Registers in the app-wide activity list that removeLastActivity and
        // finishOtherActivities work on.
        XianJinDaiApp.getInstance().addActivity(this);
        toolbarTvName.setText("确认还款信息");
        // A null address becomes an empty string so the requests never receive null.
        hostIP = CommonUtils.getHostIP();
        if (hostIP == null) {
            hostIP = "";
        }
        bindListeners();

        // Stored so that handleRepayInfo or handleRepayInfoError can dismiss it.
        loadDialog = CommonUtils.showLoadDialog(this);
        loadRepayInfo(loginInfo.getUserId(), repayIdsStr);
    }

    /**
     * The last reply that passed the success check; it stays null until fillRepayInfo runs, and
     * while null the card popup opens with an empty list.
     */
    private QrhkInfo qrhkInfo;

    private void bindListeners() {
        qrhkxxGetCode.setOnChangeListener(new CountdownButton.OnChangeListener() {
            @Override
            public void onChangeNew() {

            }

            // Turns the countdown button into a re-send button and enables it again; onClick
            // disabled it before sending the code request.
            @Override
            public void onChangeOld() {
                qrhkxxGetCode.setText("重发验证码", TextView.BufferType.NORMAL);
                qrhkxxGetCode.setEnabled(true);
            }
        });
        qrhkxxEtPhone.clearFocus();
        qrhkxxEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Also runs when code calls setText on this field, so phone always ends up as the
            // trimmed field text; entering an 11th character moves focus to the code field.
            @Override
            public void afterTextChanged(Editable phoneStr) {
                phone = phoneStr.toString().trim();
                if (phone.length() == 11) {
                    qrhkxxEtCode.requestFocus();
                }
                updateSubmitButton(hasSelectedCard, phone, verifyCode);
            }
        });

        qrhkxxEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // At 8 characters the keyboard is hidden; the button state is updated on every change
            // regardless of length.
            @Override
            public void afterTextChanged(Editable codeStr) {
                verifyCode = codeStr.toString().trim();
                if (verifyCode.length() == 8) {
                    CommonUtils.yincangKeybord(qrhkxxEtCode, VerifyRepaymentActivity.this);
                }
                updateSubmitButton(hasSelectedCard, phone, verifyCode);
            }
        });
    }

    @Override
    public void initViews() {

    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitButton(boolean hasSelectedCard, String phone, String verifyCode) {
        if (hasSelectedCard && phone.length() >= 1 && verifyCode.length() >= 1) {
            qrhkxxBtton.setEnabled(true);
            qrhkxxBtton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_jcxx_button_kedian));
        } else {
            qrhkxxBtton.setEnabled(false);
            qrhkxxBtton.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    /**
     * The dataLoaded check covers every listed view, the back arrow included: before a successful
     * load, any of these taps opens the retry dialog instead of its own action.
     */
    @OnClick({R.id.qrhkxx_btton, R.id.qrhkxx_layout_hkje_kongzhi,
            R.id.qrhkxx_layout_xuanze, R.id.qrhkxx_getCode, R.id.toolbar_iv_back})
    public void onClick(View v) {
        if (!dataLoaded) {
            showErrorDialog("加载失败", "连接服务器失败，请检查网络及联网权限后重试", "重新加载");
            return;
        }
        switch (v.getId()) {
            case R.id.qrhkxx_layout_hkje_kongzhi:
                hideKeyboard();
                // The flag is flipped before the call, so successive taps alternate between expand
                // and collapse.
                amountExpanded = !amountExpanded;
                toggleAmountLayout(amountExpanded);
                break;
            case R.id.qrhkxx_layout_xuanze:
                hideKeyboard();
                showCardSelectPopup(v);
                break;
            case R.id.qrhkxx_getCode:
                // The phone is validated before the button is disabled, so an invalid number
                // leaves the button usable.
                if (!CommonUtils.isPhoneCorrect(phone)) {
                    CommonUtils.showMyToast(VerifyRepaymentActivity.this, "请输入正确的手机号", 2000);
                    return;
                }
                // Stays disabled until handleCodeResponse starts the countdown or a failure path
                // enables it again.
                qrhkxxGetCode.setEnabled(false);
                loadDialog = CommonUtils.showLoadDialog(VerifyRepaymentActivity.this);
                // The literal "3" is the confirm type; submitRepay sends the same literal.
                sendRepayCode(loginInfo.getUserId(), cardId, repayIdsStr, "3", couponId, hostIP);
                break;
            case R.id.qrhkxx_btton:
                // The analytics event is logged on every tap, before any validation.
                MobclickAgent.onEvent(this, "userRepayMoney");
                // When validation fails, only the first failing check is reported.
                if (CommonUtils.isPhoneCorrect(phone) && CommonUtils.isCodeCorrect(verifyCode)) {
                    loadDialog = CommonUtils.showLoadDialog(VerifyRepaymentActivity.this);
                    submitRepay(loginInfo.getUserId(), repayIdsStr, verifyCode, cardId, couponId, yibaoSupport,
                            isFirst, cashloanOrderNo, cashloanPayOrderId, hostIP);
                } else if (!CommonUtils.isPhoneCorrect(phone)) {
                    CommonUtils.showMyToast(VerifyRepaymentActivity.this, "手机号格式错误", 2000);
                } else if (!CommonUtils.isCodeCorrect(verifyCode)) {
                    CommonUtils.showMyToast(VerifyRepaymentActivity.this, "验证码个格式错误", 2000);
                }
                break;
            case R.id.toolbar_iv_back:
                // The activity is removed from the app list before finishing so the list does not
                // keep a finished activity.
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
        }
    }

    /**
     * Clears focus from both fields as well as closing the keyboard, so neither field takes focus
     * again when the popup or the amount layout appears.
     */
    private void hideKeyboard() {
        qrhkxxEtCode.clearFocus();
        qrhkxxEtPhone.clearFocus();
        CommonUtils.closeKeybord(qrhkxxEtCode, VerifyRepaymentActivity.this);
        CommonUtils.closeKeybord(qrhkxxEtPhone, VerifyRepaymentActivity.this);
    }

    /**
     * Turns each card in qrhkInfo into a SelectYhkWithWbBean with the account name, passing false
     * as the last argument, then builds a new popup around that list. The popup is created
     * focusable and shown at the bottom of the window that holds parentV.
     */
    private void showCardSelectPopup(View parentV) {
        ArrayList<SelectYhkWithWbBean> arrayList = new ArrayList<>();
        if (qrhkInfo != null) {
            for (int i = 0; i < qrhkInfo.getData().getCards_info().size(); i++) {
                arrayList.add(new SelectYhkWithWbBean(qrhkInfo.getData().getCards_info().get(i).getBank_img_url(),
                        qrhkInfo.getData().getName(), qrhkInfo.getData().getCards_info().get(i).getCard(),
                        qrhkInfo.getData().getCards_info().get(i).getMobile(), qrhkInfo.getData().getCards_info().get(i).getCard_id(),
                        qrhkInfo.getData().getCards_info().get(i).getBank_name(), false));
            }
        }

        View popupView = LayoutInflater.from(VerifyRepaymentActivity.this).inflate(R.layout.popup_selectyhkwithwh, null);
        SelectBankCardWithDataView myPopupView = (SelectBankCardWithDataView) popupView.findViewById(R.id.popup_selectyhk);
        myPopupView.setData(arrayList);
        RelativeLayout.LayoutParams popupParams = (RelativeLayout.LayoutParams) myPopupView.getLayoutParams();
        myPopupView.setOnMyClickListener(new SelectBankCardWithDataView.OnMyClickListener() {
            @Override
            public void onQuedingClick(String name, String kahao, String yushoujihaoma, String kaid, String yhkname) {
                // An empty bank name means no card was picked, so a toast is shown and the popup
                // stays open.
                if ("".equals(yhkname)) {
                    CommonUtils.showMyToast(VerifyRepaymentActivity.this, "请选择银行卡", 1000);
                } else {
                    qrhkxxTvName.setText(name);
                    bankName = yhkname;
                    cardTail = kahao;
                    // The phone is replaced by the card's stored mobile number; the setText below
                    // fires the phone watcher, which writes the trimmed text back into phone.
                    phone = yushoujihaoma;
                    cardId = kaid;
                    hasSelectedCard = true;
                    qrhkxxTvYhkname.setText(bankName);
                    qrhkxxTvKahao.setText("尾号" + cardTail);
                    qrhkxxEtPhone.setText(phone);
                    updateSubmitButton(hasSelectedCard, phone, verifyCode);
                    // Dismissed only after all fields are updated, so a confirmed card is always
                    // fully applied.
                    selectCardPopup.dismiss();
                }
            }

            @Override
            public void onQuxiaoClick() {
                selectCardPopup.dismiss();
            }
        });
        selectCardPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectCardPopup.setTouchable(true);
        selectCardPopup.showAtLocation(parentV, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Expanding rotates the arrow from 0 to 180 degrees and collapsing from -180 to 0, both over
     * 200 ms; -180 and 180 look the same, so the collapse starts from where the expand ended.
     * Visibility changes at once, without waiting for the animation.
     */
    private void toggleAmountLayout(boolean expand) {
        if (expand) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(qrhkxxIvHkjeJiantou, "rotation", 0F, 180F);
            animator.setDuration(200).start();
            qrhkxxLayoutHkje.setVisibility(View.VISIBLE);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(qrhkxxIvHkjeJiantou, "rotation", -180F, 0F);
            animator.setDuration(200).start();
            qrhkxxLayoutHkje.setVisibility(View.GONE);
        }
    }

    /**
     * The title and text are the fixed success strings whatever the type. The panel drops in from
     * one parent height above its place over 1000 ms, with an overshoot. The only caller shown
     * passes type 1; type 2 just closes the dialog.
     */
    private void showResultDialog(final int type) {
        successDialog = new Dialog(this);
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        successDialog.setContentView(R.layout.popup_tanchuk);
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own background is
        // visible.
        successDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        final RelativeLayout baseLayout = (RelativeLayout) successDialog.findViewById(R.id.tixian_layout);
        final TextView titleTv = (TextView) successDialog.findViewById(R.id.tixian_tv_title);
        final TextView contentTv = (TextView) successDialog.findViewById(R.id.tixian_tv_content);
        final TextView next = (TextView) successDialog.findViewById(R.id.tixian_tv_next);
        titleTv.setText("还款成功");
        contentTv.setText("还款成功，可查看交易账单");
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(1000);
        baseLayout.startAnimation(animation);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
                    animation.setInterpolator(new AnticipateInterpolator());
                    animation.setDuration(1000);
                    next.startAnimation(animation);
                    animation.setAnimationListener(
                            new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    successDialog.dismiss();
                                    // Every other registered activity is finished, this one is
                                    // kept, and MainActivity is started from here with toWhere set
                                    // to fromMe.
                                    XianJinDaiApp.getInstance().finishOtherActivities(VerifyRepaymentActivity.this);
                                    Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), MainActivity.class);
                                    intent.putExtra("toWhere", "fromMe");
                                    startActivity(intent);
                                    // This Handler is created on the main thread inside the
                                    // animation callback, so the delayed finish runs on the UI
                                    // thread 3000 ms later, after MainActivity has started.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            }
                    );
                } else if (type == 2) {
                    successDialog.dismiss();
                }
            }
        });
        // Not cancelable, so only the button closes the dialog.
        successDialog.setCancelable(false);
        successDialog.show();
    }

    /**
     * Whatever the title and texts, the button always dismisses the dialog and reloads the repay
     * info; the only caller passes load-failure wording.
     */
    private void showErrorDialog(String title, String contentStr, String buttonStr) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_onebutton);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        final TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
        final TextView contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        final Button button = (Button) dialog.findViewById(R.id.bt_buttone);
        titleTv.setText(title);
        contentTv.setText(contentStr);
        button.setText(buttonStr);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Opens a new load dialog for the reload, which handleRepayInfo or
                // handleRepayInfoError will dismiss.
                loadDialog = CommonUtils.showLoadDialog(VerifyRepaymentActivity.this);
                loadRepayInfo(loginInfo.getUserId(), repayIdsStr);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 获取还款验证码
     *
     * @param userId
     * @param cardId
     * @param repayIdsStr
     * @param confirmType
     * @param couponId
     */
    public void sendRepayCode(String userId, String cardId, String repayIdsStr,
                              String confirmType, String couponId, String hostIP) {
        // bindToLifecycle from the base activity ties the request to this activity's lifecycle.
        // The call runs on the io scheduler and its result arrives on the main thread, so the
        // handlers can update views.
        RetrofitHelper.getRepayService().sendRepayVerifyCode(userId, cardId, repayIdsStr, confirmType, couponId, hostIP)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QrhkGetCodeInfo>() {
                    @Override
                    public void call(QrhkGetCodeInfo qrhkGetCodeInfo) {
                        handleCodeResponse(qrhkGetCodeInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleCodeError(throwable);
                    }
                });
    }

    /**
     * On success the countdown starts and, when data is present, the four order values are stored
     * for submitRepay. On any other status the button is enabled again and the server message is
     * shown.
     */
    void handleCodeResponse(QrhkGetCodeInfo qrhkGetCodeInfo) {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        if ("success".equals(qrhkGetCodeInfo.getStatus())) {
            CommonUtils.showMyToast(VerifyRepaymentActivity.this, qrhkGetCodeInfo.getMsg(), 2000);
            qrhkxxGetCode.start();
            if (qrhkGetCodeInfo.getData() != null) {
                yibaoSupport = qrhkGetCodeInfo.getData().getYibao_support();
                isFirst = qrhkGetCodeInfo.getData().getIs_first();
                cashloanOrderNo = qrhkGetCodeInfo.getData().getCashloan_order_no();
                cashloanPayOrderId = qrhkGetCodeInfo.getData().getCashloan_pay_order_id();
            }
        } else {
            qrhkxxGetCode.setEnabled(true);
            CommonUtils.showMyToast(VerifyRepaymentActivity.this, qrhkGetCodeInfo.getMsg(), 2000);
        }
    }

    /**
     * Enables the code button again so the user can retry; the order fields keep any values from
     * an earlier success.
     */
    void handleCodeError(Throwable throwable) {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        qrhkxxGetCode.setEnabled(true);
        CommonUtils.showMyToast(VerifyRepaymentActivity.this, "连接服务器异常", 2000);
    }

    /**
     * 获取还款信息
     *
     * @param userId
     * @param repayIdsStr
     */
    public void loadRepayInfo(String userId, String repayIdsStr) {
        // The reply is handled on the main thread, so handleRepayInfo can safely fill the views.
        RetrofitHelper.getRepayService().getRepayCards(userId, repayIdsStr)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QrhkInfo>() {
                    @Override
                    public void call(QrhkInfo qrhkInfo) {
                        handleRepayInfo(qrhkInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleRepayInfoError(throwable);
                    }
                });
    }

    /**
     * dataLoaded becomes true before the status check, so after a failure status, taps go through
     * to their actions with whatever card data is already set, and only the server message is
     * shown.
     */
    void handleRepayInfo(QrhkInfo qrhkInfo) {
        dataLoaded = true;
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        if ("success".equals(qrhkInfo.getStatus()) && qrhkInfo.getData() != null) {
            fillRepayInfo(qrhkInfo);
        } else {
            CommonUtils.showMyToast(VerifyRepaymentActivity.this, qrhkInfo.getMsg(), 2000);
        }
    }

    /**
     * Clearing dataLoaded means the next tap on any bound view opens the retry dialog.
     */
    void handleRepayInfoError(Throwable throwable) {
        dataLoaded = false;
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        CommonUtils.showMyToast(VerifyRepaymentActivity.this, "连接服务器异常", 2000);

    }

    /**
     * Saves the reply for the card popup, takes the first card as the default and fills the views.
     * The amount is shown both as the headline and as the actual amount, next to the total and the
     * coupon saving in the expandable breakdown.
     */
    private void fillRepayInfo(QrhkInfo qrhkInfo) {
        this.qrhkInfo = qrhkInfo;
        //获取还款页面的银行卡信息
        if (qrhkInfo.getData().getCards_info().size() != 0) {
            bankName = qrhkInfo.getData().getCards_info().get(0).getBank_name();
            cardTail = qrhkInfo.getData().getCards_info().get(0).getCard();
            phone = qrhkInfo.getData().getCards_info().get(0).getMobile();
            hasSelectedCard = true;
            cardId = qrhkInfo.getData().getCards_info().get(0).getCard_id();
        }
        //是否有优惠券
        couponId = qrhkInfo.getData().getCoupon_id() == null ? "" : qrhkInfo.getData().getCoupon_id();
        if ("".equals(couponId) || "0".equals(couponId)) {
            qrhkxxTvYouhuiType.setTextColor(getResources().getColor(R.color.jcxx_name));
            qrhkxxTvYouhuiType.setText(getResources().getString(R.string.hkjh_youyouhui_wu));
        } else {
            qrhkxxTvYouhuiType.setTextColor(getResources().getColor(R.color.main_jiekuan_select));
            qrhkxxTvYouhuiType.setText(getResources().getString(R.string.hkjh_youyouhui));
        }
        qrhkxxTvMoney.setText(qrhkInfo.getData().getAmount() + "元");
        qrhkxxTvZonge.setText("总还款金额" + qrhkInfo.getData().getTotle_amount() + "元");
        qrhkxxTvYouhui.setText("优惠" + qrhkInfo.getData().getCoupons_amount() + "元");
        qrhkxxTvShiji.setText("实际还款金额" + qrhkInfo.getData().getAmount() + "元");
        qrhkxxTvYhkname.setText(bankName);
        qrhkxxTvName.setText(qrhkInfo.getData().getName());
        qrhkxxTvKahao.setText("尾号" + cardTail);
        qrhkxxEtPhone.setText(phone);
        // setText on the phone field has already updated the button through the watcher; this call
        // uses the same values again.
        updateSubmitButton(hasSelectedCard, phone, verifyCode);
    }

    /**
     * 提交还款信息
     *
     * @param userId
     * @param repayIdsStr
     * @param verifyCode
     * @param cardId
     * @param couponId
     * @param yibaoSupport
     * @param isFirst
     * @param cashloanOrderNo
     * @param cashloanPayOrderId
     */
    public void submitRepay(String userId, String repayIdsStr, String verifyCode, String cardId, String couponId,
                            String yibaoSupport, String isFirst, String cashloanOrderNo, String cashloanPayOrderId,
                            String hostIP) {
        // Uses the submit service rather than the one used for the info and code requests. The
        // order fields come from the last successful code reply and are empty if none has
        // succeeded.
        RetrofitHelper.getRepaySubmitService().doRepay(userId, repayIdsStr, verifyCode, cardId, "3",
                couponId, yibaoSupport, isFirst, cashloanOrderNo, cashloanPayOrderId, hostIP)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QrhkxxInfo>() {
                    @Override
                    public void call(QrhkxxInfo qrhkxxInfo) {
                        handleSubmitResponse(qrhkxxInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Success opens the result dialog with type 1; every other status shows the server message as
     * a toast, whatever the code value.
     */
    void handleSubmitResponse(QrhkxxInfo qrhkxxInfo) {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        if ("success".equals(qrhkxxInfo.getStatus())) {
            showResultDialog(1);
        } else {
            if (qrhkxxInfo.getCode() == null || "empty".equals(qrhkxxInfo.getCode())) {
                CommonUtils.showMyToast(VerifyRepaymentActivity.this, qrhkxxInfo.getMsg(), 2000);
            } else if ("00080537".equals(qrhkxxInfo.getCode())) {
                CommonUtils.showMyToast(VerifyRepaymentActivity.this, qrhkxxInfo.getMsg(), 2000);
            } else {
                CommonUtils.showMyToast(VerifyRepaymentActivity.this, qrhkxxInfo.getMsg(), 2000);
            }
        }
    }

    /**
     * Only the cause is tested: a timeout wrapped in another throwable waits 30000 ms before the
     * dialog is dismissed and the toast shown, while any other error, including an unwrapped
     * timeout, does so at once.
     */
    void handleSubmitError(Throwable throwable) {
        if (throwable.getCause() instanceof SocketTimeoutException) {
            // 超时时延迟30秒再关闭加载框并提示
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The null check is needed because onPause may already have dismissed and
                    // cleared the dialog during the delay.
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                        loadDialog = null;
                    }
                    CommonUtils.showMyToast(VerifyRepaymentActivity.this, "连接服务器异常", 2000);
                }
            }, 30000);
        } else {
            if (loadDialog != null) {
                loadDialog.dismiss();
                loadDialog = null;
            }
            CommonUtils.showMyToast(VerifyRepaymentActivity.this, "连接服务器异常", 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here stops the dialog from outliving the visible screen; a handler that runs
        // later finds null and skips the dismiss.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        // Paired with the onResume call below so the analytics session follows the activity's
        // visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Only a back key-down removes this activity from the app list and finishes it, whether or
        // not the data has loaded.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
        }
        // Returns false for every key, so the event is never reported as handled here.
        return false;
    }

}
