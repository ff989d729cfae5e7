/*
 * Shows visit addresses as a RecyclerView list that mixes group headers and selectable rows,
 * chosen per item by its data type. Both kinds show the unit name in a view with the same tv_name
 * id. Only address rows are clickable, and their TextView carries the VisitAddrInfo in its tag for
 * the shared click listener. Holders capture that listener when created, so setOnClickListener
 * must be called first.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetVisitAddr;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddrRecyclerViewAdapter extends RecyclerView.Adapter {

	/**
	 * These values must match what each VisitAddrInfo returns from getDataType: 0 is a selectable
	 * address and 1 is a group header.
	 */
	private final int TYPE_DATA = 0;
	private final int TYPE_GROUP = 1;

	private List<RetVisitAddr.VisitAddrInfo> visitAddrInfoList;
	private View.OnClickListener mOnClickListener;

	public ChooseAddrRecyclerViewAdapter() {
		setList(null);
	}

	/**
	 * Null becomes an empty list so getItemCount can call size without a check; any other list is
	 * kept by reference.
	 */
	public void setList(List<RetVisitAddr.VisitAddrInfo> list) {
		this.visitAddrInfoList = list == null ? new ArrayList<>() : list;
		notifyDataSetChanged();
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder viewHolder;
		if (TYPE_DATA == viewType) {
			// The row is inflated without a parent and so has no layout params of its own; setting
			// them here makes it fill the list width.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_property, null);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			viewHolder = new ChooseAddrViewHolder(view);
		} else if (TYPE_GROUP == viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_property_group, null);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			viewHolder = new ChooseAddrGroupViewHolder(view);
		} else {
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Group holders are tested first, and every other holder is cast to ChooseAddrViewHolder,
		// which holds because onCreateViewHolder builds only these two kinds.
		if (holder instanceof ChooseAddrGroupViewHolder) {
			ChooseAddrGroupViewHolder groupViewHolder = (ChooseAddrGroupViewHolder) holder;
			RetVisitAddr.VisitAddrInfo visitAddrInfo = visitAddrInfoList.get(position);
			groupViewHolder.tvGroupName.setText(visitAddrInfo.getUnitName());
		} else {
			ChooseAddrViewHolder chooseAddrViewHolder = (ChooseAddrViewHolder) holder;
			RetVisitAddr.VisitAddrInfo visitAddrInfo = visitAddrInfoList.get(position);
			chooseAddrViewHolder.tvAddr.setText(visitAddrInfo.getUnitName());
			chooseAddrViewHolder.tvAddr.setTag(visitAddrInfo);
		}


	}

	@Override
	public int getItemViewType(int position) {
		return visitAddrInfoList.get(position).getDataType();
	}


	@Override
	public int getItemCount() {
		return visitAddrInfoList.size();
	}


	class ChooseAddrViewHolder extends RecyclerView.ViewHolder {

		public TextView tvAddr;

		public ChooseAddrViewHolder(View itemView) {
			super(itemView);
			tvAddr = (TextView) itemView.findViewById(R.id.tv_name);
			// The listener sits on the text view, not the row, and this same view's tag holds the
			// address, so the listener reads the VisitAddrInfo from the clicked view.
			tvAddr.setOnClickListener(mOnClickListener);
		}
	}

	class ChooseAddrGroupViewHolder extends BaseRecycleViewHolder {
		public TextView tvGroupName;

		public ChooseAddrGroupViewHolder(View itemView) {
			super(itemView);
			tvGroupName = (TextView) itemView.findViewById(R.id.tv_name);
		}
	}

}
