/*
 * Feeds a RecyclerView with building search results, where each bean's data type picks a building
 * row (0) or a footer row (1). A building row shows the first image, the project name and an
 * address joined from region and circle, and keeps the bean in the root view's tag. One click
 * listener, set before rows are created, is shared by all building rows and can read the clicked
 * bean from that tag.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.BuildingSearchBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class BuildingListRecyclerViewAdapter extends RecyclerView.Adapter {

	private List<BuildingSearchBean> mList;
	private View.OnClickListener mListener;
	private Fragment fragment;

	/**
	 * Starting with an empty list means getItemCount and getItemViewType never see a null list.
	 */
	public BuildingListRecyclerViewAdapter(Fragment fragment){
		this.fragment = fragment;
		setList(null);
	}

	/**
	 * A null list is replaced by an empty one, and any other list is kept by reference, so later
	 * changes to it show only after another setList or notify call.
	 */
	public void setList(List<BuildingSearchBean> list){
		mList = list == null ? new ArrayList<>() : list;
		notifyDataSetChanged();
	}

	public void setOnClickListener(View.OnClickListener listener){
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int itemLayoutId;
		BaseRecycleViewHolder baseRecycleViewHolder;
		if (viewType == 0) {
			itemLayoutId = R.layout.layout_recycle_item_building_list;
			View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			baseRecycleViewHolder = new BuildingListViewHolder(view);
		} else if (1 == viewType){

			itemLayoutId = R.layout.layout_foot_recyclerview;
			View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			baseRecycleViewHolder = new RecyclerViewFootViewHolder(view);
		} else {
			// Any data type other than 0 or 1 ends in a RuntimeException, so every bean must carry
			// one of those two values.
			throw new RuntimeException("there is no type that matches the type " + viewType);
		}
		return baseRecycleViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof BuildingListViewHolder){
			BuildingListViewHolder buildingListViewHolder = (BuildingListViewHolder) holder;
			BuildingSearchBean info = mList.get(position);
			if (info != null){
				// Only the first image of the split list is loaded; with no images the url stays
				// null and is passed as null along with the placeholder drawable.
				String[] urls = UploadAdapter.splitImage(info.getImageUrls());
				String url = null;
				if (urls != null && urls.length > 0){
					url = urls[0];
				}
				GlideUtil.loadRoundPic(fragment, url, buildingListViewHolder.iv_icon, R.drawable.pic_smallpicplaceholder, 30);
				buildingListViewHolder.tv_name.setText(info.getProjectName());
				// Address example: region "A" and circle "B" give "A-B"; only a circle gives "B";
				// only a region gives "A"; neither gives an empty string, which also clears text
				// left by a reused row.
				String addr = "";
				if (!TextUtils.isEmpty(info.getRegionName())){
					addr = info.getRegionName();
				}
				if (!TextUtils.isEmpty(info.getAddrCircle())){
					if (!TextUtils.isEmpty(addr)){
						addr += "-";
					}

					addr += info.getAddrCircle();
				}

				buildingListViewHolder.tv_addr.setText(addr);
				buildingListViewHolder.rootView.setTag(info);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return mList.get(position).getDataType();
	}

	private class BuildingListViewHolder extends BaseRecycleViewHolder {

		public ImageView iv_icon;
		public TextView tv_name;
		public TextView tv_addr;
		public View rootView;

		public BuildingListViewHolder(View itemView) {
			super(itemView);

			rootView = itemView;
			iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_addr = (TextView) itemView.findViewById(R.id.tv_addr);
			// The listener is read when the holder is built, so setOnClickListener must run before
			// rows are first laid out; holders built earlier keep the old value.
			rootView.setOnClickListener(mListener);
		} 
	}
}
