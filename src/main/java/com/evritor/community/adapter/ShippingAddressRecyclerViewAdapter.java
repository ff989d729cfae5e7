/*
 * Shows a simpler address list in which each row has a name, phone and address, and can be opened
 * by tapping the row or its modify icon. Data type 0 is an address row and 1 a footer; only
 * address rows are bound. The row and its icon are tagged with the item, and their listeners are
 * captured when the holder is created. The class is marked deprecated.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.evritor.community.data.RetShippingAddress.ShippingAddressInfo;
import com.onecloudmall.wende.client.R;

import java.util.List;

@Deprecated
public class ShippingAddressRecyclerViewAdapter extends RecyclerView.Adapter{
	
	private List<ShippingAddressInfo> mList;

	private View.OnClickListener mListener;
	
	private View.OnClickListener mEditListener;
	
	/**
	 * Does not notify the adapter; a null list gives zero items.
	 */
	public void setList(List<ShippingAddressInfo> data){
		this.mList = data;		
	}
	
	public void setOnClickListener(View.OnClickListener listener){
		this.mListener = listener;
	}
	
	public void setOnEditListener(View.OnClickListener listener){
		this.mEditListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Type 0 is an address row and 1 a footer; any other data type throws.
		if(viewType == ListViewHolder.ONE_VIEW_TYPE){
			holder = new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_shipping_address, parent, false));
			((ListViewHolder)holder).itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}else if(1 == viewType){
			holder = new RecyclerViewFootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false));
			((RecyclerViewFootViewHolder)holder).itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}else{
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ShippingAddressInfo ai = mList.get(position);
		// A null entry is left unbound, and footer rows get no binding.
		if(ai == null) return;
		if(ai.getDataType() == ListViewHolder.ONE_VIEW_TYPE){
			ListViewHolder vh = (ListViewHolder)holder;
			// Both clickable views carry the item, so either listener can read the tapped address.
			vh.rootView.setTag(ai);
			vh.iv_modify.setTag(ai);
			vh.tv_name.setText(ai.getUserName());
			vh.tv_tel.setText(ai.getUserPhone());
			vh.tv_addr.setText(ai.getViewAddList());
		}
	}
	
	@Override
	public int getItemCount() {
		return (mList == null ? 0 : mList.size());
	}
	
	@Override
	public int getItemViewType(int position) {
		// Each element must be non-null, since its data type picks the holder.
		return mList.get(position).getDataType();
	}
	
	private class ListViewHolder extends BaseRecycleViewHolder{
		public static final int ONE_VIEW_TYPE = 0;
		public TextView tv_name;
		public TextView tv_tel;
		public TextView tv_addr;
		public ImageView iv_modify;
		public View rootView; 
		public ListViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView)itemView.findViewById(R.id.tv_name);
			tv_tel = (TextView)itemView.findViewById(R.id.tv_tel);
			tv_addr = (TextView)itemView.findViewById(R.id.tv_addr);
			rootView= itemView.findViewById(R.id.id_container);
			// The listeners in effect when the holder is built are the ones attached, so set them
			// before the list is shown.
			rootView.setOnClickListener(mListener);
			iv_modify = (ImageView)itemView.findViewById(R.id.iv_modify);
			iv_modify.setOnClickListener(mEditListener);
		}
	}
}
