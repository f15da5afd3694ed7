/*
 * Screen that shows the layout returned by getLayoutResId, with a toolbar title set in initData, a
 * back arrow that closes the activity, and pause and resume reported to Umeng analytics. Its views
 * are filled in by the matching view binding class.
 */
package com.ixrovio.universecard.ui.borrow.fastborrow;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.base.RxAppCompatBaseActivity;

public class PaiSheJiQiaoActivity extends RxAppCompatBaseActivity {


    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;

    @BindView(R.id.toolbar_tv_name)
    TextView toolbarTvName;

    @BindView(R.id.shili_baselayout)
    LinearLayout shiliBaselayout;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_psjq;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on toolbarTvName already being bound; if binding has not run yet, this throws
        // NullPointerException.
        toolbarTvName.setText("拍摄技巧");
    }


    @OnClick(R.id.toolbar_iv_back)
    public void onViewClicked() {
        // Closing the activity is the only action this screen offers.
        this.finish();
    }

    @Override
    protected void onPause() {
        // The onPause and onResume reports are kept in matching lifecycle methods so each resume
        // has a pause that ends it.
        super.onPause();
        /**
         * 友盟
         */
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 友盟
         */
        MobclickAgent.onResume(this);
    }
}
