/*
 * Shows a screen of extra verification items, collects the user's self-reported credit-record
 * answer, and submits the application. On start it reads stored login and push-tag data, then
 * fires two requests: one fills the item grid from getVerifyList, the other prefills the credit
 * answer and the phone carrier and location from getApproveInfo. Tapping an item launches either
 * the Moxie SDK data-import flow or ZmxyActivity, and both paths end by reloading the item list so
 * its status refreshes. Pressing next uploads push tags built from the stored tag data plus the
 * phone fields, then calls doAudit and, on success, opens MainActivity and closes this screen. A
 * single loadingDialog field is shared by every request, so each handler dismisses and nulls it
 * only if it is still set.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.tongdun.android.shell.FMAgent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.adapter.AuthenticationXtAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.Authentication.BaseAuthen;
import com.ixrovio.universecard.entity.JPushTagData;
import com.ixrovio.universecard.entity.borrow.ApplicationCarType;
import com.ixrovio.universecard.entity.borrow.fastborrow.RenZhengInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.authentication.ZmxyActivity;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.JsonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.MyLayoutManager;
import com.ixrovio.universecard.view.pickerview.OptionsPickerView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//白金卡认证
public class BaiJinkaAuthentication extends RxAppCompatBaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.baijinka_recycler)
    RecyclerView baijinkaRecycler;
    @BindView(R.id.baijinka_renzheng)
    RelativeLayout baijinkaRenzheng;
    @BindView(R.id.gzxx_bt_next)
    Button gzxxBtNext;
    @BindView(R.id.bjkrz_tv_rhzx)
    TextView bjkrzTvRhzx;
    @BindView(R.id.bjkrz_layout_rhzx)
    RelativeLayout bjkrzLayoutRhzx;
    /**
     * Single-column picker over renHangList; created once in setupViews and shown from the
     * credit-record row.
     */
    OptionsPickerView optionsPicker;
    /**
     * Rebuilt on every non-zmxy item tap, so each Moxie launch starts from a fresh parameter
     * object carrying the shared titleParams.
     */
    private MxParam moxieParam;
    private TitleParams titleParams;
    /**
     * Item list from the latest getVerifyList success, assigned from the same response field that
     * fed the adapter; click positions index into it, so it must stay in step with what the
     * adapter shows.
     */
    private List<BaseAuthen.DataBean.OtherListBean> otherList;
    private AuthenticationXtAdapter authenticationAdapter;
    private LoginInfo loginInfo;
    /**
     * Device token from FMAgent.onEvent, taken once in setupViews and sent with doAudit.
     */
    private String fmAgentToken;
    /**
     * True when any item in otherList has passed equal to "2"; recomputed from false on each list
     * load.
     */
    private boolean hasPassedItem = false;  //是否有认证项
    /**
     * Shared by both loads and the submit; null means no dialog is showing, which lets any handler
     * or onPause dismiss it at most once.
     */
    private Dialog loadingDialog;
    /**
     * Chosen credit-record answer; empty means none, which keeps the next button disabled in
     * updateNextButton and blocks submission in the click handler.
     */
    private String selectedRhzx = "";
    private ArrayList<String> renHangList;
    /**
     * Phone province, city and carrier come from getApproveInfo, trimmed, with "" when absent;
     * they feed the push tags on submit.
     */
    private String mobileProvince = "";
    private String mobileCompany = "";
    private String mobileCity = "";
    /**
     * Value of the "from" extra, -1 when absent; picks the toolbar title for 1, 3 or 4 (otherwise
     * the layout's own text stays) and is checked again after a successful submit.
     */
    private int fromType;
    /**
     * Stored push-tag data, updated with carrier and location on submit and replaced by a new
     * empty object after a successful JPush tag upload or a successful submit.
     */
    private JPushTagData jPushTagData;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_baijinkaauthentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setupViews must run first: it assigns loginInfo, which both loads below read for the
        // user id and token.
        setupViews();
        loadAuthenticationList();
        loadRenZhengInfo(loginInfo.getUserId());
    }

    private void setupViews() {
        fromType = getIntent().getIntExtra("from", -1);
        // Tag data is read from SharedPreferencesPaser here and held in the field until submit.
        jPushTagData = SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).getJPushTagData();
        if (fromType == 1) {
            toolbarTvName.setText("其他认证");
        } else if (fromType == 3) {
            toolbarTvName.setText("白金卡其他认证");
        } else if (fromType == 4) {
            toolbarTvName.setText("分期卡其他认证");
        }
        // 启动SDK，开始采集，并获取token fmAgentToken
        fmAgentToken = FMAgent.onEvent(BaiJinkaAuthentication.this);
        loginInfo = SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).getLoginMessage();
        // Created with 3 and with scrolling turned off through setScrollEnabled(false), so the
        // item list does not scroll on its own inside the page.
        MyLayoutManager myLayoutManager = new MyLayoutManager(BaiJinkaAuthentication.this, 3);
        myLayoutManager.setScrollEnabled(false);
        baijinkaRecycler.setLayoutManager(myLayoutManager);
        //初始化魔蝎数据采集style
        titleParams = new TitleParams.Builder()
                .leftNormalImgResId(R.drawable.toolbar_back)
                .leftPressedImgResId(R.drawable.toolbar_back)
                .titleColor(getResources().getColor(R.color.white))
                .backgroundColor(getResources().getColor(R.color.bottom_text))
                .immersedEnable(true)
                .build();

        optionsPicker = new OptionsPickerView(BaiJinkaAuthentication.this);
        // Options come from JsonUtils.getRenHangList; the picker index maps straight back into
        // this list in the select callback.
        renHangList = JsonUtils.getRenHangList();
        optionsPicker.setPicker(renHangList);
        // No wrap-around, and the wheel opens at the first entry.
        optionsPicker.setCyclic(false);
        optionsPicker.setSelectOptions(0);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first column index is used; the other two are ignored for a single
                // list.
                selectedRhzx = renHangList.get(options1);
                // Shows the first three characters plus "...", so a five-character entry such as
                // "ABCDE" is shown as "ABC...".
                bjkrzTvRhzx.setText(selectedRhzx.substring(0, 3)+"...");
                updateNextButton();
            }
        });
    }

    /**
     * Enables the next button and uses the clickable background only when an answer is selected;
     * an empty selectedRhzx gives the disabled look. loadAuthenticationList also sets this button
     * from hasPassedItem, so the response handled last decides its state.
     */
    private void updateNextButton() {
        if (selectedRhzx.length() > 0) {
            gzxxBtNext.setEnabled(true);
            gzxxBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_button_kedian));
        } else {
            gzxxBtNext.setEnabled(false);
            gzxxBtNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bukedian));
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Back closes the screen, the credit row opens the picker, and next submits once an answer is
     * chosen.
     */
    @OnClick({R.id.toolbar_iv_back, R.id.bjkrz_layout_rhzx, R.id.gzxx_bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.bjkrz_layout_rhzx:
                optionsPicker.show();
                break;
            case R.id.gzxx_bt_next:
                // Checked again here because the button can be enabled by the item-list load even
                // when no answer has been chosen.
                if ("".equals(selectedRhzx)) {
                    // 提示
                    CommonUtils.showMyToast(BaiJinkaAuthentication.this, "请先选择您近6个月人行征信逾期情况", 2000);
                } else {
                    // 提交认证
                    gzxxBtNext.setEnabled(false);
                    //指定友盟的自定义事件 （认证信息）
                    MobclickAgent.onEvent(BaiJinkaAuthentication.this, "VerifyInfo");
                    // The button was disabled just above so a second tap cannot send another
                    // audit. The location is prefixed "yys", so province "X" and city "Y" give
                    // "yysXY", or just "yys" when both are empty.
                    jPushTagData.setPhoneCarrier(mobileCompany);
                    jPushTagData.setPhoneLocation("yys" + mobileProvince + mobileCity);
                    // Saved before the upload so the stored data holds the new phone fields even
                    // if the upload callback never reports success.
                    SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).setJPushTagData(jPushTagData);
                    // Ten values go into a HashSet, so equal values collapse into one tag; for
                    // example a province equal to its city leaves nine entries.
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
                    uploadPushTags(jPushTagData, tagSet);
                    // Called right after starting the tag upload, without waiting for its
                    // callback, so the audit runs whatever the push result.
                    submitBorrowInfo();
                }
                break;
        }
    }

    /**
     * On MIUI subscribes to two MiPush topics only, carrier and location; elsewhere sends all ten
     * values as Getui tags when a client id exists, then always sets the JPush tags from tagSet.
     */
    private void uploadPushTags(JPushTagData jPushTagData, Set<String> tagSet) {
        if (CommonUtils.isMIUI()) {
            MiPushClient.subscribe(BaiJinkaAuthentication.this, jPushTagData.getPhoneCarrier(), null);
            MiPushClient.subscribe(BaiJinkaAuthentication.this, jPushTagData.getPhoneLocation(), null);
        } else {
            // A null client id skips the Getui tags, leaving only the JPush upload below.
            String cid = PushManager.getInstance().getClientid(BaiJinkaAuthentication.this);
            if (cid != null) {//个推
                // Same ten fields as tagSet but kept in an array, so duplicates are not merged
                // here.
                String[] tagsStr = new String[]{jPushTagData.getPhone(), jPushTagData.getPhoneCarrier(),
                        jPushTagData.getPhoneLocation(), jPushTagData.getName(), jPushTagData.getResidenceProvince(),
                        jPushTagData.getResidenceCity(), jPushTagData.getResidenceArea(), jPushTagData.getIdCard(),
                        jPushTagData.getIdCardYear(), jPushTagData.getIdCardSex()};
                Tag[] tags = new Tag[tagsStr.length];
                for (int i = 0; i < tagsStr.length; i++) {
                    Tag t = new Tag();
                    t.setName(tagsStr[i]);
                    tags[i] = t;
                }
                // The current time in milliseconds, as a string, serves as the serial number for
                // this setTag call.
                PushManager.getInstance().setTag(BaiJinkaAuthentication.this, tags, System.currentTimeMillis() + "");
            }
            //极光
            JPushInterface.setTags(BaiJinkaAuthentication.this, tagSet, new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    // Code 0 is success; the stored tag data is then replaced with an empty
                    // JPushTagData. Any other code leaves the saved data as it is.
                    if (code == 0) {
                        SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).setJPushTagData(new JPushTagData());
                    }
                }
            });
        }
    }

    /*
 * 获取认证信息
 * */
    public void loadRenZhengInfo(String userId) {
        //获取认证信息
        RetrofitHelper.getUserApi().getApproveInfo(userId).
                compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RenZhengInfo>() {
                    @Override
                    public void call(RenZhengInfo response) {
                        handleRenZhengInfo(response);
                    }

                    // On success closes the loading dialog and, when data is present, fills the
                    // credit answer and phone fields; a non-success status only shows the server
                    // message.
                    private void handleRenZhengInfo(RenZhengInfo response) {
                        if ("success".equals(response.getStatus())) {
                            // Dismissed only on a success status; a non-success response leaves
                            // the dialog to the list load, onPause or the next handler.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            if (response.getData() != null) {
                                // A null answer becomes "", which leaves the row at its
                                // placeholder text and the next button disabled.
                                selectedRhzx = response.getData().getRhzx() == null ? "" : response.getData().getRhzx();
                                String rhzx = selectedRhzx;
                                // With no answer the row shows the placeholder; otherwise it uses
                                // the same three-character shortening as the picker callback.
                                bjkrzTvRhzx.setText("".equals(rhzx) ? "请选择" : rhzx.substring(0, 3)+"...");
                                updateNextButton();
                                // Each phone field is trimmed, or "" when null, before being
                                // stored.
                                mobileProvince = response.getData().getMobile_province() == null ? "" : response.getData().getMobile_province().trim();
                                mobileCity = response.getData().getMobile_city() == null ? "" : response.getData().getMobile_city().trim();
                                mobileCompany = response.getData().getMobile_company() == null ? "" : response.getData().getMobile_company().trim();
                                // Carrier codes "1", "2" and "3" are swapped for carrier names;
                                // for example " 2 " is trimmed to "2" and replaced by the second
                                // name. Any other value, including a name already sent, is kept.
                                if ("1".equals(mobileCompany)) {
                                    mobileCompany = "中国联通";
                                } else if ("2".equals(mobileCompany)) {
                                    mobileCompany = "中国移动";
                                } else if ("3".equals(mobileCompany)) {
                                    mobileCompany = "中国电信";
                                }
                            }
                        } else {
                            CommonUtils.showMyToast(BaiJinkaAuthentication.this, response.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleRenZhengError(throwable);
                    }

                    // Any error from the call closes the dialog and shows a generic
                    // server-connection toast.
                    private void handleRenZhengError(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(BaiJinkaAuthentication.this, "连接服务器异常", 2000);
                    }
                });
    }

    /**
     * Loads the items for type "3" with the user's id and token; called at start, after each Moxie
     * callback and after the zmxy activity returns, so the grid reflects the latest pass states.
     */
    private void loadAuthenticationList() {
        // Reuses a dialog that is already showing rather than stacking a second one.
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(BaiJinkaAuthentication.this);
        }
        //获取认证信息
        RetrofitHelper.getAuthApi().getVerifyList("3", loginInfo.getUserId(), loginInfo.getToken()).
                compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAuthen>() {
                    @Override
                    public void call(BaseAuthen response) {
                        handleAuthenResponse(response);
                    }

                    // Builds a new adapter for each response instead of updating the old one, then
                    // reattaches the click listener to it.
                    private void handleAuthenResponse(BaseAuthen response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        if ("success".equals(response.status)) {
                            //渲染recycleview
                            authenticationAdapter = new AuthenticationXtAdapter(XianJinDaiApp.getInstance().getApplicationContext(), response.data.other_list);
                            baijinkaRecycler.setAdapter(authenticationAdapter);
                            authenticationAdapter.notifyDataSetChanged();
                            //设置点击事件
                            setItemClickListener(authenticationAdapter);
                            otherList = response.data.other_list;
                            // Reset before scanning so a reload where no item is passed turns the
                            // flag back off.
                            hasPassedItem = false;
                            // Stops at the first item whose passed value is "2"; for example
                            // passed values "0", "2", "1" set the flag at index 1.
                            for (int i = 0; i < otherList.size(); i++) {
                                if ("2".equals(otherList.get(i).passed)) {
                                    hasPassedItem = true;
                                    break;
                                }
                            }
                            // Any passed item makes the button clickable, independent of whether a
                            // credit answer is chosen; the click handler still checks
                            // selectedRhzx.
                            if (hasPassedItem) {
                                // 可点状态
                                gzxxBtNext.setEnabled(true);
                                gzxxBtNext.setBackgroundResource(R.drawable.selector_login_button_kedian);
                            } else {
                                // 不可点状态
                                gzxxBtNext.setEnabled(false);
                                gzxxBtNext.setBackgroundResource(R.drawable.login_button_bukedian);
                            }
                        } else {
                            CommonUtils.showMyToast(BaiJinkaAuthentication.this, response.msg, 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleAuthenError(throwable);
                    }

                    private void handleAuthenError(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(BaiJinkaAuthentication.this, "连接服务器异常", 2000);
                    }
                });

    }

    /**
     * Sends the audit with type "3", the user id, the device token, "1" and the chosen answer.
     */
    private void submitBorrowInfo() {
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(BaiJinkaAuthentication.this);
        }
        //提交借款信息
        RetrofitHelper.getAuthApi().doAudit("3", loginInfo.getUserId(), fmAgentToken, "1", selectedRhzx).
                compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplicationCarType>() {
                    @Override
                    public void call(ApplicationCarType response) {
                        handleBorrowResponse(response);
                    }

                    private void handleBorrowResponse(ApplicationCarType response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // On success the screen is removed from the app's activity list before
                        // MainActivity starts, then the stored tag data is cleared and this screen
                        // finishes.
                        if ("success".equals(response.status)) {
                            XianJinDaiApp.getInstance().getActivities().remove(BaiJinkaAuthentication.this);
                            if (fromType == 1) {
                                navigateTo(MainActivity.class);
                            } else {
                                navigateTo(MainActivity.class);
                            }
                            SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).setJPushTagData(new JPushTagData());
                            finish();
                        } else {
                            // A non-success status re-enables the button so the user can retry
                            // after reading the message.
                            gzxxBtNext.setEnabled(true);
                            CommonUtils.showMyToast(BaiJinkaAuthentication.this, response.msg, 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleBorrowError(throwable);
                    }

                    private void handleBorrowError(Throwable throwable) {
                        // Errors also re-enable the button, since it was disabled when submission
                        // started.
                        gzxxBtNext.setEnabled(true);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        Log.i("aaaaaaaaaaaa", throwable.toString());
                        CommonUtils.showMyToast(BaiJinkaAuthentication.this, "连接服务器异常", 2000);
                    }
                });

    }

    /**
     * Non-zmxy items open the Moxie SDK with the function for that item's type; zmxy opens
     * ZmxyActivity with the item's url under request code 1201.
     */
    private void setItemClickListener(final AuthenticationXtAdapter authenticationAdapter) {
        authenticationAdapter.setClickListener(new AuthenticationXtAdapter.ClickListener() {
            @Override
            public void onItemClick(int position) {
                // A fresh MxParam is built for every type except zmxy; it uses the phone number as
                // user id and sets quit-disable to true.
                if (!"zmxy".equals(otherList.get(position).type)) {
                    moxieParam = new MxParam();
                    moxieParam.setTitleParams(titleParams);
                    moxieParam.setUserId(loginInfo.getPhone());
                    moxieParam.setApiKey("YOUR_MOXIE_API_KEY");
                    moxieParam.setQuitDisable(true);
                }
                // Type strings map one to one onto SDK function names, except "xuexinwang", which
                // is sent as "chsi". A type not listed here gets no function set but still reaches
                // MoxieSDK.start below.
                switch (otherList.get(position).type) {
                    case "taobao":
                        //指定友盟的自定义事件 （淘宝）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionTaobao");
                        moxieParam.setFunction("taobao");
                        break;
                    case "jingdong":
                        //指定友盟的自定义事件 （京东）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionJindong");
                        moxieParam.setFunction("jingdong");
                        break;
                    case "email":
                        //指定友盟的自定义事件 （邮箱）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionMail");
                        moxieParam.setFunction("email");
                        break;
                    case "security":
                        //指定友盟的自定义事件 （社保）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionSecurity");
                        moxieParam.setFunction("security");
                        break;
                    case "fund":
                        //指定友盟的自定义事件 （公积金）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionFund");
                        moxieParam.setFunction("fund");
                        break;
                    case "alipay":
                        //指定友盟的自定义事件 （支付宝）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionAlipay");
                        moxieParam.setFunction("alipay");
                        break;
                    case "xuexinwang":
                        //指定友盟的自定义事件 （学信网）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionChst");
                        moxieParam.setFunction("chsi");
                        break;
                    case "zhengxin":
                        //指定友盟的自定义事件 （央行征信）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionZhengxin");
                        moxieParam.setFunction("zhengxin");
                        break;
                    case "zmxy":
                        //指定友盟的自定义事件 （芝麻）
                        MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionZmxy");
                        Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), ZmxyActivity.class);
                        intent.putExtra("name", "芝麻信用认证");
                        intent.putExtra("url", otherList.get(position).url);
                        // Request code 1201 must match the check in onActivityResult, which
                        // reloads the list when this activity returns.
                        startActivityForResult(intent, 1201);
                        break;
                }
                if (!"zmxy".equals(otherList.get(position).type)) {
                    // Started only for non-zmxy types, which are exactly the ones whose moxieParam
                    // was just built.
                    MoxieSDK.getInstance().start(BaiJinkaAuthentication.this, moxieParam, new MoxieCallBack() {
                        @Override
                        public boolean callback(MoxieContext context, MoxieCallBackData data) {
                            // The list reloads on every callback, whatever its code, so item
                            // states refresh while the SDK is still running.
                            loadAuthenticationList();//更新授权状态
                            if (data != null) {
                                Log.d("BigdataFragment", "MoxieSDK Callback Data : " + data.toString());
                                // Negative codes and 0 are failures shown as toasts, 2 means the
                                // task is still logging in or collecting, and 1 means collection
                                // finished.
                                switch (data.getCode()) {
                                    // Code -1 means the task never started; it only logs and
                                    // refreshes the current adapter.
                                    case -1:
                                        Log.d("BaiJinkaAuthentication", "任务未开始");
                                        authenticationAdapter.notifyDataSetChanged();
                                        break;
                                    case -2:
                                        Toast.makeText(BaiJinkaAuthentication.this, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                                        break;
                                    case -4:
                                        Toast.makeText(BaiJinkaAuthentication.this, "导入失败(" + data.getMessage() + ")", Toast.LENGTH_SHORT).show();
                                        break;
                                    case -3:
                                        Toast.makeText(BaiJinkaAuthentication.this, "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 0:
                                        Toast.makeText(BaiJinkaAuthentication.this, "导入失败", Toast.LENGTH_SHORT).show();
                                        break;

                                    // Code 2 is only logged; the final state is not delivered
                                    // here, so it is picked up by later list reloads.
                                    case 2: {
                                        if (data.isLoginDone()) {
                                            Log.d("BaiJinkaAuthentication", "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                        } else {
                                            Log.d("BaiJinkaAuthentication", "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                        }
                                        break;
                                    }

                                    // For code 1 the task type reported by the SDK is mapped to a
                                    // number that selects which completion event to record.
                                    case 1: {
                                        Log.d("BaiJinkaAuthentication", "任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                        int status_up = 0;
                                        // For example task type "chsi" gives 4 and the chsi
                                        // completion event; an unknown type gives -1 and the
                                        // generic completion event.
                                        switch (data.getTaskType()) {
                                            case "taobao":
                                                status_up = 1;
                                                break;
                                            case "jingdong":
                                                status_up = 2;
                                                break;
                                            case "alipay":
                                                status_up = 3;
                                                break;
                                            case "chsi":
                                                status_up = 4;
                                                break;
                                            case "fund":
                                                status_up = 5;
                                                break;
                                            case "zhengxin"://央行征信
                                                status_up = 6;
                                                break;
                                            case "email":
                                                status_up = 0;
                                                break;
                                            default:
                                                status_up = -1;
                                                break;
                                        }
                                        switch (status_up) {
                                            case 1:
                                                //指定友盟的自定义事件 （淘宝完成）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionTaobaoComplete");
                                                break;
                                            case 2:
                                                //指定友盟的自定义事件 （京东完成）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionJindongComplete");
                                                break;
                                            case 3:
                                                //指定友盟的自定义事件 （支付宝完成）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionAlipayComplete");
                                                break;
                                            case 4:
                                                //指定友盟的自定义事件 （学信网完成）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionChstComplete");
                                                break;
                                            case 5:
                                                //指定友盟的自定义事件 （公积金完成）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionFundComplete");
                                                break;
                                            case 6:
                                                //指定友盟的自定义事件 （央行征信完成）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionZhengxinComplete");
                                                break;
                                            case 0:
                                                //指定友盟的自定义事件 （邮箱完成）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionMailComplete");
                                                break;
                                            default:
                                                //指定友盟的自定义事件 （其他类型）
                                                MobclickAgent.onEvent(BaiJinkaAuthentication.this, "functionOtherComplete");
                                                break;
                                        }
                                        // Only code 1 closes the SDK context and returns true;
                                        // every other path falls through to return false.
                                        context.finish();
                                        return true;
                                    }
                                    default:
                                        break;
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onError(MoxieContext context, int errorCode, Throwable error) {
                            Log.e("BaiJinkaAuthentication", "onError, throwable=" + error.getMessage());
                            // Error code 1 shows a toast asking the user to verify again and
                            // returns true; other codes go to the default MoxieCallBack handling.
                            if (errorCode == 1) {
                                Toast.makeText(BaiJinkaAuthentication.this, "请重新认证", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            return super.onError(context, errorCode, error);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the zmxy request code triggers a reload, refreshing item status after that flow;
        // the result code is not checked.
        if (requestCode == 1201) {
            loadAuthenticationList();
        }
    }

    /**
     * Starts the given activity through the application context, with no extras.
     */
    public void navigateTo(Class targetActivity) {
        Intent intent = new Intent();
        intent.setClass(XianJinDaiApp.getInstance().getApplicationContext(), targetActivity);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dropped on pause; handlers of requests still in flight find it null and
        // skip dismissing it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * Pairs with MobclickAgent.onPause so analytics session timing covers each resume-to-pause
     * span.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }
}
