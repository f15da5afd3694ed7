/*
 * Displays a loan's repayment plan from data the caller puts in the intent: the plan list under
 * "data", a coupon id under "coupon_id" and an insurance flag under "is_insurance". initData reads
 * these and registers the screen with the app's activity tracker. It then styles the coupon line
 * by whether a coupon id is present and hands the list and flag to HkjhAdapter. Both the back icon
 * and the back key call removeLastActivity before finishing, pairing with the addActivity done at
 * start.
 */
package com.ixrovio.universecard.ui.borrow.withdraw;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.adapter.HkjhAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.borrow.JkxqInfo;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.ListViewForScrollView;

import java.util.ArrayList;

/**
 * 还款计划界面
 */


public class RepaymentScheduleActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.hkjh_tv_youhui)
    TextView hkjhTvYouhui;
    @BindView(R.id.hkjh_layout_yhq)
    RelativeLayout hkjhLayoutYhq;
    @BindView(R.id.hkjh_listview)
    ListViewForScrollView hkjhListview;
    @BindView(R.id.hkjh_baselayout)
    LinearLayout hkjhBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;


    private int selectedIndex = -1;
    private Dialog loadingDialog;
    private LoginInfo loginInfo;
    private HkjhAdapter adapter;

    /**
     * Defaults to "" and stays non-null after initData, so the string comparisons below never meet
     * null.
     */
    private String couponId = "";//是否有优惠券
    private ArrayList<JkxqInfo.DataBean.ReplanlistBean> repayPlanList;
    private String isInsurance = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hkjh;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        repayPlanList = new ArrayList<>();
        // If the caller sent no "data" extra this is null, and that null is what the adapter
        // receives.
        repayPlanList = (ArrayList<JkxqInfo.DataBean.ReplanlistBean>) getIntent().getSerializableExtra("data");
        // Missing extras become "", so couponId and isInsurance are never null.
        couponId = getIntent().getStringExtra("coupon_id") == null ? "" : getIntent().getStringExtra("coupon_id");
        isInsurance = getIntent().getStringExtra("is_insurance") == null ? "" : getIntent().getStringExtra("is_insurance");

        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();

        XianJinDaiApp.getInstance().addActivity(this);
        toolbarTvName.setText("还款计划");

        // Example: "" or "0" shows the no-coupon text in the jcxx_name color; any other value,
        // such as "15", shows the coupon text in the main_jiekuan_select color.
        if ("".equals(couponId) || "0".equals(couponId)) {

            hkjhTvYouhui.setTextColor(getResources().getColor(R.color.jcxx_name));
            hkjhTvYouhui.setText(getResources().getString(R.string.hkjh_youyouhui_wu));
        } else {
            hkjhTvYouhui.setTextColor(getResources().getColor(R.color.main_jiekuan_select));
            hkjhTvYouhui.setText(getResources().getString(R.string.hkjh_youyouhui));
        }

        setupListAdapter();
    }

    private void setupListAdapter() {
        adapter = new HkjhAdapter(this, repayPlanList, isInsurance);
        hkjhListview.setAdapter(adapter);
    }


    @Override
    public void initViews() {

    }


    @OnClick(R.id.toolbar_iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A dialog still showing is dismissed when the screen pauses, so it cannot outlive the
        // activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key finishes the screen; the method returns false for
        // every key and never calls super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
        }
        return false;
    }
}
