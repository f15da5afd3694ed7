/*
 * Runs the add-bank-card screen. The user picks a card type from a bottom popup and a
 * province/city from a two-level picker, then types a card number, phone and code, asks for a
 * verification code and submits the binding. Every input listener stores its trimmed value in a
 * matching field and then calls updateSubmitButton, so the submit button's enabled state is
 * recomputed after each change. A successful send-code response stores an apply number in applyNo,
 * and the later submit request carries it. Both network calls share the single loadDialog field,
 * which the result, error and onPause paths dismiss and clear.
 */
package com.ixrovio.universecard.ui.my.bankcard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.ProvinceBean;
import com.ixrovio.universecard.entity.ShengShiQuBean;
import com.ixrovio.universecard.entity.borrow.BangkaInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.JsonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.CountdownButton;
import com.ixrovio.universecard.view.SelectBankCardView;
import com.ixrovio.universecard.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Function: 添加银行卡
 */

public class BankCardAddActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.yhkadd_tv_xuanze_leixing)
    TextView yhkaddTvXuanzeLeixing;
    @BindView(R.id.yhkadd_layout_leixing)
    RelativeLayout yhkaddLayoutLeixing;
    @BindView(R.id.yhkadd_et_kahao)
    EditText yhkaddEtKahao;
    @BindView(R.id.yhkadd_tv_xuanze_khd)
    TextView yhkaddTvXuanzeKhd;
    @BindView(R.id.yhkadd_layout_khd)
    RelativeLayout yhkaddLayoutKhd;
    @BindView(R.id.yhkadd_et_phone)
    EditText yhkaddEtPhone;
    @BindView(R.id.yhkadd_getCode)
    CountdownButton yhkaddGetCode;
    @BindView(R.id.yhkadd_et_code)
    EditText yhkaddEtCode;
    @BindView(R.id.yhkadd_iv_xieyi)
    ImageView yhkaddIvXieyi;
    @BindView(R.id.yhkadd_tv_xieyi)
    TextView yhkaddTvXieyi;
    @BindView(R.id.yhkadd_bt_tijiao)
    Button yhkaddBtTijiao;
    /**
     * Read once in initData; its user id is sent with both the send-code and the submit requests.
     */
    private LoginInfo loginInfo;
    /**
     * These five strings start empty, and updateSubmitButton enables submit only when all of them
     * are non-empty.
     */
    private String selectedCardType = "";
    private String cardNumber = "";
    /**
     * Holds the same text the region TextView shows: the province alone for the six names listed
     * in the picker listener, otherwise the province, a space and the city.
     */
    private String region = "";
    private String phone = "";
    private String code = "";
    @BindView(R.id.yhkadd_baselayout)
    LinearLayout yhkaddBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    /**
     * Replaced by a new PopupWindow each time the type row is tapped; the popup's listeners
     * dismiss whichever window this field holds.
     */
    private PopupWindow popupWindow;
    /**
     * Starts true, so until the agreement row is tapped only the five strings gate the submit
     * button.
     */
    private boolean agreed = true;
    /**
     * Shared by both requests; it is set when a request starts and nulled wherever it is
     * dismissed, so a late response after onPause skips the dismiss.
     */
    private Dialog loadDialog;
    /**
     * Empty until a send-code response succeeds; submit sends whatever it holds at that moment.
     */
    private String applyNo = "";
    OptionsPickerView pickerView;
    /**
     * provinces and cities are parallel lists: cities.get(i) holds the city names for
     * provinces.get(i), and the picker listener relies on this shared index.
     */
    ArrayList<ProvinceBean> provinces = new ArrayList<>();
    ArrayList<List<String>> cities = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yhkadd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The login info must load before any click handler runs, because the send-code and submit
        // paths read its user id.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        toolbarTvName.setText("添加银行卡");
        initPicker();
        initListeners();
    }

    private void initPicker() {
        pickerView = new OptionsPickerView<>(this);
        // The two JSON texts are merged by getShengShiJson into the province list and the
        // per-province city lists that feed the picker.
        String provinceJson = JsonUtils.getJson(this, "province.json");
        String areaJson = JsonUtils.getJson(this, "area.json");
        ShengShiQuBean shengShiQuBean = new ShengShiQuBean();
        shengShiQuBean = JsonUtils.getShengShiJson(provinceJson, areaJson);
        provinces = shengShiQuBean.getProvinceBeanList();
        cities = shengShiQuBean.getCityList();
        // Only two levels are supplied, so the third option index passed to the listener is not
        // used.
        pickerView.setPicker(provinces, cities, true);
        pickerView.setCyclic(false, false, false);
        // Preselects the first province and its first city each time the picker opens for the
        // first time.
        pickerView.setSelectOptions(0, 0, 0);// 设置默认选中的三级项目
        //监听确定选择按钮
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes both provinces and cities. For example, choosing province index
                // 2 and city index 1 reads provinces.get(2) and cities.get(2).get(1).
                String province = provinces.get(options1).getPickerViewText();
                String showName = "";
                // For these six entries only the province name is shown, with no city appended.
                if ("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) ||
                        "重庆市".equals(province) || "澳门".equals(province) || "香港".equals(province)) {
                    //直辖市，中国特别行政区
                    showName = provinces.get(options1).getPickerViewText();
                } else {
                    showName = provinces.get(options1).getPickerViewText() + " " + cities.get(options1).get(option2);
                }
                yhkaddTvXuanzeKhd.setText(showName);
                // The region field must be updated before the button check below, because
                // updateSubmitButton reads the values passed to it.
                region = showName;
                //判断可点否
                updateSubmitButton(selectedCardType, cardNumber, region, phone, code, agreed);
            }
        });
    }

    /**
     * Attaches the countdown listener and three text watchers. Each watcher writes its field
     * before rechecking the submit button.
     */
    private void initListeners() {
        //重发验证码倒计时监听
        yhkaddGetCode.setOnChangeListener(new CountdownButton.OnChangeListener() {
            @Override
            public void onChangeOld() {
                // When the CountdownButton reports this change, the button becomes a resend button
                // and is enabled again. This undoes the setEnabled(false) done when a code was
                // requested.
                yhkaddGetCode.setText("重发验证码", TextView.BufferType.NORMAL);
                yhkaddGetCode.setEnabled(true);
            }

            @Override
            public void onChangeNew() {
            }
        });
        //银行卡号的监听
        yhkaddEtKahao.clearFocus();
        yhkaddEtKahao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is trimmed, so input made only of spaces counts as empty and keeps
                // submit disabled.
                cardNumber = s.toString().trim();
                // At exactly 25 characters the keyboard is hidden through a CommonUtils helper.
                // Other lengths leave it open.
                if (cardNumber.length() == 25) {
                    CommonUtils.yincangKeybord(yhkaddEtKahao, BankCardAddActivity.this);
                }
                updateSubmitButton(selectedCardType, cardNumber, region, phone, code, agreed);
            }
        });
        //手机号的监听
        yhkaddEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                // Once 11 characters are typed, focus moves to the code field.
                if (phone.length() == 11) {
                    yhkaddEtCode.requestFocus();
                }
                updateSubmitButton(selectedCardType, cardNumber, region, phone, code, agreed);
            }
        });
        //验证码的监听
        yhkaddEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                // At 8 characters the keyboard is closed.
                if (code.length() == 8) {
                    CommonUtils.closeKeybord(yhkaddEtCode, BankCardAddActivity.this);
                }
                updateSubmitButton(selectedCardType, cardNumber, region, phone, code, agreed);
            }
        });
    }

    /**
     * Checks only that each value is non-empty and that agreed is set. The format checks on card
     * number, phone and code run later, in the submit click. The two drawables switch the button
     * between its enabled and disabled look.
     */
    private void updateSubmitButton(String selectedCardType, String cardNumber, String region,
                                    String phone, String code, boolean agreed) {
        if (selectedCardType.length() >= 1
                && cardNumber.length() >= 1
                && region.length() >= 1
                && phone.length() >= 1
                && code.length() >= 1
                && agreed) {
            yhkaddBtTijiao.setEnabled(true);
            yhkaddBtTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_jcxx_button_kedian));
        } else {
            yhkaddBtTijiao.setEnabled(false);
            yhkaddBtTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Inflates a new popup view each time it is called. The animation slides the picker from one
     * full height below its resting place (Y 1.0) up to rest (Y 0.0) over 300 ms.
     */
    private void showCardTypePopup(View parent) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_selectyhk, null);
        SelectBankCardView bankCardView = (SelectBankCardView) popupView.findViewById(R.id.popup_selectyhk);
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mShowAction.setDuration(300);
        bankCardView.startAnimation(mShowAction);
        bankCardView.setOnMyClickListener(new SelectBankCardView.OnMyClickListener() {
            @Override
            public void onQuedingClick(String str) {
                // Confirming a type updates the label, the field and the button state before the
                // popup closes.
                yhkaddTvXuanzeLeixing.setText(str);
                selectedCardType = str;
                //判断可点否
                updateSubmitButton(selectedCardType, cardNumber, region, phone, code, agreed);
                popupWindow.dismiss();
            }

            @Override
            public void onQuxiaoClick() {
                popupWindow.dismiss();
            }
        });
        // The fourth argument makes the popup focusable. It is shown at the bottom of the window
        // that holds parent.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts the given activity with two extras: "toWhere" and a "switch" value of 3.
     */
    private void openActivity(Class c, String toWhere) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        intent.putExtra("toWhere", toWhere);
        intent.putExtra("switch", 3);//从 添加银行卡 界面 跳转到 其他界面
        startActivity(intent);
    }

    /**
     * A single handler serves all seven bound ids. The ViewBinding class routes each click here,
     * and the switch picks the case from the view id.
     */
    @OnClick({R.id.toolbar_iv_back, R.id.yhkadd_layout_leixing, R.id.yhkadd_layout_khd,
            R.id.yhkadd_layout_select_xieyi, R.id.yhkadd_tv_xieyi, R.id.yhkadd_getCode,
            R.id.yhkadd_bt_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.yhkadd_layout_leixing:
                //选择银行卡类别
                hideKeyboards();
                showCardTypePopup(view);
                break;
            case R.id.yhkadd_layout_khd:
                //选择银行卡开户行
                hideKeyboards();
                pickerView.show();
                break;
            case R.id.yhkadd_getCode:
                //手机号码是否正确
                if (CommonUtils.isPhoneCorrect(phone)) {
                    //发送请求 发送验证码
                    yhkaddGetCode.setEnabled(false);
                    loadDialog = CommonUtils.showLoadDialog(this);
                    requestSendCode(phone, selectedCardType, cardNumber, "3", loginInfo.getUserId());
                } else {
                    CommonUtils.showMyToast(this, "请输入正确的手机号", 2000);
                }
                break;
            case R.id.yhkadd_layout_select_xieyi:
                //同意协议 和 不同意 协议的 是否已读
                hideKeyboards();
                // Flips the agreement flag, swaps the checkbox image to match, then rechecks the
                // submit button.
                agreed = !agreed;
                if (agreed) {
                    yhkaddIvXieyi.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_xieyi));
                } else {
                    yhkaddIvXieyi.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_xieyi_hui));
                }
                //判断可点否
                updateSubmitButton(selectedCardType, cardNumber, region, phone, code, agreed);
                break;
            case R.id.yhkadd_tv_xieyi:
                //协议
                hideKeyboards();
                // The link's own text is passed as the "toWhere" extra.
                openActivity(ProtocolActivity.class, yhkaddTvXieyi.getText().toString().trim());
                break;
            case R.id.yhkadd_bt_tijiao:
                //提交
                if (CommonUtils.isYhkCorrect(cardNumber) && CommonUtils.isPhoneCorrect(phone)
                        && CommonUtils.isCodeCorrect(code)) {
                    loadDialog = CommonUtils.showLoadDialog(this);
                    submitBankCard(phone, selectedCardType, cardNumber, 3, loginInfo.getUserId(),
                            region, code, applyNo);
                } else {
                    // Only the first failing check shows a toast, in the order card, phone, code.
                    // For example, a bad card number together with a bad phone shows only the card
                    // message.
                    if (!CommonUtils.isYhkCorrect(cardNumber)) {
                        CommonUtils.showMyToast(this, "银行卡号格式错误", 2000);
                    } else if (!CommonUtils.isPhoneCorrect(phone)) {
                        CommonUtils.showMyToast(this, "手机号格式错误", 2000);
                    } else if (!CommonUtils.isCodeCorrect(code)) {
                        CommonUtils.showMyToast(this, "验证码格式错误", 2000);
                    }
                }
                break;
        }
    }

    /**
     * Clears focus from all three inputs and closes the keyboard for each one, so no field keeps
     * the keyboard open.
     */
    private void hideKeyboards() {
        yhkaddEtCode.clearFocus();
        yhkaddEtKahao.clearFocus();
        yhkaddEtPhone.clearFocus();
        CommonUtils.closeKeybord(yhkaddEtCode, this);
        CommonUtils.closeKeybord(yhkaddEtKahao, this);
        CommonUtils.closeKeybord(yhkaddEtPhone, this);
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread.
     * bindToLifecycle ends the subscription when the activity's lifecycle ends, so neither
     * callback runs after that.
     */
    private void requestSendCode(String phone, String card_kind, String bank_number,
                                 String character, String user_id) {
        RetrofitHelper.borrowService()
                .sendVerifyCode(phone, card_kind, bank_number, character, user_id)
                .compose(this.<BangkaInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BangkaInfo>() {
                    @Override
                    public void call(BangkaInfo bangkaInfo) {
                        handleSendCodeResult(bangkaInfo);
                    }

                    public void handleSendCodeResult(BangkaInfo bangkaInfo) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        // Only on success does the countdown start and applyNo get the returned
                        // apply number. In both cases the server's message is shown.
                        if ("success".equals(bangkaInfo.getStatus())) {
                            yhkaddGetCode.start();
                            applyNo = bangkaInfo.getData().getApply_no();
                        } else {
                            yhkaddGetCode.setEnabled(true);
                        }
                        CommonUtils.showMyToast(BankCardAddActivity.this, bangkaInfo.getMsg(), 2000);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSendCodeError(throwable);
                    }

                    // On a network error the loading dialog closes and the code button is enabled
                    // again, so the user can retry.
                    public void handleSendCodeError(Throwable e) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        yhkaddGetCode.setEnabled(true);
                        CommonUtils.showMyToast(BankCardAddActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    /**
     * Same threading and lifecycle binding as requestSendCode. The character argument is the int 3
     * here, while requestSendCode sends the string "3".
     */
    public void submitBankCard(String phone, String cardKindStr, String bank_number,
                               int character, String user_id, String provice_city,
                               String code, String apply_no) {
        RetrofitHelper.myService()
                .bindBankCard(phone, cardKindStr, bank_number, character, user_id, provice_city, code, apply_no)
                .compose(this.<MessageNoDataInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo info) {
                        handleSubmitResult(info);
                    }

                    public void handleSubmitResult(MessageNoDataInfo info) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        // On success a short toast is shown and the screen finishes after 1000 ms.
                        // The Handler is created on the main thread because observeOn delivers
                        // results there.
                        if ("success".equals(info.getStatus())) {
                            CommonUtils.showMyToast(BankCardAddActivity.this, info.getMsg(), 800);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            // On failure the screen stays open with its inputs intact and shows
                            // the server's message for 2000 ms.
                            CommonUtils.showMyToast(BankCardAddActivity.this, info.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }

                    // The submit button is not disabled during the request, so this path only
                    // closes the dialog and shows the connection error.
                    public void handleSubmitError(Throwable e) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        CommonUtils.showMyToast(BankCardAddActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed on pause so it does not outlive the visible screen. Any callback
        // that runs later finds null and skips the dismiss.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        // The analytics pause and resume calls are paired with the matching lifecycle callbacks.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
