/*
 * Generic BaseAdapter that inflates or recycles one layout per row through ViewHolder. It hands
 * each row's holder and item to the subclass's bindView. The list is held by reference, so changes
 * made to it show after notifyDataSetChanged.
 */
package com.evritor.community.supero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器:每项用给定布局,由子类把数据填到ViewHolder里
 */
public abstract class EnterpiseServiceListAdapter<T> extends BaseAdapter {
    private final List<T> mData;
    private final int mLayoutRes;

    public EnterpiseServiceListAdapter(List<T> data, int layoutRes) {
        mData = data;
        mLayoutRes = layoutRes;
    }

    public abstract void bindView(ViewHolder holder, T obj);

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.bind(convertView, parent, mLayoutRes);
        bindView(holder, getItem(position));
        return holder.getItemView();
    }
}
