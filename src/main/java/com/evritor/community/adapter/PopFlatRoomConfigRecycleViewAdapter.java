/*
 * Reuses the detail-filter adapter and only replaces each item's layout params so the item wraps
 * its content in both directions.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 公寓配套的多选项,横向排列
 */
public class PopFlatRoomConfigRecycleViewAdapter extends PopFlatDetailFilterRecycleViewAdapter {
    public PopFlatRoomConfigRecycleViewAdapter(Activity root) {
        super(root);
    }

    @Override
    public PopDetailFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PopDetailFilterViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Overrides the params the item had when the parent created the holder, so each option
        // takes only the size of its content.
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }
}
