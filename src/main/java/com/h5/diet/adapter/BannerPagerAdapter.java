/*
 * Pages a ViewPager through a list of ready-made views. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. isViewFromObject matches
 * that key by identity, and destroyItem removes the view again.
 */
package com.h5.diet.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以给定的视图列表作为页面的切换适配器
 */
public class BannerPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public BannerPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so the pager shows nothing rather than failing.
        if (pages != null && pages.size() > 0) {
            return pages.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so
        // all pages are rebuilt from the list.
        return POSITION_NONE;
    }
}
