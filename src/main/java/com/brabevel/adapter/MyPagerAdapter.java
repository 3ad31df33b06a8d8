/*
 * Pages a fixed list of prebuilt views. instantiateItem adds a page's view to the pager and
 * returns the view itself as the page key, and destroyItem removes it. isViewFromObject compares
 * by identity.
 */
package com.brabevel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages that are ready-made views, in list order.
 */
public class MyPagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public MyPagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mViews.get(position);
        // A view can have only one parent, so a view that is still attached is not added again.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
