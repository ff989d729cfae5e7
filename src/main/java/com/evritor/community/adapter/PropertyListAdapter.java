/*
 * Passes the context to SortListAdapter and adds setSortedSourceList, which hands its list to
 * setSortedList unchanged.
 */
package com.evritor.community.adapter;

import android.content.Context;

import com.evritor.community.data.SortModel;

import java.util.List;

/**
 * 按首字母分组的城市/物业列表
 */
public class PropertyListAdapter extends SortListAdapter {
    public PropertyListAdapter(Context context) {
        super(context);
    }

    /** 列表已排好序、已设好首字母时直接显示 */
    public void setSortedSourceList(List<SortModel> list) {
        setSortedList(list);
    }
}
