/*
 * Pager adapter that shows a list of fragments as ViewPager pages: it adds each fragment to the
 * FragmentManager without a container and places the fragment's view into the pager itself. The
 * constructor registers the adapter as both the adapter and the page-change listener of the given
 * pager, so one object handles page creation, removal and selection. On selection it pauses the
 * previous page's fragment and resumes the new one by calling their lifecycle methods directly. It
 * then forwards scroll and selection events to an optional extra listener, and resets the
 * background image when the first page is selected.
 */
package com.ixrovio.universecard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrovio.universecard.R;

import java.util.ArrayList;

public class ActivityAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Page order equals list order; getCount and every position index read this list.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    /**
     * Index of the page last selected, starting at 0; onPageSelected pauses this fragment before
     * switching.
     */
    private int currentPosition = 0;
    private OnExtraPageChangeListener extraPageListener;
    private ImageView backgroundImage;

    public ActivityAdapter(FragmentManager fragmentManager, ViewPager viewPager, ArrayList<Fragment> fragments, ImageView backgroundImage) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        this.backgroundImage = backgroundImage;
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener extraPageListener) {
        this.extraPageListener = extraPageListener;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the fragment's own view as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the fragment stays added to the manager, so instantiating the
        // page again skips the transaction.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            // Adds the fragment with only a tag and no container id; executePendingTransactions
            // runs the add at once, so the fragment's view exists before getView is read below.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            fragmentManager.executePendingTransactions();

        }

        // A view that already has a parent cannot be added again, so the view is attached only
        // when it has none.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }

        return fragment.getView();
    }

    /**
     * Concrete class with empty callbacks, so a caller overrides only the events it needs.
     */
    public static class OnExtraPageChangeListener {

        //当页面被滑动时回调
        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        //当页面新被选择的时候回调
        public void onExtraPageSelected(int position) {
        }

        //页面滑动状态改变时回调(和ViewPager.OnPageChangeListener的onPageScrollStateChanged方法参数相同)
        public void onExtraPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != extraPageListener) {
            extraPageListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Example: moving from page 0 to page 2 calls onPause on fragment 0, then onResume on
        // fragment 2 if it is added; a fragment not yet added is not resumed.
        fragments.get(currentPosition).onPause();

        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();

        }

        currentPosition = position;

        if (null != extraPageListener) {
            extraPageListener.onExtraPageSelected(position);
        }

        // Only page 0 sets the background; selecting any other page leaves the current image in
        // place.
        if (position == 0) {
            backgroundImage.setImageResource(R.drawable.jianbian_bg);

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (null != extraPageListener) {
            extraPageListener.onExtraPageScrollStateChanged(state);
        }

    }


}
