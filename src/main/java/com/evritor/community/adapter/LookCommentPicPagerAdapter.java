/*
 * Pages through full-size images, one fragment per path. The pager always passes just a path,
 * while PicFragment can also show a drawable resource and a caption. FragmentStatePagerAdapter may
 * destroy and recreate pages, so each page's values travel in its arguments Bundle.
 */
package com.evritor.community.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

/**
 * 大图浏览,一页一张图片
 */
public class LookCommentPicPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] mPaths;

    public LookCommentPicPagerAdapter(FragmentManager fm, String[] paths) {
        super(fm);
        mPaths = paths;
    }

    @Override
    public Fragment getItem(int position) {
        // Resource 0 means no resource, so the path is loaded, and a null text means no caption.
        return PicFragment.newInstance(mPaths[position], 0, null);
    }

    @Override
    public int getCount() {
        // A null path array gives an empty pager.
        return mPaths == null ? 0 : mPaths.length;
    }

    /** 一页图片:网络图片路径或图片资源,下方可带一行文字 */
    public static class PicFragment extends Fragment {
        public static PicFragment newInstance(String path, int res, String text) {
            // Values go into the arguments rather than fields so that a fragment recreated by the
            // platform still has them.
            Bundle args = new Bundle();
            args.putString("path", path);
            args.putInt("res", res);
            args.putString("text", text);
            PicFragment fragment = new PicFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Bundle args = getArguments();
            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image gets zero height and weight 1. If a caption is added with the same weight,
            // image and text split the height evenly; otherwise the image fills it.
            root.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            // A nonzero resource id takes precedence. Otherwise the path is handed to GlideUtil
            // together with the pic_picplaceholder drawable.
            if (args.getInt("res") != 0) {
                iv.setImageResource(args.getInt("res"));
            } else {
                GlideUtil.loadPic(this, args.getString("path"), iv, R.drawable.pic_picplaceholder);
            }
            if (args.getString("text") != null) {
                TextView tv = new TextView(getActivity());
                tv.setText(args.getString("text"));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(18);
                root.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            return root;
        }
    }
}
