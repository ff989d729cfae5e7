/*
 * Shows a list of table and office entries in a RecyclerView, with a single-image slider at the
 * top of each entry row and a footer row type. Entries whose data type is 0 become entry rows,
 * entries of type 1 become footer rows, and any other type throws. A tap on the row container or
 * on its slider goes to the same click listener, with the container view, which carries the entry
 * as its tag. The list may be null until setList is called; getList and getItemCount treat that
 * case as empty.
 */
package com.evritor.community.ework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.ework.Util;
import com.evritor.community.ework.data.RetTableList.TableInfo;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class OrderTableRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Null until setList or getList is called; setList(null) puts it back to null.
     */
    private List<TableInfo> mList;
    private View.OnClickListener mListener;
    public OrderTableRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<TableInfo> list) {
        // Kept by reference, not copied, so later changes to the caller's list show up after the
        // next notify.
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use without notifying; callers get the live list and can fill it,
     * then call setList or notify to refresh the view.
     */
    public List<TableInfo> getList() {
        if (null == mList) {
            this.mList = new ArrayList<TableInfo>();
        } 
        return this.mList;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Footer rows get full width and wrapped height regardless of what the inflated layout
     * declared.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_item_order_table, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RealViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RealViewHolder) {
            final RealViewHolder viewHolder = (RealViewHolder) holder;
            TableInfo tableInfo = mList.get(position);
            // A null entry leaves the recycled holder showing whatever it showed before.
            if (null == tableInfo) {
                return;
            }
            viewHolder.rootView.setTag(tableInfo);
            // The image string is split into a list by Util.getImageList, which may return null.
            ArrayList<String>imgUrl=Util.getImageList(tableInfo.getOfficeImages());
            ArrayList<String> imgs = new ArrayList<String>();

            // only the first non-empty image is shown
            if(null!=imgUrl){
                if(imgUrl.size()>0){
                    // For example ["", null, "a.jpg", "b.jpg"] gives imgs = ["a.jpg"]; if no entry
                    // is non-empty, the slider gets an empty list.
                    for (int i=0;i<imgUrl.size();i++){
                        if(null!=imgUrl.get(i)&&!imgUrl.get(i).equals("")){
                            imgs.add(imgUrl.get(i));
                        break;
                        }
                    }
                }
            }
            SliderLayoutUtils.initTableSliderLayout(viewHolder.sliderLayout, imgs, mContext, new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // Sends the container view, not the slider, so the handler sees the same
                    // tagged view as for a direct row tap.
                    mListener.onClick(viewHolder.rootView);
                }
            });
            viewHolder.tv_decoration.setText(tableInfo.getOfficeType());
            viewHolder.tv_seat.setText(tableInfo.getOfficeSeat());
            // The field named for the monthly price actually shows the office name.
            viewHolder.tv_monthly_price.setText(tableInfo.getOfficeName());
            viewHolder.tv_daily_price.setText(tableInfo.getFeeDayUnit());
            // The area is wrapped in parentheses, so "50" shows as "(50)".
            viewHolder.tv_area.setText("("+tableInfo.getOfficeArea()+")");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any list has been set.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the entry's data type, which must be 0 or 1 for onCreateViewHolder to accept it.
        return mList.get(position).getDataType();
    }


    private class RealViewHolder extends BaseRecycleViewHolder {
        public View rootView;
        public SliderLayout sliderLayout;
        public TextView  tv_decoration,tv_seat,tv_monthly_price,tv_daily_price,tv_area;
        public RealViewHolder(View itemView) {
            super(itemView);
            sliderLayout = (SliderLayout) itemView.findViewById(R.id.slider_table);
            this.tv_decoration = (TextView) itemView.findViewById(R.id.tv_decoration);
            this.tv_seat = (TextView) itemView.findViewById(R.id.tv_seat);
            this.tv_monthly_price = (TextView) itemView.findViewById(R.id.tv_monthly_price);
            TextPaint paint = tv_monthly_price.getPaint();
            paint.setFakeBoldText(true);
            this.tv_daily_price = (TextView) itemView.findViewById(R.id.tv_daily_price);
            this.tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            TextPaint paint_area = tv_area.getPaint();
            paint_area.setFakeBoldText(true);
            // The click target is the id_container child, which may differ from the whole item
            // view; it is also the view that onBindViewHolder tags.
            rootView = itemView.findViewById(R.id.id_container);
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            // The listener is read when the holder is created, so it must be set before rows are
            // first created.
            rootView.setOnClickListener(mListener);
        }
    }
}
