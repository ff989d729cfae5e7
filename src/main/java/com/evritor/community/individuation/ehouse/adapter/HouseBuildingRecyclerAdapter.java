/*
 * Lists building names in a RecyclerView. Each name view carries its bean as a tag, so one shared
 * click listener can tell which building was tapped.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class HouseBuildingRecyclerAdapter extends RecyclerView.Adapter<HouseBuildingRecyclerAdapter.HouseBuildingViewHolder> {

    private List<HouseBuildingBean> mBuildingBeanList;

    private View.OnClickListener mOnClickListener;

    public HouseBuildingRecyclerAdapter() {
        setBuildingBeanList(null);
    }

    public void setBuildingBeanList(List<HouseBuildingBean> buildingBeanList) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null;
        // the constructor relies on this to start empty.
        mBuildingBeanList = buildingBeanList == null ? new ArrayList<HouseBuildingBean>() : buildingBeanList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public HouseBuildingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_house_building, parent, false);
        // Replacing the layout params forces full width and wrapped height, whatever the inflated
        // root declared.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HouseBuildingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HouseBuildingViewHolder holder, int position) {
        HouseBuildingBean buildingBean = mBuildingBeanList.get(position);
        holder.mTvBuildingName.setText(buildingBean.getName());

        // The tag is rewritten on each bind, so a recycled view reports its current building to
        // the listener.
        holder.mTvBuildingName.setTag(buildingBean);
    }

    @Override
    public int getItemCount() {
        return mBuildingBeanList.size();
    }

    class HouseBuildingViewHolder extends BaseRecycleViewHolder {

        TextView mTvBuildingName;

        public HouseBuildingViewHolder(View itemView) {
            super(itemView);
            mTvBuildingName = (TextView) itemView.findViewById(R.id.tv_building_name);

            // The listener is read when the holder is built, so setOnClickListener must be called
            // before rows are first laid out. Holders made earlier keep the previous listener, or
            // none.
            mTvBuildingName.setOnClickListener(mOnClickListener);
        }
    }
}
