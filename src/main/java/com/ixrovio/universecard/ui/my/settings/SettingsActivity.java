/*
 * Settings screen that fills in the toolbar title and a version label, then routes taps on its
 * rows and buttons to other screens or to a sign-out sequence. A single onClick method handles
 * every bound click and picks its action by view id. Signing out records analytics events, closes
 * the other activities tracked by the app object, stores an empty LoginInfo, opens MainActivity
 * and finishes this screen. MobclickAgent page sessions are opened in onResume and closed in
 * onPause.
 */
package com.ixrovio.universecard.ui.my.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;

public class SettingsActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.shezhi_layout_xgmm)
    RelativeLayout shezhiLayoutXgmm;
    @BindView(R.id.shezhi_layout_bbgx)
    RelativeLayout shezhiLayoutBbgx;
    @BindView(R.id.shezhi_layout_gywm)
    RelativeLayout shezhiLayoutGywm;
    @BindView(R.id.shezhi_layout_fkyj)
    RelativeLayout shezhiLayoutFkyj;
    @BindView(R.id.shezhi_bt_tcdl)
    Button shezhiBtTcdl;
    @BindView(R.id.shezhi_tv_fxxbb)
    TextView shezhiTvFxxbb;
    @BindView(R.id.shezhi_baselayout)
    LinearLayout shezhiBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shezhi;
    }

    @Override
    public void initData(Bundle bundle) {
        // Starts empty so that, if reading the version name throws, the label is set to an empty
        // string instead of keeping whatever text the layout gave it.
        String versionText = "";
        toolbarTvName.setText("设置");
        try {
            // On success the label is the fixed prefix followed by v and the version name, so a
            // version name of 2.1.0 ends in v2.1.0.
            versionText = "当前版本:v"+CommonUtils.getVersionName(SettingsActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shezhiTvFxxbb.setText(versionText);
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.shezhi_layout_xgmm, R.id.shezhi_layout_bbgx, R.id.shezhi_layout_gywm, R.id.shezhi_layout_fkyj, R.id.shezhi_bt_tcdl,R.id.toolbar_iv_back})
    public void onClick(View view) {
        // Each case matches one of the ids listed in the OnClick annotation above; a click from
        // any other view does nothing.
        switch (view.getId()) {
            case R.id.shezhi_layout_xgmm:
                openActivity(ModifyPasswordActivity.class,"");
                break;
            case R.id.shezhi_layout_bbgx:
                break;
            case R.id.shezhi_layout_gywm:
                MobclickAgent.onEvent(SettingsActivity.this,"aboutUs");

                openActivity(AboutUsActivity.class, "");
                break;
            case R.id.shezhi_layout_fkyj:
                openActivity(OpinionFeedbackActivity.class, "");
                break;
            case R.id.shezhi_bt_tcdl:
                // Sign-out order: the analytics event is logged, the other tracked activities are
                // finished, the profile sign-off is recorded and the stored login is replaced
                // before MainActivity is started.
                MobclickAgent.onEvent(SettingsActivity.this,"logoff");
                XianJinDaiApp.getInstance().finishOtherActivities(SettingsActivity.this);
                MobclickAgent.onProfileSignOff();
                SharedPreferencesPaser.getInstance(this).setLoginMessage(new LoginInfo());
                openActivity(MainActivity.class, "");
                // finish runs after startActivity, so MainActivity becomes the visible screen and
                // Settings leaves the back stack.
                finish();
                break;
            // The toolbar back icon only finishes this screen, with no analytics event or other
            // bookkeeping.
            case R.id.toolbar_iv_back:finish();
                break;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below, so the analytics agent can track how long this page
        // stays in the foreground.
        MobclickAgent.onPause(SettingsActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(SettingsActivity.this);
    }


    //---------------------------------来回跳转Class的方法---------------------------------

    private void openActivity(Class openClass, String str) {
        // Builds an explicit Intent with no extras or flags and starts it from this activity,
        // which stays on the back stack unless finish is also called.
        Intent intent = new Intent();
        intent.setClass(SettingsActivity.this, openClass);
        startActivity(intent);
    }
}
