/*
 * Drives a bank card verification screen that collects a bank, card number, opening region, phone
 * number and SMS code, then sends them to the server. On start it fills the form from the user's
 * saved card record. If that record has cardpassed equal to "1", it locks the inputs, hides the
 * code row and uses a lighter re-confirmation request. Otherwise the user must request an SMS code
 * first, which stores an apply number, and then submit all fields with that number. The fields
 * shared between text watchers, pickers and click handlers are passed to updateSubmitButton after
 * each change. After a successful submit, sourceType decides whether to finish or open the next
 * authentication screen.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixrovio.universecard.entity.ProvinceBean;
import com.ixrovio.universecard.entity.ShengShiQuBean;
import com.ixrovio.universecard.entity.borrow.fastborrow.YhkRzhCodeInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.YhkRzhInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo2;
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

public class BankCardVerifyActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.yhkrzh_iv_gth)
    ImageView yhkrzhIvGth;
    @BindView(R.id.yhkrzh_tv_xuanze_leixing)
    TextView yhkrzhTvXuanzeLeixing;
    @BindView(R.id.yhkrzh_iv_khd_jiantou)
    ImageView yhkrzhIvKhdJiantou;
    @BindView(R.id.yhkrzh_tv_xuanze_khd)
    TextView yhkrzhTvXuanzeKhd;
    @BindView(R.id.yhkrzh_et_kahao)
    EditText yhkrzhEtKahao;
    @BindView(R.id.yhkrzh_et_phone)
    EditText yhkrzhEtPhone;
    @BindView(R.id.yhkrzh_et_code)
    EditText yhkrzhEtCode;
    @BindView(R.id.yhkrzh_layout_getcode)
    RelativeLayout yhkrzhLayoutGetcode;
    @BindView(R.id.yhkrzh_iv_xieyi)
    ImageView yhkrzhIvXieyi;
    @BindView(R.id.yhkrzh_tv_xieyi)
    TextView yhkrzhTvXieyi;
    @BindView(R.id.yhkrzh_bt_tijiao)
    Button yhkrzhBtTijiao;
    @BindView(R.id.yhkrzh_baselayout)
    LinearLayout yhkrzhBaselayout;
    @BindView(R.id.yhkrzh_tv_kahao)
    TextView yhkrzhTvKahao;
    @BindView(R.id.yhkrzh_tv_phone)
    TextView yhkrzhTvPhone;
    @BindView(R.id.yhkrzh_getCode)
    CountdownButton yhkrzhGetCode;
    @BindView(R.id.yhkrzh_layout_khd)
    RelativeLayout yhkrzhLayoutKhd;
    @BindView(R.id.yhkrzh_layout_leixing)
    RelativeLayout yhkrzhLayoutLeixing;

    private int sourceType;//1-收款银行卡 2-金卡认证 3-白金卡基础认证 4-分期卡基础认证 其他-收款银行卡
    /**
     * Loading dialog shared by every request in this screen. Each success and failure handler
     * dismisses it and sets it to null, and onPause does the same. Click paths create a new one
     * only when it is null, so at most one is held at a time.
     */
    private Dialog loadingDialog;
    /**
     * Created fresh on each bank-selector click; the selector view's confirm and cancel callbacks
     * dismiss it through this field.
     */
    private PopupWindow bankPopup;
    OptionsPickerView addressPicker;
    /**
     * Province entries; index i here lines up with index i of cityList, which the picker callback
     * relies on when it joins the two names.
     */
    ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();//存放县/市/区数据（二级）
    private LoginInfo loginInfo;

    private String bankName = "";
    private String cardNumber = "";
    private String openingAddress = "";
    private String phoneNumber = "";
    /**
     * Apply number returned by a successful SMS code request and sent back with the bind request;
     * stays "" if no code was ever obtained.
     */
    private String applyNo = "";
    private String smsCode = "";
    /**
     * Starts checked, so a fresh form only needs the five text values to enable submit.
     */
    private boolean agreementChecked = true;
    /**
     * Server flag read in fillCardInfo and set to "1" after a successful bind; "1" skips input
     * validation and switches submit to the re-confirmation request.
     */
    private String cardPassed = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yhkrzh;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The login record is used without a null check here and in every request, so a logged-in
        // session is a precondition for this screen.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        // Registered with the app-wide activity list; the back paths call removeLastActivity
        // before finish to keep that list in step.
        XianJinDaiApp.getInstance().addActivity(this);

        // A missing extra yields -1, which falls to the else branch and behaves like type 1
        // everywhere in this class.
        sourceType = getIntent().getIntExtra("from", -1);
        if (sourceType == 1) {
            toolbarTvName.setText("收款银行卡");
        } else if (sourceType == 2) {
            toolbarTvName.setText("金卡认证");
        } else if (sourceType == 3) {
            toolbarTvName.setText("白金卡基础认证");
        } else if (sourceType == 4) {
            toolbarTvName.setText("分期卡基础认证");
        } else {
            toolbarTvName.setText("收款银行卡");
        }

        // Watchers are attached before the card info arrives, so the setText calls in fillCardInfo
        // fire them and re-derive cardNumber and phoneNumber from the trimmed field text.
        bindInputListeners();

        initExtra();

        initAddressPicker();

        // Shown before the initial load; the load's success or failure handler dismisses it.
        loadingDialog = CommonUtils.showLoadDialog(this);
        loadBankInfo(loginInfo.getUserId());
    }

    private void initExtra() {

    }

    //填充用户银行卡信息
    private void fillCardInfo(YhkRzhInfo yhkRzhInfo) {
        // Each server value is mapped from null to "" so the length checks in updateSubmitButton
        // never meet a null.
        cardPassed = yhkRzhInfo.getData().getCardpassed() == null ? "" : yhkRzhInfo.getData().getCardpassed();
        bankName = yhkRzhInfo.getData().getBank() == null ? "" : yhkRzhInfo.getData().getBank();
        cardNumber = yhkRzhInfo.getData().getCard() == null ? "" : yhkRzhInfo.getData().getCard();
        openingAddress = yhkRzhInfo.getData().getAddress() == null ? "" : yhkRzhInfo.getData().getAddress();
        phoneNumber = yhkRzhInfo.getData().getMobile() == null ? "" : yhkRzhInfo.getData().getMobile();
        // An empty bank or address shows the placeholder label instead, while the field itself
        // stays "" and keeps submit disabled.
        yhkrzhTvXuanzeLeixing.setText("".equals(bankName) ? "选择银行" : bankName);
        yhkrzhEtKahao.setText(cardNumber);
        yhkrzhTvXuanzeKhd.setText("".equals(openingAddress) ? "请选择开户地" : openingAddress);
        yhkrzhEtPhone.setText(phoneNumber);
        // A passed card disables all inputs and hides the code row, because the re-confirmation
        // submit needs neither new values nor an SMS code.
        if ("1".equals(cardPassed)) {
            yhkrzhLayoutLeixing.setEnabled(false);
            yhkrzhEtKahao.setEnabled(false);
            yhkrzhLayoutKhd.setEnabled(false);
            yhkrzhEtPhone.setEnabled(false);
            yhkrzhLayoutGetcode.setVisibility(View.GONE);
        } else {
            yhkrzhLayoutLeixing.setEnabled(true);
            yhkrzhEtKahao.setEnabled(true);
            yhkrzhLayoutKhd.setEnabled(true);
            yhkrzhEtPhone.setEnabled(true);
            yhkrzhLayoutGetcode.setVisibility(View.VISIBLE);
        }
        // Run once more so a passed card enables submit at once, even with empty fields.
        updateSubmitButton(bankName, cardNumber, openingAddress, phoneNumber, smsCode, agreementChecked);
    }

    private void initAddressPicker() {
        // Builds the two-level region picker from two bundled JSON assets.
        addressPicker = new OptionsPickerView(BankCardVerifyActivity.this);
        //解析数据
        String cityJSON = JsonUtils.getJson(BankCardVerifyActivity.this, "province.json");
        String areaJSON = JsonUtils.getJson(BankCardVerifyActivity.this, "area.json");
        ShengShiQuBean shengShiQuBean = new ShengShiQuBean();
        // The instance created on the line above is replaced by this parsed result at once.
        shengShiQuBean = JsonUtils.getShengShiJson(cityJSON, areaJSON);
        provinceList = shengShiQuBean.getProvinceBeanList();
        cityList = shengShiQuBean.getCityList();

        //设置省、市两级联动
        addressPicker.setPicker(provinceList, cityList, true);
        //设置是否循环滚动
        addressPicker.setCyclic(false, false, false);
        //设置默认选中项
        addressPicker.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        addressPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1).getPickerViewText()
                        + " " + cityList.get(options1).get(option2);
                yhkrzhTvXuanzeKhd.setText(tx);
                // The stored address is the same joined text shown on screen, and it is sent
                // unchanged as the address field on submit.
                openingAddress = tx;
                updateSubmitButton(bankName, cardNumber, openingAddress, phoneNumber, smsCode, agreementChecked);
            }
        });
    }

    private void bindInputListeners() {
        //clear focus
        yhkrzhEtKahao.clearFocus();
        yhkrzhEtKahao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is what gets validated and sent, so leading or trailing spaces
                // typed by the user never reach the server.
                cardNumber = s.toString().trim();
                // The keyboard helper runs only when the length equals exactly 25; a paste that
                // skips past 25 does not trigger it.
                if (cardNumber.length() == 25) {
                    //当输入的银行卡长度为25位时结束输入，收起键盘
                    CommonUtils.yincangKeybord(yhkrzhEtKahao, BankCardVerifyActivity.this);
                }
                updateSubmitButton(bankName, cardNumber, openingAddress, phoneNumber, smsCode, agreementChecked);
            }
        });

        yhkrzhEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = s.toString().trim();
                // Same rule as the card field: only exactly 11 characters trigger the keyboard
                // helper.
                if (phoneNumber.length() == 11) {
                    //当输入的手机号长度为11位时结束输入，收起键盘
                    CommonUtils.yincangKeybord(yhkrzhEtPhone, BankCardVerifyActivity.this);
                }
                updateSubmitButton(bankName, cardNumber, openingAddress, phoneNumber, smsCode, agreementChecked);
            }
        });

        // When the countdown ends, onChangeOld relabels the button for a resend and enables it
        // again, since it was disabled when the request was sent.
        yhkrzhGetCode.setOnChangeListener(new CountdownButton.OnChangeListener() {
            @Override
            public void onChangeNew() {

            }

            @Override
            public void onChangeOld() {
                yhkrzhGetCode.setText("重发验证码", TextView.BufferType.NORMAL);
                yhkrzhGetCode.setEnabled(true);
            }
        });

        yhkrzhEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is only checked for being non-empty here; its value is passed to the
                // bind request as typed, after trimming.
                smsCode = s.toString().trim();
                updateSubmitButton(bankName, cardNumber, openingAddress, phoneNumber, smsCode, agreementChecked);
            }
        });
    }

    /**
     * Takes the values as arguments, but also reads the cardPassed field directly. Example: with
     * cardPassed "" and bank, card, address and phone filled but smsCode "", the second group
     * fails and the button is disabled. Typing a single digit into the code field enables it. With
     * cardPassed "1", it is enabled even when every string is empty.
     */
    private void updateSubmitButton(String bankName, String cardNumber, String address,
                                    String phone, String smsCode, boolean selectXieyi) {
        if ("1".equals(cardPassed) ||
                ((bankName.length() > 0) && (cardNumber.length() > 0) &&
                        (address.length() > 0) && (phone.length() > 0) &&
                        (smsCode.length() > 0) && selectXieyi)) {
            yhkrzhBtTijiao.setEnabled(true);
            // The background drawable is swapped along with the enabled state so the look matches
            // whether the button can be pressed.
            yhkrzhBtTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_jcxx_button_kedian));
        } else {
            yhkrzhBtTijiao.setEnabled(false);
            yhkrzhBtTijiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    @OnClick({R.id.yhkrzh_layout_leixing, R.id.yhkrzh_layout_khd, R.id.toolbar_iv_back,
            R.id.yhkrzh_bt_tijiao, R.id.yhkrzh_getCode, R.id.yhkrzh_layout_select_xieyi, R.id.yhkrzh_tv_xieyi})
    public void onClick(View view) {
        // Single handler for all the views bound in the annotation above; ids not listed there
        // never reach this switch.
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                // Back arrow removes this screen from the app's activity list, then finishes.
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
            case R.id.yhkrzh_layout_leixing:
                MobclickAgent.onEvent(BankCardVerifyActivity.this, "BankVerifyChooseBank");
                // Keyboards are closed first so the bottom popup and the picker are not covered by
                // the soft keyboard.
                hideKeyboards();
                showBankChooser(view);
                break;
            case R.id.yhkrzh_layout_khd:
                MobclickAgent.onEvent(BankCardVerifyActivity.this, "BankVerifyChooseAddress");
                hideKeyboards();
                addressPicker.show();
                break;
            case R.id.yhkrzh_getCode:
                // All three checks must pass to send a request. On failure, only the first failing
                // rule shows a toast, checked in the order phone, card, bank.
                if (CommonUtils.isPhoneCorrect(phoneNumber) && CommonUtils.isYhkCorrect(cardNumber) &&
                        bankName.length() > 0) {
                    // Disabled at once to block duplicate requests; the failure branches of
                    // requestSmsCode and the countdown end listener enable it again.
                    yhkrzhGetCode.setEnabled(false);
                    if (loadingDialog == null) {
                        loadingDialog = CommonUtils.showLoadDialog(this);
                    }
                    //验证码请求接口
                    requestSmsCode(loginInfo.getUserId(), phoneNumber, bankName, cardNumber);
                } else if (!CommonUtils.isPhoneCorrect(phoneNumber)) {
                    CommonUtils.showMyToast(BankCardVerifyActivity.this, "手机号格式错误", 2000);
                } else if (!CommonUtils.isYhkCorrect(cardNumber)) {
                    CommonUtils.showMyToast(BankCardVerifyActivity.this, "银行卡号格式错误", 2000);
                } else if (bankName.length() <= 0) {
                    CommonUtils.showMyToast(BankCardVerifyActivity.this, "银行名称错误", 2000);
                }
                break;
            case R.id.yhkrzh_layout_select_xieyi:
                // Toggling also redraws the check icon; unchecking always disables submit through
                // updateSubmitButton, since selectXieyi becomes false.
                agreementChecked = !agreementChecked;
                if (agreementChecked) {
                    yhkrzhIvXieyi.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_xieyi));
                } else {
                    yhkrzhBtTijiao.setEnabled(false);
                    yhkrzhIvXieyi.setBackgroundDrawable(getResources().getDrawable(R.drawable.register_xieyi_hui));
                }
                updateSubmitButton(bankName, cardNumber, openingAddress, phoneNumber, smsCode, agreementChecked);
                break;
            case R.id.yhkrzh_tv_xieyi:
                // Opens the protocol screen with a title extra and a numeric switch extra; both
                // are read by ProtocolActivity.
                Intent intent = new Intent();
                intent.setClass(BankCardVerifyActivity.this, ProtocolActivity.class);
                intent.putExtra("toWhere", "委托代扣款授权书");
                intent.putExtra("switch", 3);//委托代扣款授权书
                startActivity(intent);
                break;
            case R.id.yhkrzh_bt_tijiao:
                MobclickAgent.onEvent(BankCardVerifyActivity.this, "BankValidSubmit");
                hideKeyboards();
                // A passed card goes straight to re-confirmation without any format check;
                // otherwise card and phone must pass CommonUtils validation first.
                if ("1".equals(cardPassed)) {
                    if (loadingDialog == null) {
                        loadingDialog = CommonUtils.showLoadDialog(this);
                    }
                    submitVerifiedCard();
                } else {
                    //根据情况提交银行卡信息接口
                    if (CommonUtils.isYhkCorrect(cardNumber) && CommonUtils.isPhoneCorrect(phoneNumber)) {
                        if (loadingDialog == null) {
                            loadingDialog = CommonUtils.showLoadDialog(this);
                        }
                        //接口请求
                        submitBankCardInfo(loginInfo.getUserId(), phoneNumber, bankName, cardNumber, openingAddress, smsCode, applyNo);
                    } else if (!CommonUtils.isYhkCorrect(cardNumber)) {
                        CommonUtils.showMyToast(BankCardVerifyActivity.this, "银行卡号格式错误", 2000);
                    } else if (!CommonUtils.isPhoneCorrect(phoneNumber)) {
                        CommonUtils.showMyToast(BankCardVerifyActivity.this, "手机号格式错误", 2000);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitVerifiedCard() {
        // Re-confirmation request for an already passed card. Like the other three requests, it is
        // bound to the activity lifecycle, runs on the IO scheduler and delivers on the main
        // thread.
        RetrofitHelper.getApiService().getBankAgain("3", loginInfo.getToken(), loginInfo.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo2>() {
                    @Override
                    public void call(MessageNoDataInfo2 messageNoDataInfo2) {
                        handleResult(messageNoDataInfo2);
                    }

                    private void handleResult(MessageNoDataInfo2 messageNoDataInfo2) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        if ("success".equals(messageNoDataInfo2.status)) {
                            // mobile_passed "0" routes types 2, 3 and 4 to
                            // OperatorsVerifyActivity. Any other value routes type 2 to
                            // JinkaAuthentication and types 3 and 4 to BaiJinkaAuthentication.
                            // Type 1 and unknown types finish this screen in both cases.
                            if ("0".equals(messageNoDataInfo2.data.mobile_passed)) {//运营商未认证时
                                if (sourceType == 1) {
                                    XianJinDaiApp.getInstance().removeLastActivity();
                                    finish();
                                } else if (sourceType == 2) {//金卡认证
                                    startNextActivity(OperatorsVerifyActivity.class, "");
                                } else if (sourceType == 3) {//白金卡基础认证
                                    startNextActivity(OperatorsVerifyActivity.class, "");
                                } else if (sourceType == 4) {//分期卡基础认证
                                    startNextActivity(OperatorsVerifyActivity.class, "");
                                } else {
                                    XianJinDaiApp.getInstance().removeLastActivity();
                                    finish();
                                }
                            } else {//运营商已认证，直接下一步
                                if (sourceType == 1) {
                                    XianJinDaiApp.getInstance().removeLastActivity();
                                    finish();
                                } else if (sourceType == 2) {//金卡认证
                                    startNextActivity(JinkaAuthentication.class, "");
                                } else if (sourceType == 3) {//白金卡基础认证
                                    startNextActivity(BaiJinkaAuthentication.class, "");
                                } else if (sourceType == 4) {//分期卡基础认证
                                    startNextActivity(BaiJinkaAuthentication.class, "");
                                } else {
                                    XianJinDaiApp.getInstance().removeLastActivity();
                                    finish();
                                }
                            }
                        } else {
                            // A non-success status keeps the screen open and shows the server's
                            // message text.
                            CommonUtils.showMyToast(BankCardVerifyActivity.this, messageNoDataInfo2.msg, 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    private void handleFailure(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Any transport or parsing error shows one generic toast; the throwable
                        // itself is not inspected.
                        CommonUtils.showMyToast(BankCardVerifyActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    //隐藏键盘
    private void hideKeyboards() {
        //clear focus
        yhkrzhEtKahao.clearFocus();
        // Both editable fields lose focus before their keyboards are closed, so neither grabs
        // focus back and reopens input.
        yhkrzhEtPhone.clearFocus();
        CommonUtils.closeKeybord(yhkrzhEtKahao, BankCardVerifyActivity.this);
        CommonUtils.closeKeybord(yhkrzhEtPhone, BankCardVerifyActivity.this);
    }

    private void showBankChooser(View parentView) {
        // Inflated with no parent, so the popup's own width and height below set its size.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_selectyhk, null);
        SelectBankCardView selectYhkView = (SelectBankCardView) view.findViewById(R.id.popup_selectyhk);
        selectYhkView.setOnMyClickListener(new SelectBankCardView.OnMyClickListener() {
            @Override
            public void onQuedingClick(String bank) {
                // The chosen bank is both shown and stored, then submit is rechecked before the
                // popup closes.
                yhkrzhTvXuanzeLeixing.setText(bank);
                bankName = bank;
                updateSubmitButton(bankName, cardNumber, openingAddress, phoneNumber, smsCode, agreementChecked);
                bankPopup.dismiss();
            }

            @Override
            public void onQuxiaoClick() {
                bankPopup.dismiss();
            }
        });
        // The final true makes the popup focusable, so it takes key and outside-touch handling
        // while shown.
        bankPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bankPopup.setTouchable(true);
        bankPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 提交添加银行卡信息
     *
     * @param userId
     * @param mobile
     * @param bank
     * @param card
     * @param address
     * @param code
     * @param apply_no
     */
    public void submitBankCardInfo(String userId, String mobile, String bank, String card,
                                   String address, String code, String apply_no) {
        // Binds a new card using every form value plus the apply number from the earlier code
        // request.
        RetrofitHelper.getApiService().bindBankCard("3", loginInfo.getToken(), userId, mobile, bank, card, address, code, apply_no)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo messageNoDataInfo) {
                        handleResult(messageNoDataInfo);
                    }

                    private void handleResult(MessageNoDataInfo messageNoDataInfo) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        if ("success".equals(messageNoDataInfo.getStatus())) {
                            // Marking the card as passed means a later submit from this same
                            // screen, for example after returning from the next step, goes through
                            // re-confirmation instead of a second bind.
                            cardPassed = "1";
                            // Unlike re-confirmation, a successful bind sends types 2, 3 and 4 to
                            // OperatorsVerifyActivity no matter what the operator status is; type
                            // 1 and unknown types finish.
                            if (sourceType == 1) {
                                XianJinDaiApp.getInstance().removeLastActivity();
                                finish();
                            } else if (sourceType == 2) {//金卡认证
                                startNextActivity(OperatorsVerifyActivity.class, "");
                            } else if (sourceType == 3) {//白金卡基础认证
                                startNextActivity(OperatorsVerifyActivity.class, "");
                            } else if (sourceType == 4) {//分期卡基础认证
                                startNextActivity(OperatorsVerifyActivity.class, "");
                            } else {
                                XianJinDaiApp.getInstance().removeLastActivity();
                                finish();
                            }
                        } else {
                            CommonUtils.showMyToast(BankCardVerifyActivity.this, messageNoDataInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    private void handleFailure(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(BankCardVerifyActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    /**
     * 跳转到下一环节界面
     *
     * @param clazz
     * @param toWhere
     */
    private void startNextActivity(Class clazz, String toWhere) {
        // The current screen is not finished, so it stays on the back stack below the next step.
        // The toWhere argument does not reach the intent.
        Intent intent = new Intent();
        intent.setClass(BankCardVerifyActivity.this, clazz);
        // Forwards the same flow type so the next screen can pick its own title and routing.
        intent.putExtra("from", sourceType);
        startActivity(intent);
    }


    /**
     * 获取用户银行卡信息请求
     *
     * @param userId
     */
    public void loadBankInfo(String userId) {
        // Initial load started from initData; a success with null data leaves the form empty and
        // editable, with cardPassed still "".
        RetrofitHelper.getApiService().getBankCardInfo(userId, "3", loginInfo.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<YhkRzhInfo>() {
                    @Override
                    public void call(YhkRzhInfo yhkRzhInfo) {
                        handleResult(yhkRzhInfo);
                    }

                    private void handleResult(YhkRzhInfo yhkRzhInfo) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        if ("success".equals(yhkRzhInfo.getStatus())) {
                            // fillCardInfo reads getData() without checks of its own, so this null
                            // test is what keeps it safe from a missing payload.
                            if (yhkRzhInfo.getData() != null) {
                                fillCardInfo(yhkRzhInfo);
                            }
                        } else {
                            CommonUtils.showMyToast(BankCardVerifyActivity.this, yhkRzhInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    private void handleFailure(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(BankCardVerifyActivity.this, "连接服务器异常", 2000);
                    }
                });
    }


    /**
     * 验证码请求接口
     *
     * @param userId
     * @param mobile
     * @param name
     * @param card
     */
    public void requestSmsCode(String userId, String mobile, String name, String card) {
        // Sends phone, bank name and card number; a success carries the apply number needed by the
        // later bind request.
        RetrofitHelper.getApiService().sendBankVerifyCode(userId, "3", loginInfo.getToken(), mobile, name, card)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<YhkRzhCodeInfo>() {
                    @Override
                    public void call(YhkRzhCodeInfo yhkRzhCodeInfo) {
                        handleResult(yhkRzhCodeInfo);
                    }

                    private void handleResult(YhkRzhCodeInfo yhkRzhCodeInfo) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        if ("success".equals(yhkRzhCodeInfo.getStatus())) {
                            // The countdown starts only when an apply number comes back, and that
                            // number replaces any earlier one. A success status without it counts
                            // as a failure and re-enables the button.
                            if (yhkRzhCodeInfo.getData() != null && yhkRzhCodeInfo.getData().getApply_no() != null) {
                                yhkrzhGetCode.start();
                                applyNo = yhkRzhCodeInfo.getData().getApply_no();
                            } else {
                                yhkrzhGetCode.setEnabled(true);
                                CommonUtils.showMyToast(BankCardVerifyActivity.this, "获取短信验证码失败", 2000);
                            }
                        } else {
                            // Server-side refusals also re-enable the button so the user can retry
                            // after fixing the inputs.
                            yhkrzhGetCode.setEnabled(true);
                            CommonUtils.showMyToast(BankCardVerifyActivity.this, yhkRzhCodeInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    private void handleFailure(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        yhkrzhGetCode.setEnabled(true);
                        CommonUtils.showMyToast(BankCardVerifyActivity.this, "连接服务器异常", 2000);
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Drops any visible loading dialog when leaving the screen; a response arriving later
        // finds it null and skips the dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Pause and resume are each reported to the analytics agent to match the screen's visible
        // period.
        MobclickAgent.onPause(BankCardVerifyActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(BankCardVerifyActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same path as the toolbar arrow: remove from the app's activity
        // list, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
        }
        // The result is false for every key, including the handled back press, so the event is
        // also passed on to the default handling.
        return false;
    }
}
