/*
 * Hosts the message pages: a ViewPager filled by XiaoxiFragmentAdapter, with a TabLayout built
 * from it. initData logs an analytics event and sets up the pager. The toolbar back icon and the
 * hardware back key share the same exit logic, which reads the activity list kept by
 * XianJinDaiApp. With two or more entries it removes the last one and finishes; otherwise it
 * starts MainActivity before finishing.
 */
package com.ixrovio.universecard.ui.my.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.adapter.XiaoxiFragmentAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.ui.common.MainActivity;

public class MessageActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.xiaoxi_viewpager)
    ViewPager xiaoxiViewpager;
    @BindView(R.id.xiaoxi_baselayout)
    LinearLayout xiaoxiBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.xiaoxi_Tabs)
    TabLayout xiaoxiTabs;
    private Dialog loadingDialog;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_xiaoxi;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle bundle) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MobclickAgent.onEvent(MessageActivity.this,
                "messageToggle");

        initViewPager();

    }



    private void initViewPager() {
        // Registers this activity in the app-wide list that the back handling below counts.
        XianJinDaiApp.getInstance().addActivity(this);
        XiaoxiFragmentAdapter adapter = new XiaoxiFragmentAdapter(getSupportFragmentManager(), 0);
        xiaoxiViewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab selection and page
        // swipes in step.
        xiaoxiTabs.setupWithViewPager(xiaoxiViewpager);
    }

    @OnClick({R.id.toolbar_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_iv_back:
                // Two or more tracked activities: drop the last entry and just finish. Fewer:
                // start MainActivity first, so leaving this screen still lands somewhere.
                if (XianJinDaiApp.getInstance().getActivities().size() >=2) {
                    XianJinDaiApp.getInstance().removeLastActivity();
                    finish();
                } else {
                    openActivity(MainActivity.class, "");
                    finish();
                }
                break;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Analytics session tracking, paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void openActivity(Class<?> pClass, String value) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only a back-key down event is handled, and it returns true; every other key returns
        // false and is left unhandled here.
        boolean state = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (XianJinDaiApp.getInstance().getActivities().size() >=2) {
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
            } else {
                openActivity(MainActivity.class, "");
                finish();
            }
            state = true;
        }
        return state;
    }
}
