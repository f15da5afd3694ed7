/*
 * Shows the verification screen as two non-scrolling, three-column grids: one for five fixed base
 * steps and one for extra data sources, both filled from a single getVerifyList request.
 * loadAuthenticationData fetches the list, builds new adapters, records which base steps passed
 * and rebinds the click handlers, which read those flags to decide whether an item may open. Base
 * items open form activities; extra items either open ZmxyActivity or start a MoxieSDK import
 * task. Returning from a form or ZmxyActivity, or any MoxieSDK callback, triggers a fresh load so
 * the grids and flags follow server state. initData must run first, since it sets loginInfo,
 * userId, token and titleParams, which later calls read.
 */
package com.ixrovio.universecard.ui.authentication;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.adapter.AuthenticationAdapter;
import com.ixrovio.universecard.adapter.AuthenticationXtAdapter;
import com.ixrovio.universecard.base.RxLazyFragment;
import com.ixrovio.universecard.entity.Authentication.BaseAuthen;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.borrow.fastborrow.BankCardVerifyActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.BaseInfoActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.ContactsInfoActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.OperatorsVerifyActivity;
import com.ixrovio.universecard.ui.borrow.fastborrow.WorkInfoActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AuthenticationFragment extends RxLazyFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_authentication;
    }


    /**
     * Toolbar styling built once in initData and attached to the MxParam of each MoxieSDK task
     * started from the extra grid.
     */
    private TitleParams titleParams;

    /**
     * Request code for the base form activities; onActivityResult reloads the list on any result
     * carrying it.
     */
    private static int requestCodeVerify = 1000;
    private static int requestCodeSecondary = 1001;

    private AuthenticationAdapter baseAdapter;
    private AuthenticationXtAdapter otherAdapter;

    @BindView(R.id.rz_jc_gridview)
    RecyclerView cjRecyclerView;
    @BindView(R.id.rz_xt_gridview)
    RecyclerView xtRecyclerView;

    /**
     * Each successful load points these at the server's new lists rather than refilling them.
     * Click handlers index otherList by grid position, so it must stay the list the current
     * adapter shows.
     */
    private List<BaseAuthen.DataBean.BaseListBean> baseList;
    private List<BaseAuthen.DataBean.OtherListBean> otherList;

    private String userId;
    private String token;

    /**
     * Set from base_list entries 0 to 4 on each successful load. personalInfoPassed gates every
     * grid item except base item 0.
     */
    private boolean personalInfoPassed = false;
    private boolean workInfoPassed = false;
    private boolean contactsInfoPassed = false;
    private boolean bankCardInfoPassed = false;
    private boolean operatorsInfoPassed = false;
    /**
     * True when any other_list entry has passed equal to "2"; recomputed on each successful load.
     */
    private boolean hasPendingOtherAuth = false;

    /**
     * Non-null only while a request is in flight; the success, error and onPause paths dismiss it
     * and set it back to null.
     */
    private Dialog loadingDialog;
    private LoginInfo loginInfo;
    /**
     * Rebuilt on each click of a non-zmxy extra item; the type switch then sets its function
     * before MoxieSDK starts.
     */
    private MxParam mxParam;


    @Override
    public void initData(Bundle bundle) {
        Log.i("aaaaaaaaaaaaaaaaaaaa","AuthenticatinFragment");
        // Login details come from shared preferences; userId and token go with every list request.
        loginInfo = SharedPreferencesPaser.getInstance(XianJinDaiApp.getInstance().getApplicationContext()).getLoginMessage();
        userId = loginInfo.getUserId();
        token = loginInfo.getToken();
        otherList = new ArrayList<>();
        baseList = new ArrayList<>();
        // Both grids use three columns with scrolling turned off.
        MyLayoutManager baseLayoutManager = new MyLayoutManager(obtainActivity(), 3);
        baseLayoutManager.setScrollEnabled(false);
        cjRecyclerView.setLayoutManager(baseLayoutManager);

        MyLayoutManager otherLayoutManager = new MyLayoutManager(obtainActivity(), 3);
        otherLayoutManager.setScrollEnabled(false);
        xtRecyclerView.setLayoutManager(otherLayoutManager);

        titleParams = new TitleParams.Builder()
                .leftNormalImgResId(R.drawable.toolbar_back)
                .leftPressedImgResId(R.drawable.toolbar_back)
                .titleColor(getContext().getResources().getColor(R.color.white))
                .backgroundColor(getContext().getResources().getColor(R.color.bottom_text))
                .immersedEnable(true)
                .build();
        // First load. Later loads come from onActivityResult and from MoxieSDK callbacks.
        loadAuthenticationData();

    }

    /**
     * Requests the verification list (first argument fixed at "3") on an IO thread and handles the
     * reply on the main thread. compose(bindToLifecycle()) ties the subscription to the fragment's
     * lifecycle.
     */
    private void loadAuthenticationData() {
        // Reuses a dialog that is already open, so overlapping loads show only one.
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(obtainActivity());
        }

        RetrofitHelper.authenticationService().getVerifyList("3", userId, token)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAuthen>() {
                    @Override
                    public void call(BaseAuthen authen) {
                        // The dialog is dismissed before the status check so it closes even when
                        // the server reports failure.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                       Log.i("aaaaaaaaaazmxy","返回请求了");
                        // Only status "success" updates the grids. Any other status shows the
                        // server's msg for 2000 ms and keeps the previous lists and flags.
                        if ("success".equals(authen.status)) {
                            otherList.clear();
                            baseList.clear();
                            baseList = authen.data.base_list;
                            // New adapters are created on every load, so the click listeners bound
                            // to the old ones no longer apply.
                            baseAdapter = new AuthenticationAdapter(XianJinDaiApp.getInstance().getApplicationContext(), baseList);
                            cjRecyclerView.setAdapter(baseAdapter);
                            baseAdapter.notifyDataSetChanged();

                            otherList = authen.data.other_list;
                            otherAdapter = new AuthenticationXtAdapter(XianJinDaiApp.getInstance().getApplicationContext(), otherList);
                            xtRecyclerView.setAdapter(otherAdapter);
                            otherAdapter.notifyDataSetChanged();

                            // Positions 0 to 4 are read as personal, work, contacts, bank card and
                            // operator steps. The server must return at least five entries in that
                            // order; fewer would throw IndexOutOfBoundsException here.
                            String personalInfoResult = baseList.get(0).passed;
                            String workInfoResult = baseList.get(1).passed;
                            String contactInfoResult = baseList.get(2).passed;
                            String bankInfoResult = baseList.get(3).passed;
                            String operatorInfoResult = baseList.get(4).passed;

                            // Only the exact string "1" counts as passed. Any other value,
                            // including null, clears the flag; for example, passed="2" gives
                            // false.
                            if ("1".equals(personalInfoResult)) {
                                personalInfoPassed = true;
                            } else {
                                personalInfoPassed = false;
                            }

                            if ("1".equals(workInfoResult)) {
                                workInfoPassed = true;
                            } else {
                                workInfoPassed = false;
                            }

                            if ("1".equals(contactInfoResult)) {
                                contactsInfoPassed = true;
                            } else {
                                contactsInfoPassed = false;
                            }

                            if ("1".equals(bankInfoResult)) {
                                bankCardInfoPassed = true;
                            } else {
                                bankCardInfoPassed = false;
                            }

                            if ("1".equals(operatorInfoResult)) {
                                operatorsInfoPassed = true;
                            } else {
                                operatorsInfoPassed = false;
                            }

                            List<BaseAuthen.DataBean.OtherListBean> otherInfoList = authen.data.other_list;
                            // Reset before the scan so an earlier load's value cannot carry over;
                            // the loop stops at the first "2".
                            hasPendingOtherAuth = false;
                            for (int i = 0; i < otherInfoList.size(); i++) {
                                if ("2".equals(otherInfoList.get(i).passed)) {
                                    hasPendingOtherAuth = true;
                                    break;
                                }
                            }

                            // Listeners must be rebound after each successful load because the
                            // adapters were just replaced.
                            bindBaseClickListener(baseAdapter);
                            bindOtherClickListener(otherAdapter);
                        } else {
                            CommonUtils.showMyToast(obtainActivity(), authen.msg, 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures keep the lists and flags as they were and
                        // show a generic server-connection message.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtils.showMyToast(obtainActivity(), "连接服务器异常", 2000L);
                    }
                });

    }

    /**
     * Maps base grid positions to their form activities. Positions 1 to 4 need personalInfoPassed;
     * otherwise a toast asks the user to verify personal info first. Each accepted click logs a
     * MobclickAgent event and launches with from=1.
     */
    private void bindBaseClickListener(AuthenticationAdapter adapter) {
        adapter.setClickListener(new AuthenticationAdapter.ClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside 0 to 4 match no case and do nothing.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(obtainActivity(), "ClickBaseInfoActivity");
                        startVerifyActivity(BaseInfoActivity.class, 1);
                        break;
                    case 1:
                        if (!personalInfoPassed) {
                            CommonUtils.showMyToast(obtainActivity(), "请先认证个人信息!", 2000L);
                            break;
                        }
                        MobclickAgent.onEvent(obtainActivity(), "ClickWorkInfoActivity");
                        startVerifyActivity(WorkInfoActivity.class, 1);
                        break;
                    case 2:
                        if (!personalInfoPassed) {
                            CommonUtils.showMyToast(obtainActivity(), "请先认证个人信息!", 2000L);
                            break;
                        }
                        MobclickAgent.onEvent(obtainActivity(), "ClickContactsInfoActivity");
                        startVerifyActivity(ContactsInfoActivity.class, 1);
                        break;
                    case 3:
                        if (!personalInfoPassed) {
                            CommonUtils.showMyToast(obtainActivity(), "请先认证个人信息!", 2000L);
                            break;
                        }
                        MobclickAgent.onEvent(obtainActivity(), "ClickBankCardVerifyActivity");
                        startVerifyActivity(BankCardVerifyActivity.class, 1);
                        break;
                    case 4:
                        if (!personalInfoPassed) {
                            CommonUtils.showMyToast(obtainActivity(), "请先认证个人信息!", 2000L);
                            break;
                        }
                        MobclickAgent.onEvent(obtainActivity(), "ClickOperatorsVerifyActivity");
                        startVerifyActivity(OperatorsVerifyActivity.class, 1);
                        break;
                }
            }
        });
    }


    /**
     * Launched with requestCodeVerify, so onActivityResult reloads the list whatever the result
     * code. The "from" extra carries the caller's value, which is 1 for every call here.
     */
    private void startVerifyActivity(Class clazz, int from) {
        Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), clazz);
        intent.putExtra("from", from);
        startActivityForResult(intent, requestCodeVerify);
    }

    /**
     * Handles clicks in the extra grid. After the personal-info gate, the item's type either
     * launches ZmxyActivity or configures and starts a MoxieSDK task. The task's callback reloads
     * the list and reacts to the status code.
     */
    private void bindOtherClickListener(final AuthenticationXtAdapter adapter) {
        adapter.setClickListener(new AuthenticationXtAdapter.ClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The personal-info gate applies to every extra item before its type is checked.
                if (!personalInfoPassed) {
                    CommonUtils.showMyToast(obtainActivity(), "请先认证个人信息!", 2000L);
                    return;
                }

                // zmxy opens its own screen and skips MoxieSDK, so only the other types get a
                // fresh MxParam. The user's phone number, not userId, is passed as the MoxieSDK
                // user id, and the quit-disabled flag is set.
                if (!"zmxy".equals(otherList.get(position).type)) {
                    mxParam = new MxParam();
                    mxParam.setTitleParams(titleParams);
                    mxParam.setUserId(loginInfo.getPhone());
                    mxParam.setApiKey("YOUR_MOXIE_API_KEY");
                    mxParam.setQuitDisable(true);
                }

                // The item's type selects the MoxieSDK function. For example, "xuexinwang" becomes
                // function "chsi", which is also the task type the completion switch below
                // matches.
                switch (otherList.get(position).type) {
                    case "taobao":
                        MobclickAgent.onEvent(obtainActivity(), "functionTaobao");
                        mxParam.setFunction("taobao");
                        break;
                    case "jingdong":
                        MobclickAgent.onEvent(obtainActivity(), "functionJindong");
                        mxParam.setFunction("jingdong");
                        break;
                    case "email":
                        MobclickAgent.onEvent(obtainActivity(), "functionMail");
                        mxParam.setFunction("email");
                        break;
                    case "security":
                        MobclickAgent.onEvent(obtainActivity(), "functionSecurity");
                        mxParam.setFunction("security");
                        break;
                    case "fund":
                        MobclickAgent.onEvent(obtainActivity(), "functionFund");
                        mxParam.setFunction("fund");
                        break;
                    case "alipay":
                        MobclickAgent.onEvent(obtainActivity(), "functionAlipay");
                        mxParam.setFunction("alipay");
                        break;
                    case "xuexinwang":
                        MobclickAgent.onEvent(obtainActivity(), "functionChst");
                        mxParam.setFunction("chsi");

                        break;
                    case "zhengxin":
                        MobclickAgent.onEvent(obtainActivity(), "functionZhengxin");
                        mxParam.setFunction("zhengxin");
                        break;
                    case "zmxy":
                        MobclickAgent.onEvent(obtainActivity(), "functionZmxy");
                        // Launches ZmxyActivity with the item's url and returns early, skipping
                        // MoxieSDK. Request code 1201 makes onActivityResult reload the list.
                        Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), ZmxyActivity.class);
                        intent.putExtra("name", "芝麻信用认证");
                        intent.putExtra("url", otherList.get(position).url);
                        startActivityForResult(intent,1201);
                        return;
                }
                MoxieSDK.getInstance().start(obtainActivity(), mxParam, new MoxieCallBack() {
                    @Override
                    public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
                        // Every callback reloads the list first, whatever its code, so the grids
                        // pick up server-side status changes.
                        loadAuthenticationData();
                        String taskType;
                        if (moxieCallBackData != null) {
                            Log.d("BigdataFragment", "MoxieSDK Callback Data : " + moxieCallBackData.toString());
                            // Only code 1 records a completion event, calls moxieContext.finish()
                            // and returns true. The other codes only log, refresh the adapter or
                            // show a toast, then return false.
                            switch (moxieCallBackData.getCode()) {
                                case -1:
                                    Log.d("AuthenticationFragment", "任务未开始");
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    Log.d("AuthenticationFragment", "任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                    taskType = moxieCallBackData.getTaskType();
                                    // Completion events are keyed by the task type the SDK
                                    // reports. A type with no case, such as "security", logs
                                    // functionOtherComplete.
                                    switch (taskType) {
                                        case "taobao":
                                            MobclickAgent.onEvent(obtainActivity(), "functionTaobaoComplete");
                                            break;
                                        case "jingdong":
                                            MobclickAgent.onEvent(obtainActivity(), "functionJindongComplete");
                                            break;
                                        case "email":
                                            MobclickAgent.onEvent(obtainActivity(), "functionMailComplete");
                                            break;
                                        case "fund":
                                            MobclickAgent.onEvent(obtainActivity(), "functionFundComplete");
                                            break;
                                        case "alipay":
                                            MobclickAgent.onEvent(obtainActivity(), "functionAlipayComplete");
                                            break;
                                        case "chsi":
                                            MobclickAgent.onEvent(obtainActivity(), "functionChstComplete");
                                            break;
                                        case "zhengxin":
                                            MobclickAgent.onEvent(obtainActivity(), "functionZhengxinComplete");
                                            break;
                                        default:
                                            MobclickAgent.onEvent(obtainActivity(), "functionOtherComplete");
                                            break;
                                    }
                                    moxieContext.finish();
                                    return true;
                                case 2:
                                    // Both branches only log. For code 2, the list reload at the
                                    // top of the callback is the only refresh.
                                    if (moxieCallBackData.isLoginDone()) {
                                        Log.d("AuthenticationFragment", "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                    } else {
                                        Log.d("AuthenticationFragment", "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                                    }
                                    break;
                                // Codes -4, -3, -2 and 0 show short failure toasts; only -4
                                // includes the SDK's own message text.
                                case -4:
                                    Toast.makeText(getContext(), "导入失败(" + moxieCallBackData.getMessage() + ")", Toast.LENGTH_SHORT).show();
                                    break;
                                case -2:
                                    Toast.makeText(getContext(), "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                                    break;
                                case -3:
                                    Toast.makeText(getContext(), "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    Toast.makeText(getContext(), "导入失败", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(MoxieContext context, int errorCode, Throwable throwable) {
                        Log.e("AuthenticationFragment", "onError, throwable=" + throwable.getMessage());
                        if (errorCode == 1) {
                            Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                            return true;
                        } else {
                            return super.onError(context, errorCode, throwable);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * requestCodeVerify and 1201 reload the list regardless of resultCode, so backing out of a
     * form still refreshes. requestCodeSecondary only logs the result code, and other request
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("aaaaaaaaaaaaaaaa",requestCode+"'");
        if(requestCode==requestCodeVerify){
            loadAuthenticationData();
        }else if(requestCode==requestCodeSecondary){
            Log.i("aaaaaaaaaaaaaaaa",resultCode+"'");
        }else if(requestCode==1201){
            Log.i("aaaaaaaaaaaaaaaazxmy","zmxyss");
            loadAuthenticationData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        MoxieSDK.getInstance().clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so MobclickAgent records the page only while it is in
        // the foreground.
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog when the fragment pauses. Clearing the field lets the next
        // load create a new dialog instead of reusing the dismissed one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MobclickAgent.onPageEnd("MainScreen");
    }
}
