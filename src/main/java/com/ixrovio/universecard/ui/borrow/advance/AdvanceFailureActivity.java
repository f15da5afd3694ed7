/*
 * Shows why a loan disbursement failed and lets the user call the support number that comes with
 * the reason. initData reads the stored login, shows a loading dialog and starts loadFksbyyInfo.
 * That method fetches the reason off the main thread and handles the reply on it. The reply and
 * error paths both close the dialog, fill the reason text and then run requestCallPermission with
 * the current callPending. A tap on the call row sets callPending to -1 and checks the CALL_PHONE
 * permission. If the permission is held, a bottom dialog offers the call; if not, the permission
 * is requested with code 100, and a grant with a call pending places the call at once.
 */
package com.ixrovio.universecard.ui.borrow.advance;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.borrow.FksbyyInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdvanceFailureActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.fksbyy_reason)
    TextView fksbyyReason;
    @BindView(R.id.fksbyy_baselayout)
    LinearLayout fksbyyBaselayout;
    @BindView(R.id.fksbyy_layout)
    RelativeLayout fksbyyLayout;

    /**
     * -1 marks that the user tapped the call row, so a later permission grant or check goes on to
     * call. 0 means no call is wanted. Only the tap sets it; showing the call dialog, or calling
     * after a grant, sets it back.
     */
    private int callPending = 0;
    /**
     * Read once in initData; its user id is the only input to the failure-reason request.
     */
    private LoginInfo loginInfo;
    /**
     * Stays empty until a "success" reply with a non-null reason arrives, and both the dialog
     * label and the tel: URI use it as it stands at that moment.
     */
    private String kefuPhone = "";
    /**
     * Created in initData and set back to null when dismissed, so whichever of the reply, error or
     * onDestroy paths runs first closes it and the others skip it.
     */
    private Dialog loadingDialog;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_fksbyy1;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        toolbarTvName.setText("放款失败原因");

        // The null check keeps a second dialog from being stacked if initData runs while one is
        // still showing.
        if (loadingDialog == null) {
            loadingDialog = CommonUtils.showLoadDialog(this);
        }
        loadFksbyyInfo(loginInfo.getUserId());
    }

    private void loadFksbyyInfo(String userid) {

        // bindToLifecycle ties the request to this activity. The network call runs on the io
        // scheduler and the callbacks run on the main thread, because they touch views.
        RetrofitHelper.borrowService().getTransferFailed(userid).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FksbyyInfo>() {
                    @Override
                    public void call(FksbyyInfo fksbyyInfo) {
                        handleResult(fksbyyInfo);
                    }

                    private void handleResult(FksbyyInfo fksbyyInfo) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }

                        // Any status other than "success" shows the server's msg in the reason
                        // text and as a 2000 ms toast, and leaves kefuPhone unchanged.
                        if ("success".equals(fksbyyInfo.getStatus())) {
                            // Both data and its reason must be non-null. Otherwise the text keeps
                            // its layout default and kefuPhone stays empty, even on success.
                            if (fksbyyInfo.getData() != null && fksbyyInfo.getData().getReason() != null) {
                                kefuPhone = fksbyyInfo.getData().getKefu_phone();
                                fksbyyReason.setText(fksbyyInfo.getData().getReason());
                            }
                        } else {
                            fksbyyReason.setText(fksbyyInfo.getMsg());
                            CommonUtils.showMyToast(AdvanceFailureActivity.this, fksbyyInfo.getMsg(), 2000L);
                        }

                        // If the row was tapped while loading (callPending -1) and the permission
                        // is held, the call dialog opens now. If the permission is missing, it is
                        // requested whatever the flag holds.
                        requestCallPermission(callPending);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }

                        fksbyyReason.setText("加载数据失败");
                        CommonUtils.showMyToast(AdvanceFailureActivity.this, "连接服务器异常", 2000L);
                        // Same permission step as the reply path, so a call tapped during a failed
                        // load still goes on, using whatever kefuPhone holds.
                        requestCallPermission(callPending);
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:  //用户选择授权之后的回调
                // An empty grantResults, as on an interrupted request, counts as a denial and
                // shows the missing-permission dialog. A grant with callPending at -1 skips the
                // confirm dialog and calls directly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (callPending == -1) {
                        callPending = 0;
                        callKefuPhone();
                    }
                } else {
                    CommonUtils.showMissingPermissionDialog(this);
                }
                break;
        }
    }

    private void requestCallPermission(int isPending) {  //是否从动态权限授权对话框回来的，是则调用电话，否则不用处理
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            if (isPending == -1) {
                // The flag is cleared before the dialog opens, so a later check, such as the one
                // after a load finishes, does not open a second dialog.
                callPending = 0;
                showCallDialog();
            }
        }
    }

    @OnClick({R.id.fksbyy_layout, R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.fksbyy_layout:
                // The analytics event is logged on every tap, before the permission check, whether
                // or not a call follows.
                MobclickAgent.onEvent(AdvanceFailureActivity.this, "serviceCall");
                callPending = -1;
                requestCallPermission(callPending);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is anchored to the bottom and spans the full width. Confirm dismisses it and
     * calls; cancel or a touch outside only dismisses it.
     */
    private void showCallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tallphone);

        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.call_phonestyle);
        // The empty drawable replaces the default dialog frame, and with the zero decor padding
        // the content reaches the screen edges.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView bt_cancel = (TextView) dialog.findViewById(R.id.bt_quxiao);
        TextView bt_confirm = (TextView) dialog.findViewById(R.id.bt_queding);
        // The label is built when the dialog opens, so it shows kefuPhone as it is at that moment.
        bt_confirm.setText("拨打 " + kefuPhone);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callKefuPhone();
            }
        });
        dialog.show();
    }

    /**
     * ACTION_CALL starts the call without the dialer's confirmation and needs CALL_PHONE. Both
     * paths here come after a permission check or grant.
     */
    private void callKefuPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL); //设置呼叫目的，系统自动识别。
        intent.setData(Uri.parse("tel:" + kefuPhone));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking relies on onResume and onPause being paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bindToLifecycle drops the load's callbacks from here on, so the dialog they would close
        // is closed here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
