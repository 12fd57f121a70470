/*
 * ViewPager adapter that shows the help activity's pageViews list, one page per view, adding and
 * removing those same view objects as pages are created and destroyed.
 */
package com.h5.diet.activity.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class NoviceHelpPagerAdapter extends PagerAdapter {


    final NoviceHelpActivity activity;

    NoviceHelpPagerAdapter(NoviceHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is its view, so an identity check is enough to match a page to
        // its view.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // The count is read live from pageViews, so changes to that list need notifyDataSetChanged
        // to reach the pager.
        return activity.pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

}
