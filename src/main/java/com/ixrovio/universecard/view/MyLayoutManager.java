/*
 * A grid layout manager whose vertical scrolling can be switched off at run time through
 * setScrollEnabled; horizontal scrolling is left to GridLayoutManager.
 */
package com.ixrovio.universecard.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the grid scrolls as usual until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public MyLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyLayoutManager(Context context, AttributeSet attrs,
                                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //只有在可以滚动和父布局本身能滚动的情况下才能进行纵向上的滚动
        return isScrollEnabled && super.canScrollVertically();
    }
}
