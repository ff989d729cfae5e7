/*
 * Shows business categories as round buttons, where a category's selected flag picks the filled or
 * outlined background and the matching text colours. The list passed to setFoodBusinessModels is
 * the only data source. That call also marks one entry selected using lastPosition, so
 * setLastPosition must come first for its value to apply. Each button carries its position as its
 * tag for the click listener, which is attached when a holder is built.
 */
package com.evritor.community.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.app.MyApplication;
import com.evritor.community.data.BusProductClassifyBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class PopRecycleViewAdapter extends RecyclerView.Adapter {

    private List<BusProductClassifyBean> foodBusinessModels;
    /**
     * Index of the entry marked selected when a list is set; it starts at 0, the first entry.
     */
    private int lastPosition = 0;
    private View.OnClickListener selctListener;

    public PopRecycleViewAdapter() {

    }

    public void setFoodBusinessModels(List<BusProductClassifyBean> foodBusinessModels) {
        // Only this method assigns the list, so it must run before the adapter is asked for its
        // item count.
        this.foodBusinessModels = (foodBusinessModels == null) ? new ArrayList<BusProductClassifyBean>() : foodBusinessModels;
        // Only lists of more than three entries get an entry marked here. With five entries and
        // lastPosition 2, the third entry is selected; a list of three is left as it came. For
        // longer lists, lastPosition must be below the list size.
        if (this.foodBusinessModels.size() > 3) {
            this.foodBusinessModels.get(lastPosition).setSelect(true);
        }
        this.notifyDataSetChanged();
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setSelctListener(View.OnClickListener selctListener) {
        this.selctListener = selctListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_pop_adapter_item, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PopAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopAdapterViewHolder popAdapterViewHolder = (PopAdapterViewHolder) holder;
        BusProductClassifyBean businessModel = foodBusinessModels.get(position);
        popAdapterViewHolder.tvBusiness.setText(businessModel.getClassifyName());
        // The tag is the row position as an Integer, not the bean, so the listener has to look the
        // entry up itself.
        popAdapterViewHolder.tvBusiness.setTag(position);
        ColorStateList colorStateList = null;
        if (businessModel.isSelect()) {
            popAdapterViewHolder.tvBusiness.setBackgroundResource(R.drawable.selector_btn_solid_round_yellow);
            colorStateList = MyApplication.getInstance().getResources().getColorStateList(R.color.selector_tv_pop_window_layout_food_select);
        } else {
            popAdapterViewHolder.tvBusiness.setBackgroundResource(R.drawable.selector_btn_round_yellow_stroke);
            colorStateList = MyApplication.getInstance().getResources().getColorStateList(R.color.selector_tv_pop_window_layout_food_default);
        }
        popAdapterViewHolder.tvBusiness.setTextColor(colorStateList);
    }

    @Override
    public int getItemCount() {
        return foodBusinessModels.size();
    }

    class PopAdapterViewHolder extends BaseRecycleViewHolder {
        public TextView tvBusiness;

        public PopAdapterViewHolder(View itemView) {
            super(itemView);
            tvBusiness = (TextView) itemView.findViewById(R.id.tv_custom_stl_food);
            // The listener field is read at construction; one set afterwards reaches only holders
            // built later.
            tvBusiness.setOnClickListener(selctListener);
        }

    }

}
