/*
 * Shows the account page. On setup it reads the stored login data, shows a loading dialog and
 * requests the account info. A successful reply fills in the masked phone number and the support
 * line, and keeps the audit status, account type, card number and guide URL for later clicks. Taps
 * on the menu rows go through onViewClicked, which logs an analytics event and then acts; the bank
 * card row checks cardNo and accountType from the last reply. The support row checks the call
 * permission and, when it is granted, shows a bottom dialog whose confirm button dials kefuPhone.
 * loadDialog is shared by initData, both response handlers and onPause, and each of them dismisses
 * it and sets it to null.
 */
package com.ixrovio.universecard.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxLazyFragment;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.my.MineInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.QuestionActivity;
import com.ixrovio.universecard.ui.my.bankcard.BankCardActivity;
import com.ixrovio.universecard.ui.my.coupon.CouponActivity;
import com.ixrovio.universecard.ui.my.message.MessageActivity;
import com.ixrovio.universecard.ui.my.repayment.MyRepaymentActivity;
import com.ixrovio.universecard.ui.my.settings.SettingsActivity;
import com.ixrovio.universecard.ui.my.volueintruction.VolueIntructioActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyFragment2 extends RxLazyFragment {

    @BindView(R.id.mine_textview_phone)
    TextView mine_textview_phone;
    @BindView(R.id.my_kfrx_number)
    TextView myKfrxNumber;
    /**
     * Created in initData. Whichever of the two response handlers or onPause runs first dismisses
     * it and nulls it, so the later null checks skip a second dismiss.
     */
    private Dialog loadDialog;
    private LoginInfo loginInfo;

    /**
     * Guide page URL from the last successful reply. It stays null until then and is passed as the
     * extra to VolueIntructioActivity.
     */
    private String tishiUrl;

    /**
     * Set to -1 by the support row click just before checkCallPermission, and only that value lets
     * the call dialog show.
     */
    private int callFlag = 0;
    private boolean hasLoaded = false;
    /**
     * Empty until the info request succeeds, so a call dialog opened before then shows only the
     * label prefix and dials a bare tel: URI.
     */
    private String kefuPhone = "";

    //我的界面状态参数
    private String auditType;
    /**
     * Both are compared as strings in the bank card click. They stay null until data arrives, and
     * null matches neither "0" nor "1".
     */
    private String accountType;
    private String cardNo;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_my2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //通过sp获取用户基本信息
        loginInfo = SharedPreferencesPaser.getInstance(getContext()).getLoginMessage();
        // The dialog is shown before the request starts so that it covers the wait. loginInfo must
        // be set first because loadMineInfo reads its user id and token.
        loadDialog = CommonUtils.showLoadDialog(obtainActivity());
        loadMineInfo();
    }
    private void loadMineInfo() {
        Log.i("aaaaaaaaaaaa", "userId = " + loginInfo.getUserId());
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the views are updated. The base class's bindToLifecycle transformer ties the
        // subscription to this fragment.
        RetrofitHelper.myService().getMyInfo("3", loginInfo.getUserId(), loginInfo.getToken()).compose(this.<MineInfo>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<MineInfo>() {
                    @Override
                    public void call(MineInfo mineInfo) {
                        handleMineInfo(mineInfo);
                    }
                    // Dismisses the dialog first. It fills the page only when the status is
                    // "success" and the data block is non-null; any other status shows the
                    // server's msg as a toast.
                    public void handleMineInfo(MineInfo mineInfo) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        if ("success".equals(mineInfo.status)) {
                            MineInfo.DataBean data = mineInfo.data;
                            if (data != null) {
                                kefuPhone = data.kefu_phone;
                                myKfrxNumber.setText(kefuPhone);
                                //手机号;
                                String phone = data.mobile;
                                // Masks the phone by keeping its first three and last two
                                // characters, so "12345678901" becomes "123******01". mobile must
                                // be non-null and at least three characters long, or substring
                                // throws.
                                String fristP = phone.substring(0, 3);
                                String lastP = phone.substring(phone.length() - 2, phone.length());
                                mine_textview_phone.setText(fristP + "******" + lastP);
                                //审核状态
                                auditType = data.audit_type;
                                accountType = data.type;
                                cardNo = data.card_no;
                                //跳转到攻略的地址
                                tishiUrl =data.tishi_url;
                            }
                        } else {
                            CommonUtils.showMyToast(obtainActivity(), mineInfo.msg, 2000L);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    // On any failure the dialog is dismissed and a generic server error toast is
                    // shown. The page keeps whatever values it already had.
                    public void handleError(Throwable throwable) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        Log.i("aaaaaaaaaaaaa", throwable.toString());
                        CommonUtils.showMyToast(obtainActivity(), "连接服务器异常", 2000L);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows the call dialog only when CALL_PHONE is already granted and callFlag is -1. When the
     * permission is missing, the request goes out with code 100 and nothing else happens here.
     * onRequestPermissionsResult only passes the result to super, so after granting, the dialog
     * appears on the next tap of the row.
     */
    private void checkCallPermission(int callFlag) {
        //检查打电话权限是否授权
        int hasCallPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE);
        //判断授权状态
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            //如果当前没有打电话权限，则请求权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            if (callFlag == -1) {
                showCallDialog();
            }
        }
    }

    /**
     * Handles the eight rows wired in the view binding. Each case logs a named analytics event
     * before or after its action.
     */
    @OnClick({R.id.mine_layout_yhk, R.id.mine_layout_yhq, R.id.mine_layout_xx, R.id.mine_layout_sz, R.id.mine_layout_wt, R.id.mine_layout_call, R.id.mine_tv_gonglue, R.id.mine_layout_hk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //攻略信息
            case R.id.mine_tv_gonglue:
                MobclickAgent.onEvent(getContext(),"VolueIntructioActivity");
                // The intent is built on the application context and started from the fragment.
                // tishiUrl is still null if the info request has not succeeded.
                Intent intent = new Intent(XianJinDaiApp.getInstance().getApplicationContext(), VolueIntructioActivity.class);
                intent.putExtra("tishiURl",tishiUrl);
                startActivity(intent);
                break;
            //我的还款
            case R.id.mine_layout_hk:
                MobclickAgent.onEvent(getContext(),"myRepay");
                openActivity(MyRepaymentActivity.class, "");
                break;
            //银行卡
            case R.id.mine_layout_yhk:
                // Only cardNo "0" together with accountType "1" blocks entry with a toast. For
                // example, cardNo "0" with type "2" opens BankCardActivity, and so does any other
                // cardNo, including null before data loads.
                if ("0".equals(cardNo)) {
                    if ("1".equals(accountType)) {
                        CommonUtils.showMyToast(obtainActivity(),"信息未录入完全",2000L);
                    } else {
                        openActivity(BankCardActivity.class, "");
                    }
                } else {
                    openActivity(BankCardActivity.class, "");
                }
                MobclickAgent.onEvent(getContext(),"myBank");
                break;
            //优惠券
            case R.id.mine_layout_yhq:
                MobclickAgent.onEvent(getContext(),"TNMyCouponClick");
                openActivity(CouponActivity.class, "");
                break;
            //消息
            case R.id.mine_layout_xx:
                MobclickAgent.onEvent(getContext(),"MessageActivity");
                openActivity(MessageActivity.class, "");
                break;
            //问题
            case R.id.mine_layout_wt:
                //跳到帮助中心QuestionActivity
                MobclickAgent.onEvent(getContext(),"QuestionActivity");
                openActivity(QuestionActivity.class, "");
                break;
            //设置
            case R.id.mine_layout_sz:
                MobclickAgent.onEvent(getContext(),"SettingsActivity");
                openActivity(SettingsActivity.class, "");
                break;
            //客服热线
            case R.id.mine_layout_call:
                MobclickAgent.onEvent(getContext(),"serviceCall");
                callFlag = -1;
                //打电话授权检测
                checkCallPermission(callFlag);
                break;
        }
    }

    private void openActivity(Class mclass, String Smg) {
        startActivity(new Intent(XianJinDaiApp.getInstance().getApplicationContext(), mclass));
    }

    //拨打电话
    private void makeCall() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + kefuPhone));
        getActivity().startActivity(intent);
    }

    //自定义拨打电话dialog
    private void showCallDialog() {
        // Builds a title-less dialog pinned to the bottom edge, full width and wrap-content
        // height, with no decor padding and an empty background drawable. Tapping outside closes
        // it.
        Dialog dialog = new Dialog(obtainActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tallphone);
        Window dialogWindow = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.call_phonestyle);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        TextView quxiao = (TextView) dialog.findViewById(R.id.bt_quxiao);
        TextView queding = (TextView) dialog.findViewById(R.id.bt_queding);
        // The confirm label shows the same number that makeCall will dial.
        queding.setText("拨打 " + kefuPhone);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before dialing, so it is already closed when the call
                // starts.
                makeCall();
            }
        });
        dialog.show();
    }

    /**
     * 生命周期
     */
    @Override
    public void onPause() {
        // Dismissing here keeps the loading dialog from outliving the visible page. A response
        // that arrives later finds loadDialog null and skips the dismiss.
        super.onPause();
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        MobclickAgent.onPageEnd("MainScreen");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each analytics page span
        // runs from resume to pause.
        MobclickAgent.onPageStart("MainScreen");
    }
}
