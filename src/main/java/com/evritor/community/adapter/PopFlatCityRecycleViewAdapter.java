/*
 * Binds each city bean to a row: a selected city gets the highlight text colour and a visible
 * divider, the others the normal colour with the divider gone. The row's TextView carries its city
 * as tag, so the caller's click listener reads the city from the view it receives. The adapter
 * does not change selection itself. After forwarding a click it redraws all rows, so the caller
 * must update isSelect on the beans for the highlight to move.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.data.WelfareFlatFilterCityBean;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公寓位置弹窗的城市列表;选中的城市高亮,行的tag是该城市,点击后回调并刷新高亮
 */
public class PopFlatCityRecycleViewAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private final Activity root;
    private List<WelfareFlatFilterCityBean> mCityList = new ArrayList<>();
    private View.OnClickListener selectCityListener;

    public PopFlatCityRecycleViewAdapter(Activity root) {
        this.root = root;
    }

    public void setCityList(List<WelfareFlatFilterCityBean> cityList) {
        // A null list is replaced by an empty one, so counting and binding never see null.
        mCityList = cityList == null ? new ArrayList<WelfareFlatFilterCityBean>() : cityList;
        notifyDataSetChanged();
    }

    public void setSelectCityListener(View.OnClickListener selectCityListener) {
        this.selectCityListener = selectCityListener;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder = new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_flat_area, parent, false));
        // The listener is attached once per holder, not per bind; it finds the current city only
        // through the tag set in onBindViewHolder.
        holder.itemView.findViewById(R.id.tv_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCityListener != null) {
                    selectCityListener.onClick(v);
                }
                // Full refresh after the caller's listener, so selection changes it made on the
                // beans show at once.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        WelfareFlatFilterCityBean city = mCityList.get(position);
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_area);
        View divider = holder.itemView.findViewById(R.id.divider_select);
        tv.setTextColor(root.getResources().getColor(city.isSelect() ? R.color.yellow_round_btn_press : R.color.theme_black));
        if (city.isSelect()) {
            ViewUtil.visiable(divider);
        } else {
            ViewUtil.gone(divider);
        }
        tv.setText(city.getRegionSort());
        // The tag is set on every bind, so a recycled row reports the city it now shows.
        tv.setTag(city);
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }
}
