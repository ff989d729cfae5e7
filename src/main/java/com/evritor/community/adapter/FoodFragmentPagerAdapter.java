/*
 * Supplies count pages, each a FoodListFragment built for its position index.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evritor.community.food.FoodListFragment;

/**
 * 吃货页的分类,每页一个按分类的商家列表
 */
public class FoodFragmentPagerAdapter extends FragmentPagerAdapter {
    private final int mCount;

    public FoodFragmentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        mCount = count;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
        // position, so each index normally gets one instance that is kept.
        return FoodListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
