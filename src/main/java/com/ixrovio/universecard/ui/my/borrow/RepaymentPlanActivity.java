/*
 * Shows the logged-in user's repayment plan. initData reads the stored login info, shows a loading
 * dialog and requests the plan for that user id. The Rx subscription then passes either the
 * response to showPlan or the error to showLoadError, both on the main thread. Both handlers
 * dismiss and null the shared loadDialog, then switch between the scroll area holding the list and
 * the error layout. The error button repeats the same dialog-plus-request sequence, so retries go
 * through the same handlers.
 */
package com.ixrovio.universecard.ui.my.borrow;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.adapter.WdjkHkjhAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.my.HkjhInfo;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.ListViewForScrollView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RepaymentPlanActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.hkjh_listview)
    ListViewForScrollView hkjhListview;
    @BindView(R.id.hkjh_baselayout)
    LinearLayout hkjhBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.hkjhwdhk_scroll)
    ScrollView hkjhwdhkScroll;
    @BindView(R.id.hkjhwdhk_layout_error)
    LinearLayout hkjhwdhkLayoutError;
    /**
     * Rows from the latest successful response; set only in showPlan, right before initAdapter
     * hands them to the adapter.
     */
    private List<HkjhInfo.DataBean.MentdataBean> repaymentPlans;

    private LoginInfo loginInfo;
    private int errorCount = -1;
    private Dialog loadDialog;
    private WdjkHkjhAdapter planAdapter;

    /**
     * Passed to the adapter along with the rows; holds the response's is_insurance value, or an
     * empty string when the server sends none, so the adapter never receives null from this field.
     */
    private String insuranceFlag = "";
    @Override
    public int getLayoutResId() {
        return R.layout.activity_hkjhwdhk;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Login info must already be stored before this screen opens, because its user id drives
        // this first request and every retry from the error button.
        loginInfo = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        toolbarTvName.setText("还款计划");
        loadDialog = CommonUtils.showLoadDialog(this);
        loadRepaymentPlan(loginInfo.getUserId());
    }

    /**
     * Builds a fresh adapter on each call instead of updating the old one, so each successful load
     * replaces the whole list.
     */
    private void initAdapter() {
        planAdapter = new WdjkHkjhAdapter(this, repaymentPlans, insuranceFlag);
        hkjhListview.setAdapter(planAdapter);
    }

    @OnClick({R.id.hkjhwdhk_bt_error, R.id.toolbar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hkjhwdhk_bt_error:
                loadDialog = CommonUtils.showLoadDialog(this);
                loadRepaymentPlan(loginInfo.getUserId());
                break;

            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    /**
     * bindToLifecycle stops results from being delivered once the activity is torn down. The
     * network call runs on the io scheduler, and both callbacks run on the main thread, where they
     * may touch views.
     */
    private void loadRepaymentPlan(String userId) {
        RetrofitHelper.myService()
                .getCashPlanList(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HkjhInfo>() {
                    @Override
                    public void call(HkjhInfo hkjhInfo) {
                        showPlan(hkjhInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError(throwable);
                    }
                });
    }

    public void showPlan(HkjhInfo hkjhInfo) {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        hkjhwdhkScroll.setVisibility(View.VISIBLE);
        hkjhwdhkLayoutError.setVisibility(View.GONE);
        // A non-success status keeps the scroll area visible with whatever list was shown before,
        // and only toasts the server's message. A success with null data or null rows also leaves
        // the list unchanged, because initAdapter is not reached.
        if ("success".equals(hkjhInfo.getStatus())) {
            if (hkjhInfo.getData() != null && hkjhInfo.getData().getMentdata() != null) {
                insuranceFlag = hkjhInfo.getData().getIs_insurance() == null ? "" : hkjhInfo.getData().getIs_insurance();
                repaymentPlans = hkjhInfo.getData().getMentdata();
                initAdapter();
            }
        } else {
            CommonUtils.showMyToast(this, hkjhInfo.getMsg(), 2000L);
        }
    }

    /**
     * The throwable is not inspected: any failure hides the content, shows the error layout whose
     * button retries the load, and toasts a fixed message.
     */
    private void showLoadError(Throwable throwable) {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        hkjhwdhkScroll.setVisibility(View.GONE);
        hkjhwdhkLayoutError.setVisibility(View.VISIBLE);
        CommonUtils.showMyToast(this, "连接服务器异常", 2000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the visible screen; a response that
        // arrives later finds loadDialog null and skips the dismissal.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can track time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }
}
