/*
 * Holds a list row that shows a loading state, keeping the LoadStateView found by its id so an
 * adapter can update it.
 */
package com.evritor.community.adapter;

import android.view.View;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class RecyclerViewLoadingViewHolder extends BaseRecycleViewHolder {
    public LoadStateView mLoadStateView;
    public RecyclerViewLoadingViewHolder(View itemView) {
        super(itemView);
        mLoadStateView = (LoadStateView)itemView.findViewById(R.id.layout_loading_status);
    }
}
