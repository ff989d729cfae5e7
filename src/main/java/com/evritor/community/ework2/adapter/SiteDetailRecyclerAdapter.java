/*
 * Shows one venue listing as a vertical run of rows: an image slider head, a data block with
 * price, capacity, opening hours, contact and a grid of supported business tags, and a map block
 * with the address. Each list element's data type picks its row: 2 is the head, 0 the data block
 * and 1 the map, and any other value throws. The adapter keeps the last head and map holders it
 * bound. The host's pause, resume and destroy calls must be passed through onPause, onResume and
 * onDestroy. The more-detail listener is taken when a data holder is built, while the slider and
 * map listeners are taken at each bind.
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
import com.evritor.community.ework2.adapter.view.MeasureGridView;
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

public class SiteDetailRecyclerAdapter extends RecyclerView.Adapter {

	private Activity root;
	private List<HouseBean> mList;
	/**
	 * These fields are filled only when a head or map row is bound, and each new bind of that kind
	 * overwrites them. Only the most recently bound holder of each kind gets lifecycle calls.
	 */
	private Ework2DetailHeadViewHolder mHeadViewHolder;
	private Ework2DetailMapViewHolder mMapViewHolder;
	private BaseSliderView.OnSliderClickListener mSliderClickListener;
	private LookCommentPicActivity.ILookCommentPicListener lookRoomPicListener;
	private View.OnClickListener webDetailClickListener;
	private View.OnClickListener mapGuideClickListener;

	public SiteDetailRecyclerAdapter(Activity root) {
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
		// The caller's list is stored directly. Null turns into an empty list, so counting and
		// position lookups never meet null.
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
			// The block is inflated against the parent without attaching, then forced to full
			// width with wrapped height through LinearLayout params.
			itemView = new SiteDetailDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ework2_site_detail_data, parent, false));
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
				// The slider is rebuilt on every bind from the image field, with the activity and
				// the slider listener current at that time.
				mHeadViewHolder.initSliderLayout(root, Utils.getImageList(houseBean.getHouseImage()), mSliderClickListener);
			}
		} else if (holder instanceof SiteDetailDataViewHolder) {
			SiteDetailDataViewHolder viewHolder = (SiteDetailDataViewHolder) holder;
			HouseBean houseBean = mList.get(position);
			if (houseBean != null) {
				viewHolder.setView(houseBean);
			}
		} else if (holder instanceof Ework2DetailMapViewHolder) {
			mMapViewHolder = (Ework2DetailMapViewHolder) holder;
			HouseBean houseBean = mList.get(position);
			if (houseBean != null) {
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


	/**
	 * A holder kind that has not been bound yet is skipped, so calling this before any rows appear
	 * does nothing.
	 */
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

	private class SiteDetailDataViewHolder extends BaseRecycleViewHolder {
		public TextView tv_name, tv_unit, tv_price, tv_desc_addr, tv_desc_tel, tv_desc_num, tv_desc_time;
		public View rl_more_detail;
		public MeasureGridView mGridView;
		public SiteTagGridAdapter mAdapter;

		public SiteDetailDataViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);

			tv_desc_addr = (TextView) itemView.findViewById(R.id.tv_desc_addr);
			tv_desc_num = (TextView) itemView.findViewById(R.id.tv_desc_num);
			tv_desc_time = (TextView) itemView.findViewById(R.id.tv_desc_time);
			tv_desc_tel = (TextView) itemView.findViewById(R.id.tv_desc_tel);

			rl_more_detail = itemView.findViewById(R.id.rl_food_more_detail);
			mGridView = (MeasureGridView) itemView.findViewById(R.id.gridview);
			// Each data holder owns its own tag grid adapter, built with the host activity.
			// setView only replaces that adapter's list.
			mAdapter = new SiteTagGridAdapter(root);
			mGridView.setAdapter(mAdapter);
			// The listener is read once here, so setWebDetailClickListener must be called before
			// the data row is first created.
			rl_more_detail.setOnClickListener(webDetailClickListener);
		}

		public void setView(HouseBean houseBean) {
			CommonHouseBean commonHouseBean = houseBean.getCommonHouseBean();
			tv_name.setText(houseBean.getHouseName());
			tv_price.setText("¥ " + houseBean.getPrice());
			tv_unit.setText(commonHouseBean != null ? commonHouseBean.getUnit() : "");

			tv_desc_addr.setText(houseBean.getHouseAddr());
			// Capacity gets a 人 (people) suffix; for example, an amount of 20 shows "20人". A null
			// common bean blanks the field.
			tv_desc_num.setText(commonHouseBean == null ? "" : commonHouseBean.getAmount() + "人");
			// Example: a start of 09:00 and an end of 18:00 give "09:00 - 18:00". With no common
			// bean, both sides are empty and only " - " remains.
			tv_desc_time.setText((commonHouseBean == null ? "" : commonHouseBean.getStartTime()) + " - " + (commonHouseBean == null ? "" : commonHouseBean.getEntTime()));
			tv_desc_tel.setText(houseBean.getContactUser() + " " + houseBean.getContactMobile());
			// The support-business string and a comma separator go to Utils.getList, and the
			// result replaces the tags shown in the grid.
			mAdapter.setList(Utils.getList(houseBean.getSupportBusiness(), ","));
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
