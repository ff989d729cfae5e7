/*
 * Passes the FragmentManager and the FragmentPagerItems straight to its parent adapter and adds
 * nothing else.
 */
package com.evritor.community.adapter;

import android.support.v4.app.FragmentManager;

import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;

/**
 * 美食首页的商家分类页
 */
public class FoodHomePagerAdapter extends FragmentStatePagerItemAdapter {
    public FoodHomePagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
