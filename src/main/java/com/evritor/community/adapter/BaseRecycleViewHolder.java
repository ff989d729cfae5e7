package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common base of the app's RecyclerView holders.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds no view references; binding code uses itemView directly.
     */
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
