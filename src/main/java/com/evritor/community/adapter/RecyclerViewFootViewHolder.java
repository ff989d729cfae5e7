package com.evritor.community.adapter;

import android.view.View;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

/**
 * RecyclerView 的 脚 View
 */
public class RecyclerViewFootViewHolder extends BaseRecycleViewHolder {
	/**
	 * Never assigned here; it stays null unless a caller sets it.
	 */
	public TextView tvFoot;
	public View root;
	public RecyclerViewFootViewHolder(View itemView) {
		super(itemView);
		// root is the footer layout's own root (ll_root_recycleview_foot), i.e. the item view.
		root = itemView.findViewById(R.id.ll_root_recycleview_foot);
	}

}
