/*
 * RecyclerView adapter that shows bath-room time slots as TextViews built in code, with no layout
 * file. Every cell shares the one listener from setSelectTimeListener, and the listener can read
 * the clicked BookBathRoomTimeModel from the view. setList replaces the data and redraws every
 * row.
 */
package com.evritor.community.ework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.ework.data.BookBathRoomTimeModel;

import java.util.List;

/**
 * 淋浴间可预约时段,每格的tag是该时段
 */
public class BookBathRoomTimeRecycleAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private List<BookBathRoomTimeModel> mList;
    private View.OnClickListener mSelectTimeListener;

    public void setList(List<BookBathRoomTimeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSelectTimeListener(View.OnClickListener listener) {
        mSelectTimeListener = listener;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Converts 14 dp to pixels using the screen density, e.g. 14 × 2.0 = 28 px on a density-2
        // screen.
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF333333);
        return new BaseRecycleViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(mList.get(position).getContent());
        tv.setTag(mList.get(position));
        // The listener is reapplied on every bind, so a listener set after setList takes effect as
        // rows rebind.
        tv.setOnClickListener(mSelectTimeListener);
    }

    @Override
    public int getItemCount() {
        // A null list, before setList runs, shows zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }
}
