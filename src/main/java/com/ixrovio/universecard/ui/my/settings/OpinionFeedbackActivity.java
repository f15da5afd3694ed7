package com.ixrovio.universecard.ui.my.settings;

import android.app.Dialog;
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
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 意见反馈：反馈内容必填，联系方式选填
 */
public class OpinionFeedbackActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.yjfk_et_message)
    EditText yjfkEtMessage;
    @BindView(R.id.yjfk_et_contact)
    EditText yjfkEtContact;
    @BindView(R.id.yjfk_bt_tijiao)
    Button yjfkBtTijiao;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    private Dialog loadDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yjfk;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTvName.setText("意见反馈");
    }

    @OnClick({R.id.yjfk_bt_tijiao, R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yjfk_bt_tijiao:
                String message = yjfkEtMessage.getText().toString().trim();
                if (message.length() == 0) {
                    CommonUtils.showMyToast(this, "请输入反馈内容", 2000L);
                } else {
                    if (loadDialog == null) {
                        loadDialog = CommonUtils.showLoadDialog(this);
                    }
                    sendFeedback(SharedPreferencesPaser.getInstance(this).getLoginMessage().getUserId(), message,
                            yjfkEtContact.getText().toString().trim());
                }
                break;
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    private void sendFeedback(String userId, String message, String contactWay) {
        RetrofitHelper.myService()
                .getReturnMessage(userId, message, contactWay)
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
                        CommonUtils.showMyToast(OpinionFeedbackActivity.this, messageNoDataInfo.getMsg(), 2000L);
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
                        CommonUtils.showMyToast(OpinionFeedbackActivity.this, "连接服务器异常", 2000L);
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
