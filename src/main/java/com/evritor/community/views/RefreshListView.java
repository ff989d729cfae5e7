/*
 * A ListView subclass that adds no behaviour and declares a callback interface with a refresh
 * event and a load event.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的列表
 */
public class RefreshListView extends ListView {
    public interface OnListViewRefreshListener {
        void onRefreshing();

        void onLoading();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
