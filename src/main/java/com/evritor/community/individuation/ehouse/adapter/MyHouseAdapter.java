/*
 * Lists houses, showing for each its review type name, project name and unit name. The list given
 * to setHouseBeanList backs the adapter directly. Every row root is tagged with its HouseBean, so
 * the click listener set through setClickListener can tell which house was tapped.
 */
package com.evritor.community.individuation.ehouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class MyHouseAdapter extends RecyclerView.Adapter<MyHouseAdapter.MyHouseViewHolder> {

    private List<HouseBean> mHouseBeanList;

    private View.OnClickListener mClickListener;

    public MyHouseAdapter() {
        setHouseBeanList(null);
    }

    public void setHouseBeanList(List<HouseBean> houseBeanList) {
        // A null argument becomes an empty list, so the constructor's call leaves zero rows
        // instead of a null list that getItemCount would fail on.
        mHouseBeanList = houseBeanList == null ? new ArrayList<HouseBean>() : houseBeanList;
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public MyHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_my_house, parent, false);
        // Forces full-width rows with wrapped height, regardless of the inflated layout's own
        // params.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHouseViewHolder viewHolder, int position) {
        HouseBean houseBean = mHouseBeanList.get(position);

        viewHolder.mTvIdentity.setText(houseBean.getReviewTypeName());

        viewHolder.mTvProject.setText(houseBean.getProjectName());

        viewHolder.mTvBuilding.setText(houseBean.getUnitName());

        // Retagged on each bind, so recycled rows report the house now shown.
        viewHolder.mRlRoot.setTag(houseBean);
    }

    @Override
    public int getItemCount() {
        return mHouseBeanList.size();
    }

    class MyHouseViewHolder extends BaseRecycleViewHolder {

        TextView mTvIdentity;

        TextView mTvProject;

        TextView mTvBuilding;

        RelativeLayout mRlRoot;

        public MyHouseViewHolder(View itemView) {
            super(itemView);
            mTvIdentity = (TextView) itemView.findViewById(R.id.tv_identity);
            mTvProject = (TextView) itemView.findViewById(R.id.tv_project);
            mTvBuilding = (TextView) itemView.findViewById(R.id.tv_building);

            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);

            // The listener is read when the holder is made, so setClickListener has to be called
            // before the first rows are created. Later calls do not reach existing holders.
            mRlRoot.setOnClickListener(mClickListener);
        }
    }
}
