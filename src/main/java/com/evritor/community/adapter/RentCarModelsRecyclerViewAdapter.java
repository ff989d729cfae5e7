/*
 * Lists rental car types in a RecyclerView, with a book button on each row. setList supplies the
 * data, and onBindViewHolder fills the image, name, price, description and range. It also tags the
 * book button with its CarTypeInfo so the single book listener can tell which type was chosen.
 * That listener is read when each holder is made, so setBookListener must be called first.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetRentCarType;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class RentCarModelsRecyclerViewAdapter extends RecyclerView.Adapter  {

	/**
	 * Never null, because setList substitutes an empty list.
	 */
	private List<RetRentCarType.CarTypeInfo> mList;
	private Context mContext;
	private View.OnClickListener mBookListener;
	
	public RentCarModelsRecyclerViewAdapter(Context context) {
		super();
		mContext = context;
		setList(null);
	}

	public void setList(List<RetRentCarType.CarTypeInfo> list) {
		mList = (list == null) ?  new ArrayList<RetRentCarType.CarTypeInfo>() : list;
		notifyDataSetChanged();
	}

	public void setBookListener(View.OnClickListener listener){
		mBookListener = listener;
	}
	

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// There is only one row layout, so viewType is ignored; the LinearLayout params set next
		// replace those taken from the parent at inflation.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_rentcar_models, viewGroup, false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
		return new RealViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		RetRentCarType.CarTypeInfo info = mList.get(position);
		if(info != null) {
			RealViewHolder holder = (RealViewHolder)viewHolder;
			// Tagged on every bind because holders are reused across positions.
			holder.btn_book.setTag(info);
			GlideUtil.loadPic(mContext, info.getCategoryImg(), holder.iv_cartype, R.drawable.pic_smallpicplaceholder);
			holder.tv_name.setText(info.getCategoryName());
			// The shown price is getFloatPrice of the per-minute price multiplied by 30, placed
			// after the currency unit string; a value of 0.5 becomes 15.
			holder.tv_price.setText(mContext.getString(R.string.money_unit_rmb)+ Utils.getFloatPrice(info.getMinutePrice())* 30);
			holder.tv_desc.setText(info.getIntroduction());
			holder.tv_battery.setText("官方续航" + info.getCarLife() + "km");
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class RealViewHolder extends BaseRecycleViewHolder {
		public ImageView iv_cartype;
		public TextView tv_name;
		public TextView tv_price;
		public TextView tv_desc;
		public TextView tv_battery;
		public TextView btn_book;
		
		public RealViewHolder(View view){
			super(view);
			iv_cartype = (ImageView)view.findViewById(R.id.iv_car_type);
			tv_name = (TextView)view.findViewById(R.id.tv_name);
			tv_price = (TextView)view.findViewById(R.id.tv_price);
			tv_desc = (TextView)view.findViewById(R.id.tv_desc);
			tv_battery = (TextView)view.findViewById(R.id.tv_battery);
			btn_book = (TextView)view.findViewById(R.id.btn_book);
			
			// mBookListener is read at construction, so only holders built after setBookListener
			// carry it.
			btn_book.setOnClickListener(mBookListener);
		}
	}

	

}
