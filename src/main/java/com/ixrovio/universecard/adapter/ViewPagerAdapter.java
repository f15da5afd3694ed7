/*
 * Pages a fixed array of drawable resource ids in a ViewPager, one ImageView per page.
 * instantiateItem creates and adds the view and returns that same view as the page key, which is
 * why isViewFromObject compares by identity and destroyItem can cast the key back to a View to
 * remove it.
 */
package com.ixrovio.universecard.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] imageResIds;

    public ViewPagerAdapter(Context context, int[] imageResIds){
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is made each time a page is instantiated; removed pages are not reused.
        ImageView image = new ImageView(context);
        image.setImageResource(imageResIds[position]);
        container.addView(image);
        return image;
    }

}
