/*
 * Each page gets a GoodWelfareTopFragment built from one inner list of WelfareBean and its
 * position. As a FragmentStatePagerAdapter it may destroy off-screen fragments and save their
 * state, then call getItem again when the page comes back.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evritor.community.data.WelfareBean;
import com.evritor.community.goodwelfare.GoodWelfareTopFragment;

import java.util.List;

/**
 * 好福利顶部的分页,每页一组福利
 */
public class GoodWelfareFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<List<WelfareBean>> mPages;

    public GoodWelfareFragmentAdapter(FragmentManager fm, List<List<WelfareBean>> pages) {
        super(fm);
        // Held by reference; the page count follows the outer list size.
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return GoodWelfareTopFragment.newInstance(mPages.get(position), position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
