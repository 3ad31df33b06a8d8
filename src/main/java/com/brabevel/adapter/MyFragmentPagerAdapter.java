/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which calls
 * getItem only for pages that are not yet in the fragment manager. Each title is looked up by the
 * same index as its fragment.
 */
package com.brabevel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器：固定的Fragment列表，标题与Fragment按下标一一对应
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or shorter title list gives "" instead of an index error.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }
}
