/*
 * Feeds an indicator view pager with one page per steward, showing photo, name and unit name. Tab
 * views are inflated from a generic layout with no data bound. getItemPosition returns
 * POSITION_NONE, so after setList calls notifyDataSetChanged the pager rebuilds every page instead
 * of keeping stale ones. Page views are recycled through convertView, and the click listener is
 * attached only when a page is first inflated, so setOnClickListener must come before pages are
 * built.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.individuation.ehouse.bean.StewardBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.onecloudmall.wende.client.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class StewardIndicatorAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private final String TAG="StewardIndicatorAdapter";
    private List<StewardBean> mStewardBeanList;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public StewardIndicatorAdapter(Context context) {

        mContext = context;
        // The field is still null at this point, so this call installs an empty list; getCount and
        // getItem therefore never see null.
        setList(mStewardBeanList);
    }

    public void setList(List<StewardBean> StewardBeanList) {
        // Null becomes an empty list; a non-null list is kept by reference, not copied.
        mStewardBeanList = StewardBeanList == null ? new ArrayList<StewardBean>() : StewardBeanList;
        notifyDataSetChanged();

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mStewardBeanList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tabs carry no per-position data, so a recycled tab view is returned unchanged.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_steward, container, false);
            // Only newly inflated pages get the listener; recycled pages keep the one set when
            // they were first created.
            convertView.setOnClickListener(mOnClickListener);
        }
        AutoUtils.autoSize(convertView);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_head);
        TextView tvName=(TextView)convertView.findViewById(R.id.tv_name);
        TextView tvAddress=(TextView)convertView.findViewById(R.id.tv_address);

        StewardBean stewardBean = mStewardBeanList.get(position);
        simpleDraweeView.setImageURI(stewardBean.getImgUrl());
        // The bean is stored as the image view's tag, so code holding that view can get the
        // steward back.
        simpleDraweeView.setTag(stewardBean);

        tvName.setText(stewardBean.getName());
        tvAddress.setText(stewardBean.getUnitName());

        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged rebuilds all pages from the current
        // list.
        return PagerAdapter.POSITION_NONE;
    }

    public StewardBean getItem(int position) {
        // The modulo wraps positions past the end; with 3 stewards, position 7 returns item 1.
        // With an empty list getCount is 0 and the modulo throws ArithmeticException.
        return mStewardBeanList.get(position%getCount());
    }

}
