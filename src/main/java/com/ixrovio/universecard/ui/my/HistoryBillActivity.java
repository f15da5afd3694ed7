package com.ixrovio.universecard.ui.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.adapter.LszdAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.my.LszdInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 历史账单：已还的各期
 */
public class HistoryBillActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.lszd_listview)
    ListView lszdListview;
    @BindView(R.id.lszd_iv_nodata)
    ImageView lszdIvNodata;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    private Dialog loadDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lszd;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTvName.setText("历史账单");
        loadDialog = CommonUtils.showLoadDialog(this);
        loadHistory(SharedPreferencesPaser.getInstance(this).getLoginMessage().getUserId());
    }

    @OnClick({R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    private void loadHistory(String userId) {
        RetrofitHelper.myService()
                .getRepayHistory(userId)
                .compose(this.<LszdInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LszdInfo>() {
                    @Override
                    public void call(LszdInfo lszdInfo) {
                        showHistory(lszdInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                            loadDialog = null;
                        }
                        CommonUtils.showMyToast(HistoryBillActivity.this, "连接服务器异常", 2000L);
                    }
                });
    }

    private void showHistory(LszdInfo lszdInfo) {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        if ("success".equals(lszdInfo.getStatus())) {
            List<LszdInfo.DataBean.HistorylistBean> records = lszdInfo.getData() == null ? null : lszdInfo.getData().getHistorylist();
            if (records == null || records.size() == 0) {
                lszdIvNodata.setVisibility(View.VISIBLE);
                lszdListview.setVisibility(View.GONE);
            } else {
                lszdIvNodata.setVisibility(View.GONE);
                lszdListview.setVisibility(View.VISIBLE);
                lszdListview.setAdapter(new LszdAdapter(this, records));
            }
        } else {
            CommonUtils.showMyToast(this, lszdInfo.getMsg(), 2000L);
        }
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
