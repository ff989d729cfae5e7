/*
 * Shows each string of mList as a plain TextView row, reusing the recycled TextView when there is
 * one.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片列表(名称一行一项);页面没有给它数据源,列表为空
 */
public class CardListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList = new ArrayList<>();

    public CardListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row view comes from this method, so a recycled convertView is always a TextView.
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        tv.setText(mList.get(position));
        return tv;
    }
}
