/*
 * Shows a credit-report screen where the user picks an overdue-status option from a picker and
 * submits it for review. initData reads the stored push tag data and login, then asks the server
 * for existing approval info, which can prefill the selection and fill the phone province, city
 * and carrier fields. Clicking next writes those phone fields into the tag data, registers push
 * tags and sends the audit request. On success the activity closes the other activities, opens
 * MainActivity and resets the stored tag data. The loading dialog is shared between the request
 * callbacks and onPause, and each clears the field after dismissing it.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.tongdun.android.shell.FMAgent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.JPushTagData;
import com.ixrovio.universecard.entity.borrow.ApplicationCarType;
import com.ixrovio.universecard.entity.borrow.fastborrow.RenZhengInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.JsonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.pickerview.OptionsPickerView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @file JinkaAuthentication
 * @brief 金卡认证页面
 */
public class JinkaAuthentication extends RxAppCompatBaseActivity {

    /**
     * The bound fields below are filled by the generated binding once the layout is inflated, and
     * set back to null by its unbind.
     */
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.borrow_authentication)
    LinearLayout borrow_authentication;
    @BindView(R.id.jkrz_tv_rhzx)
    TextView jkrzTvRhzx;
    @BindView(R.id.jkrz_layout_rhzx)
    RelativeLayout jkrzLayoutRhzx;

    @BindView(R.id.jinka_bt_next)
    Button jinkaBtNext;

    /**
     * Read once in initData; its user id is sent with both the approval-info request and the audit
     * request.
     */
    private LoginInfo loginInfo;
    /**
     * Returned by FMAgent.onEvent in initData and passed as one of the doAudit arguments.
     */
    private String deviceToken;

    OptionsPickerView optionsPicker;

    /**
     * The three phone fields stay empty strings until approval info arrives, so a submit before
     * that stores a location of just "yys" and an empty carrier.
     */
    private String mobileProvince = "";

    private String mobileCity = "";

    private String mobileCarrier = "";
    private ArrayList<String> rhzxOptions;
    /*========人行征信==========*/
    private String selectedRhzx = "";

    /**
     * Taken from the "from" intent extra, -1 when the extra is absent.
     */
    private int from;

    /**
     * Loaded from shared preferences, updated and saved again on submit, then replaced with an
     * empty object after a successful JPush tag call or audit.
     */
    private JPushTagData jPushTagData;

    /**
     * Created only by submitAuthentication and set back to null after each dismiss, so the next
     * submit creates a new one.
     */
    private Dialog loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jinkaauthentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTvName.setText("金卡认证");
        jPushTagData = SharedPreferencesPaser.getInstance(this).getJPushTagData();

        loginInfo = SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).getLoginMessage();
        from = getIntent().getIntExtra("from", -1);
        // Set before any user action, so the caller gets result code 1 however this activity
        // finishes.
        setResult(1);
        deviceToken = FMAgent.onEvent(this);

        // The response is delivered on the main thread, the same thread running initData, so the
        // picker and views are set up before its callback can run.
        loadRenZhengInfo(loginInfo.getUserId());

        optionsPicker = new OptionsPickerView<>(JinkaAuthentication.this);
        rhzxOptions = JsonUtils.getRenHangList();
        optionsPicker.setPicker(rhzxOptions);
        optionsPicker.setCyclic(false);
        // Only positions the wheel; selectedRhzx stays empty until the user confirms a choice.
        optionsPicker.setSelectOptions(0);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // options1 indexes rhzxOptions; the picker has a single column, so the other two
                // indexes are not read.
                selectedRhzx = rhzxOptions.get(options1);
                // Shows the first three characters plus an ellipsis, e.g. an option "ABCDEF" is
                // displayed as "ABC...".
                jkrzTvRhzx.setText(selectedRhzx.substring(0, 3) + "...");
                updateNextButtonState();
            }
        });
    }

    /**
     * 下一步按钮状态
     */
    private void updateNextButtonState() {
        // The button is enabled exactly when an option is selected; this runs after a picker
        // choice and after approval info is applied.
        if (selectedRhzx.length() > 0) {
            jinkaBtNext.setEnabled(true);
            jinkaBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_button_kedian));
        } else {
            jinkaBtNext.setEnabled(false);
            jinkaBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.toolbar_iv_back, R.id.toolbar_tv_name, R.id.jkrz_layout_rhzx,R.id.jinka_bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.jkrz_layout_rhzx:
                optionsPicker.show();
                break;
            case R.id.jinka_bt_next:
                if ("".equals(selectedRhzx)) {
                    CommonUtils.showMyToast(this, "请先选择您近6个月人行征信逾期情况", 2000L);
                } else {
                    // Disabled so a second tap cannot send another audit while one is pending; the
                    // failure paths of submitAuthentication enable it again.
                    jinkaBtNext.setEnabled(false);
                    MobclickAgent.onEvent(this, "VerifyInfo");
                    jPushTagData.setPhoneCarrier(mobileCarrier);
                    // The location tag is "yys" followed by province and city, e.g. province "P"
                    // and city "C" give "yysPC".
                    jPushTagData.setPhoneLocation("yys" + mobileProvince + mobileCity);
                    SharedPreferencesPaser.getInstance(this).setJPushTagData(jPushTagData);
                    // Ten values are added, but the HashSet keeps one copy of equal values, so
                    // fewer tags are sent when fields repeat.
                    Set<String> tagSet = new HashSet<>();
                    tagSet.add(jPushTagData.getPhone());
                    tagSet.add(jPushTagData.getPhoneCarrier());
                    tagSet.add(jPushTagData.getPhoneLocation());

                    tagSet.add(jPushTagData.getName());
                    tagSet.add(jPushTagData.getResidenceProvince());
                    tagSet.add(jPushTagData.getResidenceCity());
                    tagSet.add(jPushTagData.getResidenceArea());
                    tagSet.add(jPushTagData.getIdCard());
                    tagSet.add(jPushTagData.getIdCardYear());
                    tagSet.add(jPushTagData.getIdCardSex());

                    // Tag registration is started without waiting for its result before the audit
                    // request is sent.
                    setPushTags(jPushTagData, tagSet);

                    submitAuthentication();
                }
                break;
        }
    }
    /**
     * On MIUI only the carrier and location tags are passed, each through
     * MiPushClient.subscribe. Other devices get all ten values through PushManager (if it has a
     * client id) and through JPush.
     */
    private void setPushTags(JPushTagData jPushTagData, Set<String> tagSet) {
        if (CommonUtils.isMIUI()) {
            MiPushClient.subscribe(this, jPushTagData.getPhoneCarrier(), null);
            MiPushClient.subscribe(this, jPushTagData.getPhoneLocation(), null);
        } else {
            // PushManager tags are set only when it returns a client id; otherwise only JPush
            // receives the tags.
            if (PushManager.getInstance().getClientid(this) != null) {
                String[] sTags = new String[]{jPushTagData.getPhone(), jPushTagData.getPhoneCarrier(),
                        jPushTagData.getPhoneLocation(), jPushTagData.getName(), jPushTagData.getResidenceProvince(), jPushTagData.getResidenceCity(),
                        jPushTagData.getResidenceArea(), jPushTagData.getIdCard(), jPushTagData.getIdCardYear(), jPushTagData.getIdCardSex()};
                // Each string becomes a Tag in the same order; the current time in milliseconds is
                // passed as the last argument.
                Tag[] tags = new Tag[sTags.length];
                for (int i = 0; i < sTags.length; i++) {
                    Tag tag = new Tag();
                    tag.setName(sTags[i]);
                    tags[i] = tag;
                }
                PushManager.getInstance().setTag(this, tags, System.currentTimeMillis() + "");
            }
            JPushInterface.setTags(JinkaAuthentication.this, tagSet, new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    // Only code 0 resets the stored tag data to an empty object; other codes leave
                    // it as saved.
                    if (code == 0) {
                        SharedPreferencesPaser.getInstance(JinkaAuthentication.this).setJPushTagData(new JPushTagData());
                    }
                }
            });
        }
    }
    /**
     * @param  userId 用户登录ID
     * @description 获取认证信息
     */
    public void loadRenZhengInfo(String userId) {
        // bindToLifecycle ties the request to this activity's lifecycle; the network call runs on
        // the io scheduler.
        RetrofitHelper.getFastBorrowApi()
                .getApproveInfo(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RenZhengInfo>() {
                    @Override
                    public void call(RenZhengInfo info) {
                        handleAuthenticationInfo(info);
                    }

                    public void handleAuthenticationInfo(RenZhengInfo info) {
                        // Data is applied only when status is "success"; any other status shows
                        // the server's message in a toast.
                        if ("success".equals(info.getStatus())) {
                            if (null != loadingDialog) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            if (info.getData() != null) {
                                // A null value becomes "", which shows the "请选择" placeholder and
                                // keeps the next button disabled.
                                selectedRhzx = info.getData().getRhzx() == null ? "" : info.getData().getRhzx();
                                String str = selectedRhzx;
                                jkrzTvRhzx.setText("".equals(str) ? "请选择" : str.substring(0, 3) + "...");
                                updateNextButtonState();

                                mobileProvince = info.getData().getMobile_province() == null ? "" : info.getData().getMobile_province().trim();
                                mobileCity = info.getData().getMobile_city() == null ? "" : info.getData().getMobile_city().trim();
                                mobileCarrier = info.getData().getMobile_company() == null ? "" : info.getData().getMobile_company().trim();

                                // Numeric codes "1", "2" and "3" are replaced with carrier names;
                                // any other trimmed value is kept as is.
                                if ("1".equals(mobileCarrier)) {
                                    mobileCarrier = "中国联通";
                                } else if ("2".equals(mobileCarrier)) {
                                    mobileCarrier = "中国移动";
                                } else if ("3".equals(mobileCarrier)) {
                                    mobileCarrier = "中国电信";
                                }

                            }

                        } else {
                            CommonUtils.showMyToast(JinkaAuthentication.this, info.getMsg(), 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // On a network error the fields keep their defaults and a connection-failure
                    // toast is shown.
                    public void handleError(Throwable e) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(JinkaAuthentication.this, "连接服务器异常", 2000L);
                    }
                });
    }
    private void submitAuthentication() {
        // Reuses a dialog that is already showing instead of opening a second one.
        if (null == loadingDialog) {
            loadingDialog = CommonUtils.showLoadDialog(this);
        }

        // Sends fixed "3" and "1" values together with the user id, device token and selected
        // option.
        RetrofitHelper.getAuthApi()
                .doAudit("3", loginInfo.getUserId(), deviceToken, "1", selectedRhzx)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplicationCarType>() {
                    @Override
                    public void call(ApplicationCarType type) {
                        handleApplyResult(type);
                    }

                    public void handleApplyResult(ApplicationCarType type) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Success clears the activity stack down to this one, opens MainActivity,
                        // resets stored tag data and then finishes this activity.
                        if ("success".equals(type.status)) {
                            XianJinDaiApp.getInstance().finishOtherActivities(JinkaAuthentication.this);
                            if (from == 1) {
                                openActivity(MainActivity.class);
                            } else {
                                openActivity(MainActivity.class);
                            }
                            SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).setJPushTagData(new JPushTagData());
                            finish();
                        } else {
                            // Re-enabled so the user can try again after the server rejects the
                            // audit.
                            jinkaBtNext.setEnabled(true);
                            CommonUtils.showMyToast(JinkaAuthentication.this, type.msg, 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // Re-enables the button disabled on submit so a failed request can be
                        // retried.
                        jinkaBtNext.setEnabled(true);
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        Log.i("aaaaaaaaaaaa", e.toString());
                        CommonUtils.showMyToast(JinkaAuthentication.this, "连接服务器异常", 2000L);
                    }
                });
    }
    /**
     * 跳转到新的Activity
     * @param target Activity.class
     */
    public void openActivity(Class<?> target) {
        Intent intent = new Intent();
        // Only the component is taken from the application context; startActivity is called on
        // this activity.
        intent.setClass(XianJinDaiApp.getInstance().getApplicationContext(), target);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed when the activity is paused; a request still in flight finds the
        // field null and skips its own dismiss.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // MobclickAgent.onPause here pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
