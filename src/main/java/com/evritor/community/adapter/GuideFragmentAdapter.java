/*
 * Builds guide pages from the parallel arrays ICONS and TEXTS. It reuses the picture fragment from
 * LookCommentPicPagerAdapter with a null first argument.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.onecloudmall.wende.client.R;

/**
 * 引导页:每页一张图和一句介绍
 */
public class GuideFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The page count is ICONS.length and getItem indexes TEXTS at the same position, so both
     * arrays must keep the same length.
     */
    public static final int[] ICONS = {R.drawable.pic_invite_home, R.drawable.pic_repair_home, R.drawable.pic_order_home};
    private static final String[] TEXTS = {"邀请访客,扫码通行", "报事报修,进度随时查看", "预约服务,园区生活更便捷"};

    public GuideFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return LookCommentPicPagerAdapter.PicFragment.newInstance(null, ICONS[position], TEXTS[position]);
    }

    @Override
    public int getCount() {
        return ICONS.length;
    }
}
