package com.ixrovio.universecard.ui.my.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.utils.CommonUtils;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.gywm_tv_version)
    TextView gywmTvVersion;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gywm;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String versionText = "";
        toolbarTvName.setText("关于我们");
        try {
            versionText = "当前版本:v" + CommonUtils.getVersionName(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gywmTvVersion.setText(versionText);
    }

    @OnClick({R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
