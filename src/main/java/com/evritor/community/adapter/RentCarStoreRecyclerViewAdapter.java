/*
 * Lists rental car stores, showing each store's name and parking place and making the whole row
 * clickable. The row view is tagged with its CarStoreInfo on bind, so the one listener from
 * setOnClickListener can read which store was tapped. That listener is attached when a holder is
 * created, so set it before the list is shown.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetRentStore;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class RentCarStoreRecyclerViewAdapter extends RecyclerView.Adapter {

	/**
	 * Never null, because setList replaces null with an empty list.
	 */
	private List<RetRentStore.CarStoreInfo> mList;
	private View.OnClickListener mListener;
	
	public RentCarStoreRecyclerViewAdapter() {
		super();
		setList(null);
	}

	public void setList(List<RetRentStore.CarStoreInfo> list) {
		mList = (list == null) ? new ArrayList<RetRentStore.CarStoreInfo>() : list;
		notifyDataSetChanged();
	}

	public void setOnClickListener(View.OnClickListener listener){
		mListener = listener;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// There is only one row layout, so viewType is ignored; the inflated params are replaced
		// with full width and content height.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_rentcar_store, viewGroup, false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		RetRentStore.CarStoreInfo info = mList.get(position);
		if(info != null) {
			MyViewHolder holder = (MyViewHolder)viewHolder;
			// The tag is set on every bind because holders are reused across positions.
			holder.rootView.setTag(info);
			holder.tv_name.setText(info.getName());
			holder.tv_addr.setText(info.getParkPlace());
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends BaseRecycleViewHolder {

		public View rootView;

		public TextView tv_name;
		public TextView tv_addr;
		public TextView tv_tel;
		
		public MyViewHolder(View view) {
			super(view);
			rootView = view;
			tv_name = (TextView)view.findViewById(R.id.tv_store_name);
			tv_addr = (TextView)view.findViewById(R.id.tv_store_addr);
			tv_tel = (TextView)view.findViewById(R.id.tv_store_phone);
			
			// mListener is read at construction, so only holders created after setOnClickListener
			// respond to taps.
			view.setOnClickListener(mListener);
		}

	}

	

}
