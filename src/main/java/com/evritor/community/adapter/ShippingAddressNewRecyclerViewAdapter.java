/*
 * Lists the user's shipping addresses with headings for the company and house groups, plus per-row
 * edit, delete and set-default actions. Data type 0 marks an address row and 1 a footer; only
 * address rows are filled in at bind time. Each action view is tagged with its
 * ShippingAddressInfo, and its listener is attached when the holder is created, so all listeners
 * must be set before the rows are built. The Activity supplies the heading strings.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.evritor.community.data.RetShippingAddress.ShippingAddressInfo;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class ShippingAddressNewRecyclerViewAdapter extends RecyclerView.Adapter{
	
	private List<ShippingAddressInfo> mList;

	private View.OnClickListener mListener;
	private View.OnClickListener deleteOnClickListener;
	private View.OnClickListener defaultAddressClickListener;

	private View.OnClickListener mEditListener;
	
	/**
	 * Used only to resolve the heading strings.
	 */
	private Activity root = null;
	
	public ShippingAddressNewRecyclerViewAdapter(Activity _root){
		root = _root;
	}
	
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

	public void setDeleteOnClickListener(View.OnClickListener deleteOnClickListener) {
		this.deleteOnClickListener = deleteOnClickListener;
	}

	public void setDefaultAddressClickListener(View.OnClickListener defaultAddressClickListener) {
		this.defaultAddressClickListener = defaultAddressClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Type 0 is an address row and 1 a footer; any other data type throws.
		if(viewType == AddressViewHolder.ONE_VIEW_TYPE){
			holder = new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_shipping_address, parent, false));
			((AddressViewHolder)holder).itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
		// A null entry is left unbound, and footer rows fall through without binding.
		ShippingAddressInfo ai = mList.get(position);
		if(ai == null) {
			return;
		}
		if(ai.getDataType() == AddressViewHolder.ONE_VIEW_TYPE){
			AddressViewHolder vh = (AddressViewHolder)holder;
			
			// The same item is tagged on the row and on each action view, so every listener can
			// read which address was tapped.
			vh.rootView.setTag(ai);
			vh.ll_edit.setTag(ai);
			vh.ll_delete.setTag(ai);
			vh.ll_set_default_address.setTag(ai);

			vh.tv_name.setText(ai.getUserName());
			vh.tv_tel.setText(ai.getUserPhone());
			vh.tv_addr.setText(ai.getViewAddList());
			// The first address of each group, company or house, shows the group heading and hides
			// the divider; every later one hides the heading and shows the divider. The
			// first-of-group flags come from the data.
			if (ai.isCompanyAddress()){
				if (ai.isFirstCompanyAddress()){
					ViewUtil.visiable(vh.tv_address_type);
					ViewUtil.gone(vh.divider);
					vh.tv_address_type.setText(root.getString(R.string.tv_company_address));
				}
				else{
					ViewUtil.gone(vh.tv_address_type);
					ViewUtil.visiable(vh.divider);
				}
			}else{
				if (ai.isFirstHouseAddress()){
					ViewUtil.visiable(vh.tv_address_type);
					vh.tv_address_type.setText(root.getString(R.string.tv_house_address));
					ViewUtil.gone(vh.divider);
				}else{
					ViewUtil.gone(vh.tv_address_type);
					ViewUtil.visiable(vh.divider);
				}
			}

			if (ai.isDefaultAddress()){
				vh.iv_set_default_address.setImageResource(R.drawable.btn_redcheck_select);
			}else{
				vh.iv_set_default_address.setImageResource(R.drawable.btn_redcheck_default);
			}
			// getItemCount counts every element, footer included, so with four elements only
			// position 3 matches, and it shows the bottom divider only if it is an address row.
			if (position == getItemCount()-1){
				ViewUtil.visiable(vh.bottomDivider);
			}else{
				ViewUtil.gone(vh.bottomDivider);
			}
		}
	}
	
	@Override
	public int getItemCount() {
		return (mList == null ? 0 : mList.size());
	}
	
	@Override
	public int getItemViewType(int position) {
		return mList.get(position).getDataType();
	}
	
	private class AddressViewHolder extends BaseRecycleViewHolder{
		public static final int ONE_VIEW_TYPE = 0;
		public TextView tv_address_type;
		public View divider;
		public View bottomDivider;
		public TextView tv_name;
		public TextView tv_tel;
		public TextView tv_addr;
		public LinearLayout ll_edit;
		public LinearLayout ll_delete;
		public LinearLayout ll_set_default_address;
		public ImageView iv_set_default_address;
		public View rootView; 
		public AddressViewHolder(View itemView) {
			super(itemView);
			tv_address_type = (TextView)itemView.findViewById(R.id.tv_address_type);
			// These texts are drawn in bold by setting fake bold on each TextView's paint.
			TextPaint paint_tv_address_type=tv_address_type.getPaint();
			paint_tv_address_type.setFakeBoldText(true);

			divider = itemView.findViewById(R.id.divider);
			bottomDivider = itemView.findViewById(R.id.bottom_divider);
			tv_name = (TextView)itemView.findViewById(R.id.tv_name);
			TextPaint paint_tv_name=tv_name.getPaint();
			paint_tv_name.setFakeBoldText(true);

			tv_tel = (TextView)itemView.findViewById(R.id.tv_tel);
			TextPaint paint_tv_tel=tv_tel.getPaint();
			paint_tv_tel.setFakeBoldText(true);

			tv_addr = (TextView)itemView.findViewById(R.id.tv_addr);
			TextPaint paint_tv_addr=tv_addr.getPaint();
			paint_tv_addr.setFakeBoldText(true);

			ll_edit = (LinearLayout)itemView.findViewById(R.id.ll_edit);
			ll_delete =  (LinearLayout)itemView.findViewById(R.id.ll_delete);
			ll_set_default_address =  (LinearLayout)itemView.findViewById(R.id.ll_set_default_address);

			iv_set_default_address = (ImageView)itemView.findViewById(R.id.iv_set_default_address);
			rootView = itemView.findViewById(R.id.id_container);
			// The listeners are read at construction, so a later setter call does not reach rows
			// that already exist.
			ll_edit.setOnClickListener(mEditListener);
			rootView.setOnClickListener(mListener);
			ll_delete.setOnClickListener(deleteOnClickListener);
			ll_set_default_address.setOnClickListener(defaultAddressClickListener);
		}
	}
}
