/*
 * Lists the user's cars in a RecyclerView, with data type 0 as a car row and 1 as a footer row.
 * Each car row carries its CarInfo in the tags of both the row container and the edit icon, so the
 * row listener and the edit listener can each tell which car was tapped. Both listeners are
 * attached as holders are created, so they must be set before the list is shown.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetMyCar;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class CarRecyclerViewAdapter extends RecyclerView.Adapter {

	private List<RetMyCar.CarInfo> mList;
	private View.OnClickListener mListener;
	private View.OnClickListener mEditListener;

	/**
	 * Keeps the list by reference and does not notify; while it is null the adapter reports no
	 * rows.
	 */
	public void setList(List<RetMyCar.CarInfo> list) {
		mList = list;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		mListener = listener;
	}

	public void setOnEditListener(View.OnClickListener listener) {
		mEditListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int itemLayoutId;
		BaseRecycleViewHolder baseRecycleViewHolder;
		if (viewType == 0) {
			itemLayoutId = R.layout.layout_recycle_item_car;
			View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			baseRecycleViewHolder = new ListViewHolder(view);
		} else if (1 == viewType) {

			itemLayoutId = R.layout.layout_foot_recyclerview;
			View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			baseRecycleViewHolder = new RecyclerViewFootViewHolder(view);
		} else {
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return baseRecycleViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer rows and null entries are skipped, so the cast below only meets holders built for
		// type 0.
		RetMyCar.CarInfo info = mList.get(position);
		if (info != null && info.getDataType() == 0) {
			ListViewHolder listViewHolder = (ListViewHolder) holder;
			listViewHolder.rootView.setTag(info);
			listViewHolder.iv_modify.setTag(info);
			listViewHolder.tv_name.setText(info.getViewCarList());
		}
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The view type comes straight from the element's data type, which must be 0 or 1 for
		// onCreateViewHolder to accept it.
		return mList.get(position).getDataType();
	}

	private class ListViewHolder extends BaseRecycleViewHolder {

		public ImageView iv_modify;
		public TextView tv_name;
		public View rootView;

		public ListViewHolder(View itemView) {
			super(itemView);

			iv_modify = (ImageView) itemView.findViewById(R.id.iv_modify);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			// The row listener is attached to the id_container child rather than to the item view
			// itself, and that child's tag holds the CarInfo.
			rootView = itemView.findViewById(R.id.id_container);
			rootView.setOnClickListener(mListener);
			iv_modify.setOnClickListener(mEditListener);
		}
	}
}
