/*
 * Adapts office-search results to FlatRegionAdapter by supplying the text for each row.
 */
package com.evritor.community.ework.adapter;

import android.content.Context;

import com.evritor.community.adapter.FlatRegionAdapter;
import com.evritor.community.ework.data.RetTableSearch;

/**
 * 订桌搜索结果列表,每行显示一项的值
 */
public class OrderTableSearchListAdapter extends FlatRegionAdapter {
    public OrderTableSearchListAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(Object item) {
        // A null item shows as empty text. Any non-null item must be a TableSearchInfo, or the
        // cast throws.
        return item == null ? "" : ((RetTableSearch.TableSearchInfo) item).getVal();
    }
}
