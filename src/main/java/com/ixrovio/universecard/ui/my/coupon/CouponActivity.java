/*
 * Lists the logged-in user's coupons, and tapping any coupon takes the user to the main screen.
 * initData registers the activity with the app object, shows a loading dialog and requests coupons
 * for the stored user id. The result reaches showCouponList, or showLoadError on failure, both on
 * the main thread. Between them they choose one of three states: the list with its usage-rule
 * title, a no-data image, or the error layout. Leaving through the toolbar or the Back key calls
 * removeLastActivity before finishing, which balances the addActivity call on entry.
 */
package com.ixrovio.universecard.ui.my.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.XianJinDaiApp;
import com.ixrovio.universecard.adapter.YhqAdapter;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.entity.my.YhqBean;
import com.ixrovio.universecard.network.RetrofitHelper;
import com.ixrovio.universecard.ui.common.MainActivity;
import com.ixrovio.universecard.utils.CommonUtils;
import com.ixrovio.universecard.utils.SharedPreferencesPaser;
import com.ixrovio.universecard.view.ListViewForScrollView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponActivity extends RxAppCompatBaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.yhq_listview)
    ListViewForScrollView yhqListview;
    @BindView(R.id.yhq_baselayout)
    LinearLayout yhqBaselayout;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;
    @BindView(R.id.yhq_title_sygz)
    TextView yhqTitleSygz;
    @BindView(R.id.yhq_scroll)
    ScrollView yhqScroll;
    @BindView(R.id.yhq_iv_nodata)
    ImageView yhqIvNodata;
    @BindView(R.id.yhq_layout_error)
    LinearLayout yhqLayoutError;

    private Dialog loadDialog;
    /**
     * Rows currently shown; replaced only when a success response carries at least one coupon.
     */
    private List<YhqBean.DataBean> coupons;

    private YhqAdapter couponAdapter;
    private LoginInfo loginInfo;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_yhq;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Stored login info must exist here, since its user id is reused by the retry button.
        loginInfo  = SharedPreferencesPaser.getInstance(this).getLoginMessage();
        // Registered with the app object; both exit paths below call removeLastActivity, and a
        // coupon tap calls finishOtherActivities with this screen.
        XianJinDaiApp.getInstance().addActivity(this);
        toolbarTvName.setText("我的优惠券");
        loadDialog = CommonUtils.showLoadDialog(this);
        loadCoupons(loginInfo.getUserId());
    }

    /**
     * Takes a raw List so it can accept the response data directly. An empty list shows the
     * no-data image and hides both the list and the usage-rule title. A non-empty list gets a new
     * adapter, with this activity as the item click listener.
     */
    private void showCoupons(List coupons) {
        this.coupons = coupons;
        if (this.coupons.size() == 0 ) {
            yhqIvNodata.setVisibility(View.VISIBLE);
            yhqListview.setVisibility(View.GONE);
            yhqTitleSygz.setVisibility(View.GONE);
        } else {
            yhqIvNodata.setVisibility(View.GONE);
            yhqListview.setVisibility(View.VISIBLE);
            yhqTitleSygz.setVisibility(View.VISIBLE);
            couponAdapter = new YhqAdapter(this, this.coupons);
            yhqListview.setAdapter(couponAdapter);
            yhqListview.setOnItemClickListener(this);
        }

    }

    @OnClick({R.id.toolbar_iv_back,  R.id.yhq_title_sygz, R.id.yhq_bt_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                XianJinDaiApp.getInstance().removeLastActivity();
                finish();
                break;

            case R.id.yhq_title_sygz:
                // Opens UseRuleActivity on top of this screen, which stays in place underneath.
                openActivity(UseRuleActivity.class,"");
                break;

            case R.id.yhq_bt_error:
                loadDialog = CommonUtils.showLoadDialog(this);
                loadCoupons(loginInfo.getUserId());
                break;
        }
    }

    /**
     * Starts targetClass with an explicit intent that carries no extras.
     */
    private void openActivity(Class targetClass, String flag) {
        Intent intent = new Intent();
        intent.setClass(this, targetClass);
        startActivity(intent);
    }

    /**
     * Every row behaves the same, because position and id are never read: the user lands on
     * MainActivity and this screen finishes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击优惠券，关闭其他界面，进入主界面
        XianJinDaiApp.getInstance().finishOtherActivities(this);
        openActivity(MainActivity.class,"");
        finish();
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

    //从服务器加载优惠券信息
    public void loadCoupons(String userId) {
        // The request runs on the io scheduler, and both callbacks run on the main thread;
        // bindToLifecycle stops delivery once the activity is torn down.
        RetrofitHelper.myService()
                .getMyCoupons(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<YhqBean>() {
                    @Override
                    public void call(YhqBean yhqBean) {
                        showCouponList(yhqBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError(throwable);
                    }
                });
    }

    public void showCouponList(YhqBean yhqBean) {
        //关闭圆圈
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        yhqScroll.setVisibility(View.VISIBLE);
        yhqLayoutError.setVisibility(View.GONE);
        // A non-success status and a success with null or empty data both end in the no-data
        // state, and no server message is shown in either case.
        if ("success".equals(yhqBean.getStatus())) {
            if (yhqBean.getData() != null && yhqBean.getData().size() > 0) {
                showCoupons(yhqBean.getData());
            } else {
                yhqIvNodata.setVisibility(View.VISIBLE);
                yhqListview.setVisibility(View.GONE);
                yhqTitleSygz.setVisibility(View.GONE);
            }
        } else {
            yhqIvNodata.setVisibility(View.VISIBLE);
            yhqListview.setVisibility(View.GONE);
            yhqTitleSygz.setVisibility(View.GONE);
        }
    }

    private void showLoadError(Throwable throwable) {
        //关闭圆圈
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        //显示错误时的布局
        yhqScroll.setVisibility(View.GONE);
        yhqLayoutError.setVisibility(View.VISIBLE);
        yhqTitleSygz.setVisibility(View.GONE);
        CommonUtils.showMyToast(this, "连接服务器异常", 2000L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back key-down leaves the screen. The method returns false for every key,
        // including Back after finishing, and never calls the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XianJinDaiApp.getInstance().removeLastActivity();
            finish();
        }
        return false;
    }
}
