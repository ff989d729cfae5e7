/*
 * Shows one shop-space listing as a vertical run of rows: an image slider head, a data block with
 * price, area, transfer fee and contact, and a map block with the address. Each list element's
 * data type picks its row: 2 is the head, 0 the data block and 1 the map, and any other value
 * throws. The adapter remembers the last head and map holders it bound. The host must pass its
 * pause, resume and destroy calls through onPause, onResume and onDestroy so those holders follow
 * the screen's lifecycle. The more-detail listener is read when a data holder is built, while the
 * slider and map listeners are handed over at bind time.
 */
package com.evritor.community.ework2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.ework2.adapter.viewholder.Ework2DetailHeadViewHolder;
import com.evritor.community.ework2.adapter.viewholder.Ework2DetailMapViewHolder;
import com.evritor.community.ework2.data.CommonHouseBean;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailRecyclerAdapter extends RecyclerView.Adapter {

	private Activity root;
	private List<HouseBean> mList;
	/**
	 * These fields are assigned only in onBindViewHolder, so they stay null until a head or map
	 * row is bound, and the lifecycle methods skip them until then. A later bind of the same kind
	 * replaces the reference.
	 */
	private Ework2DetailHeadViewHolder mHeadViewHolder;
	private Ework2DetailMapViewHolder mMapViewHolder;
	private BaseSliderView.OnSliderClickListener mSliderClickListener;
	private LookCommentPicActivity.ILookCommentPicListener lookRoomPicListener;
	private View.OnClickListener webDetailClickListener;
	private View.OnClickListener mapGuideClickListener;

	public ShopDetailRecyclerAdapter(Activity root) {
		this.root = root;
		setList(null);
	}

	public void setSliderClickListener(BaseSliderView.OnSliderClickListener sliderClickListener) {
		this.mSliderClickListener = sliderClickListener;
	}

	public void setLookRoomPicListener(LookCommentPicActivity.ILookCommentPicListener lookRoomPicListener) {
		this.lookRoomPicListener = lookRoomPicListener;
	}

	public void setMapGuideClickListener(View.OnClickListener mapGuideClickListener) {
		this.mapGuideClickListener = mapGuideClickListener;
	}

	public void setWebDetailClickListener(View.OnClickListener webDetailClickListener) {
		this.webDetailClickListener = webDetailClickListener;
	}

	public void setList(List<HouseBean> list) {
		// The list is kept by reference. Null becomes an empty list, so item counting and lookups
		// stay valid.
		mList = (list == null ? new ArrayList<HouseBean>() : list);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder itemView = null;
		//数据列表
		if (2 == viewType) {
			itemView = new Ework2DetailHeadViewHolder(Ework2DetailHeadViewHolder.getView(parent));
		} else if (0 == viewType) {
			// The block is inflated against the parent without attaching, then given LinearLayout
			// params so it spans the full width and wraps its content.
			itemView = new ShopDetailDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ework2_shop_detail_data, parent, false));
			itemView.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else if (1 == viewType) {
			//底部MapView
			itemView = new Ework2DetailMapViewHolder(Ework2DetailMapViewHolder.getView(parent));
		} else {
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return itemView;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof Ework2DetailHeadViewHolder) {
			mHeadViewHolder = (Ework2DetailHeadViewHolder) holder;
			HouseBean houseBean = mList.get(position);
			if (houseBean != null) {
				// The slider is rebuilt from the image field on every bind, using the activity and
				// the slider listener current at that moment. A changed listener therefore applies
				// from the next bind.
				mHeadViewHolder.initSliderLayout(root, Utils.getImageList(houseBean.getHouseImage()), mSliderClickListener);
			}
		} else if (holder instanceof ShopDetailDataViewHolder) {
			ShopDetailDataViewHolder viewHolder = (ShopDetailDataViewHolder) holder;
			HouseBean houseBean = mList.get(position);
			if (houseBean != null) {
				viewHolder.setView(houseBean);
			}
		} else if (holder instanceof Ework2DetailMapViewHolder) {
			mMapViewHolder = (Ework2DetailMapViewHolder) holder;
			HouseBean houseBean = mList.get(position);
			if (houseBean != null) {
				// Latitude and longitude pass through Utils.getDouble before the map is placed.
				// The guide listener is supplied on each bind, so setting it later still takes
				// effect at the next bind.
				mMapViewHolder.setLocation(Utils.getDouble(houseBean.getLatitude()), Utils.getDouble(houseBean.getLongitude()), houseBean.getHouseAddr(), mapGuideClickListener);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return mList.get(position).getDataType();
	}


	public void onPause() {
		if (mHeadViewHolder != null) {
			mHeadViewHolder.onPause();
		}
		if (mMapViewHolder != null) {
			mMapViewHolder.onPause();
		}
	}

	public void onResume() {
		if (mHeadViewHolder != null) {
			mHeadViewHolder.onResume();
		}
		if (mMapViewHolder != null) {
			mMapViewHolder.onResume();
		}
	}

	public void onDestroy() {
		if (mHeadViewHolder != null) {
			mHeadViewHolder.onDestroy();
		}
		if (mMapViewHolder != null) {
			mMapViewHolder.onDestroy();
		}
	}

	private class ShopDetailDataViewHolder extends BaseRecycleViewHolder {
		public TextView tv_name, tv_unit, tv_price, tv_desc_addr, tv_desc_tel, tv_desc_area, tv_desc_transfer_fee, tv_desc_industry;
		public View rl_more_detail;

		public ShopDetailDataViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);

			tv_desc_addr = (TextView) itemView.findViewById(R.id.tv_desc_addr);
			tv_desc_area = (TextView) itemView.findViewById(R.id.tv_desc_area);
			tv_desc_transfer_fee = (TextView) itemView.findViewById(R.id.tv_desc_transfer_fee);
			tv_desc_industry = (TextView) itemView.findViewById(R.id.tv_desc_industry);
			tv_desc_tel = (TextView) itemView.findViewById(R.id.tv_desc_tel);

			rl_more_detail = itemView.findViewById(R.id.rl_food_more_detail);
			// The listener is copied at construction, so setWebDetailClickListener must run before
			// the data row is first created.
			rl_more_detail.setOnClickListener(webDetailClickListener);
		}

		public void setView(HouseBean houseBean) {
			CommonHouseBean commonHouseBean = houseBean.getCommonHouseBean();
			tv_name.setText(houseBean.getHouseName());
			// Example: a price of 3000 shows as "¥ 3000", and an area of 50 shows as "50平米",
			// meaning square metres.
			tv_price.setText("¥ " + houseBean.getPrice());
			// Unit and transfer fee come from the nested common bean. When that bean is null, both
			// fields are blanked rather than left with a recycled row's text.
			tv_unit.setText(commonHouseBean != null ? commonHouseBean.getUnit() : "");

			tv_desc_addr.setText(houseBean.getHouseAddr());
			tv_desc_area.setText(houseBean.getHouseArea() + "平米");
			tv_desc_transfer_fee.setText(commonHouseBean != null ? commonHouseBean.getTransferFee() + "元" : "");
			tv_desc_industry.setText(houseBean.getCommercialSt());
			tv_desc_tel.setText(houseBean.getContactUser() + " " + houseBean.getContactMobile());
			// Only the string "1" shows the more-detail row; any other value, null included, hides
			// it.
			if ("1".equals(houseBean.getIsDesc())) {
				ViewUtil.visiable(rl_more_detail);
			} else {
				ViewUtil.gone(rl_more_detail);
			}
		}
	}
}
