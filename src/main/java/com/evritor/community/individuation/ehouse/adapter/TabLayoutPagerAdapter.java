/*
 * Feeds a ViewPager from two lists kept by reference, with the page count taken from the fragment
 * list and each page's title taken from the title list at the same index.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题和页面一一对应的分页
 */
public class TabLayoutPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<? extends Fragment> mFragments;

    public TabLayoutPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from the fragment list, so the title list needs at least as many
        // entries. Otherwise getPageTitle throws IndexOutOfBoundsException for the extra
        // positions.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
