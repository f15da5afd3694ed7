/*
 * Runs the carrier-data import for a logged-in user and reports its result to the server before
 * moving on. initData reads the saved login, picks the toolbar title from the "from" extra, and
 * builds the MxParam that onClick later hands to MoxieSDK, so initData must run before the next
 * button is tapped. A success code from the SDK callback leads to submitOperator, and its network
 * reply decides whether startNext runs. loadingDialog is shared by submitOperator, its two
 * subscribers and onPause, and each of them nulls it after dismissing.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;
import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.ui.common.ProtocolActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Operator (运营商) verification: Moxie's carrier import, then the result is reported to the server
 * (msg/extra, type "carrier") and the flow goes on by "from": 1 back to the list, 2 金卡, 3/4
 * 白金卡/分期卡 other verification, 6 (expired at login) the main screen.
 */
public class OperatorsVerifyActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.yysrz_iv_xieyi)
    ImageView yysrzIvXieyi;
    @BindView(R.id.yysrz_bt_next)
    Button yysrzBtNext;

    /**
     * Read once in initData from the "from" extra and -1 when the extra is absent. It picks the
     * toolbar title and is passed on unchanged to the next screen. Any value other than 2, 3 or 4,
     * including -1, makes startNext close this screen.
     */
    private int sourceType;//1-认证列表 2-金卡认证 3-白金卡基础认证 4-分期卡基础认证 6-登录时运营商认证过期
    /**
     * Non-null only while a submit request is showing progress: created on demand in
     * submitOperator, and cleared in both subscribers and in onPause.
     */
    private Dialog loadingDialog;
    private LoginInfo loginInfo;
    private MxParam mxParam;
    /**
     * Starts true, so the first tap on the agreement row unchecks it and disables the next button.
     * It is only read in onClick, where it drives both drawables and the button's enabled state.
     */
    private boolean agreementChecked = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yysrz;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The login record supplies the phone used below as the Moxie user id, and the user id and
        // phone sent in submitOperator.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        // Registers this screen in the app's activity list; the back paths and startNext pair this
        // with removeLastActivity before finish.
        XianJinDaiApp.getInstance().addActivity(this);
        sourceType = getIntent().getIntExtra("from", -1);
        if (sourceType == 2) {
            toolbarTvName.setText("金卡认证");
        } else if (sourceType == 3) {
            toolbarTvName.setText("白金卡基础认证");
        } else if (sourceType == 4) {
            toolbarTvName.setText("分期卡基础认证");
        } else {
            toolbarTvName.setText("运营商认证");
        }
        // Built once per creation and reused on every tap of the next button, so all imports
        // started from this screen share the same user id, key, function and title style.
        mxParam = new MxParam();
        mxParam.setTitleParams(new TitleParams.Builder()
                .leftNormalImgResId(R.drawable.toolbar_back)
                .leftPressedImgResId(R.drawable.toolbar_back)
                .titleColor(getResources().getColor(R.color.white))
                .backgroundColor(getResources().getColor(R.color.bottom_text))
                .immersedEnable(true)
                .build());
        mxParam.setUserId(loginInfo.getPhone());
        mxParam.setApiKey("YOUR_MOXIE_API_KEY");
        mxParam.setQuitDisable(true);
        mxParam.setFunction("carrier");
    }

    @OnClick({R.id.toolbar_iv_back, R.id.yysrz_layout_select_xieyi, R.id.yysrz_tv_xieyi, R.id.yysrz_bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                // The back arrow and the hardware back key both pop this screen from the app's
                // list before finishing, which keeps that list in step with the activity stack.
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
            case R.id.yysrz_layout_select_xieyi:
                // Flipping the flag also enables or disables the next button, so MoxieSDK can only
                // be started while the agreement is checked.
                agreementChecked = !agreementChecked;
                yysrzIvXieyi.setBackgroundDrawable(getResources().getDrawable(agreementChecked ? R.drawable.register_xieyi : R.drawable.register_xieyi_hui));
                yysrzBtNext.setEnabled(agreementChecked);
                yysrzBtNext.setBackgroundDrawable(getResources().getDrawable(agreementChecked ? R.drawable.selector_jcxx_button_kedian : R.drawable.login_button_bukedian));
                break;
            case R.id.yysrz_tv_xieyi:
                Intent intent = new Intent();
                intent.setClass(OperatorsVerifyActivity.this, ProtocolActivity.class);
                intent.putExtra("switch", 6);//手机运营商信息授权书
                startActivity(intent);
                break;
            case R.id.yysrz_bt_next:
                MobclickAgent.onEvent(OperatorsVerifyActivity.this, "functionCarrier");
                MoxieSDK.getInstance().start(OperatorsVerifyActivity.this, mxParam, new MoxieCallBack() {
                    @Override
                    public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
                        // Only code 1 returns true: it closes the SDK screen through moxieContext,
                        // then reports the task type. Codes -4, -2, -3 and 0 show a toast with a
                        // reason. Like any other code or null data, they fall through to return
                        // false.
                        if (moxieCallBackData != null) {
                            Log.d("OperatorsVerifyActivity", "MoxieSDK Callback Data : " + moxieCallBackData.toString());
                            switch (moxieCallBackData.getCode()) {
                                case 1:
                                    MobclickAgent.onEvent(OperatorsVerifyActivity.this, "functionCarrierComplete");
                                    moxieContext.finish();
                                    submitOperator(moxieCallBackData.getTaskType());
                                    return true;
                                case -4:
                                    Toast.makeText(OperatorsVerifyActivity.this, "导入失败(" + moxieCallBackData.getMessage() + ")", Toast.LENGTH_SHORT).show();
                                    break;
                                case -2:
                                    Toast.makeText(OperatorsVerifyActivity.this, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                                    break;
                                case -3:
                                    Toast.makeText(OperatorsVerifyActivity.this, "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    Toast.makeText(OperatorsVerifyActivity.this, "导入失败", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(MoxieContext context, int errorCode, Throwable throwable) {
                        // Error code 1 only shows a retry hint and returns true; every other error
                        // is left to the base MoxieCallBack handling.
                        if (errorCode == 1) {
                            Toast.makeText(OperatorsVerifyActivity.this, "请重新认证", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return super.onError(context, errorCode, throwable);
                    }
                });
                break;
        }
    }

    //导入完成后告知服务端运营商认证结果
    private void submitOperator(String taskType) {
        // Reusing an existing dialog keeps repeated submits from stacking progress dialogs.
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(this);
        }
        // The request runs on the io scheduler and delivers on the main thread, so the subscribers
        // can touch views and the dialog directly. bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitHelper.fastBorrowService().sendExtraMessage(loginInfo.getUserId(), taskType, loginInfo.getPhone(), "3",
                CommonUtils.getChannelName(XianJinDaiApp.getInstance().getApplicationContext()))
                .compose(this.<MessageNoDataInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo messageNoDataInfo) {
                        // The null check matters because onPause may already have dismissed and
                        // cleared the dialog before the reply arrives.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Only a status of exactly "success" moves on. Any other status shows the
                        // server's msg and leaves the user here to try again.
                        if ("success".equals(messageNoDataInfo.getStatus())) {
                            startNext();
                        } else {
                            CommonUtils.showMyToast(OperatorsVerifyActivity.this, messageNoDataInfo.getMsg(), 2000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Any failure in the request stream gets a fixed message; the user stays
                        // on this screen and can tap next again.
                        CommonUtils.showMyToast(OperatorsVerifyActivity.this, "连接服务器异常", 2000);
                    }
                });
    }

    /**
     * For 2, 3 and 4 this screen stays in the back stack under the next step. For every other
     * value it removes itself and finishes, and for 6 the main screen is started first.
     */
    private void startNext() {
        if (sourceType == 2) {//金卡认证
            startNextActivity(JinkaAuthentication.class);
        } else if (sourceType == 3 || sourceType == 4) {//白金卡、分期卡
            startNextActivity(BaiJinkaAuthentication.class);
        } else {
            if (sourceType == 6) {//登录时认证过期
                startActivity(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), MainActivity.class));
            }
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
        }
    }

    /**
     * Forwards sourceType as "from" so the next verification screen gets the same flow value this
     * one received.
     */
    private void startNextActivity(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(OperatorsVerifyActivity.this, clazz);
        intent.putExtra("from", sourceType);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's state when this screen goes away, after the base class has run its
        // own teardown.
        MoxieSDK.getInstance().clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here avoids leaving a dialog on a paused window; a later reply then finds the
        // field null and skips its own dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MobclickAgent.onPause(OperatorsVerifyActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(OperatorsVerifyActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including back, so no key event is reported as handled
        // here. Back on ACTION_DOWN still pops this screen from the list and finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
        }
        return false;
    }
}
