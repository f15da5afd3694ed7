/*
 * Tab fragment that fills its ViewPager with a single ActivityNowFragment page through
 * ActivityAdapter, which also receives the pager and the background ImageView from this fragment's
 * own layout.
 */
package com.ixrovio.universecard.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.adapter.ActivityAdapter;
import com.ixrovio.universecard.base.RxLazyFragment;

import java.util.ArrayList;

/**
 * 活动页（主页第3个tab）：以 ActivityAdapter 分页显示活动列表 ActivityNowFragment
 */
public class ActivitiesFragment extends RxLazyFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_huodong;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Finds its views through getView(), so it needs the layout to be inflated before initData
        // runs.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ActivityNowFragment());
        // The adapter adds the pages to the child fragment manager and sets itself on the pager.
        new ActivityAdapter(getChildFragmentManager(), (ViewPager) getView().findViewById(R.id.huodong_viewpager),
                fragments, (ImageView) getView().findViewById(R.id.huodong_iv_bg));
    }

    /**
     * Left empty because the page list is built once in initData.
     */
    @Override
    protected void loadData() {

    }
}
