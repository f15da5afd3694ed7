package com.ixrovio.universecard.ui.my.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.RegisterActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.Md5Utils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修改密码：原密码加两次新密码；忘记密码时进入设置密码（RegisterActivity 的 "xgmm"）
 */
public class ModifyPasswordActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.xgmm_et_old)
    EditText xgmmEtOld;
    @BindView(R.id.xgmm_et_new)
    EditText xgmmEtNew;
    @BindView(R.id.xgmm_et_confirm)
    EditText xgmmEtConfirm;
    @BindView(R.id.xgmm_tv_wjmm)
    TextView xgmmTvWjmm;
    @BindView(R.id.xgmm_bt_queding)
    Button xgmmBtQueding;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    private Dialog loadDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_xgmm;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTvName.setText("修改密码");
    }

    @OnClick({R.id.xgmm_tv_wjmm, R.id.xgmm_bt_queding, R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xgmm_tv_wjmm:
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("toWhere", "xgmm");
                startActivity(intent);
                break;
            case R.id.xgmm_bt_queding:
                String oldPwd = xgmmEtOld.getText().toString().trim();
                String newPwd = xgmmEtNew.getText().toString().trim();
                if (oldPwd.length() == 0) {
                    CommonUtils.showMyToast(this, "请输入原密码", 2000L);
                } else if (!CommonUtils.isPwdCorrect(newPwd)) {
                    CommonUtils.showMyToast(this, "密码只能为数字和字母组合", 2000L);
                } else if (!newPwd.equals(xgmmEtConfirm.getText().toString().trim())) {
                    CommonUtils.showMyToast(this, "两次输入的新密码不一致", 2000L);
                } else {
                    if (loadDialog == null) {
                        loadDialog = CommonUtils.showLoadDialog(this);
                    }
                    changePassword(SharedPreferencesPaser.getInstance(this).getLoginMessage().getUserId(),
                            Md5Utils.encryptedByMd5(oldPwd), Md5Utils.encryptedByMd5(newPwd));
                }
                break;
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    private void changePassword(String userId, String oldPwd, String newPwd) {
        RetrofitHelper.myService()
                .changePassword(userId, oldPwd, newPwd)
                .compose(this.<MessageNoDataInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageNoDataInfo>() {
                    @Override
                    public void call(MessageNoDataInfo messageNoDataInfo) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        CommonUtils.showMyToast(ModifyPasswordActivity.this, messageNoDataInfo.getMsg(), 2000L);
                        if ("success".equals(messageNoDataInfo.getStatus())) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        CommonUtils.showMyToast(ModifyPasswordActivity.this, "连接服务器异常", 2000L);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
