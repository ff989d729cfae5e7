/*
 * Shows the period text of each ReservationTimeModel as a centred row and tracks one selected
 * index. A tap stores the row's current adapter position and redraws every row, so only that row
 * is orange with white text. It then posts a ReservationTimeEvent on the default EventBus carrying
 * the date last given to setCurrentDate and the tapped model. setList and clearSelectTime reset
 * the selection and setCurrentDate does not; if it was never called, the event carries a null
 * date.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.data.ReservationTimeModel;
import com.evritor.community.goodwelfare.ReservationTimeEvent;

import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 某一天的可预约时段;点选一个时段即高亮它并发出该日期和时段
 */
public class ReservationTimeRecycleAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private final Fragment mFragment;
    private List<ReservationTimeModel> mList;
    private Date mCurrentDate;
    /**
     * Index into mList, or -1 when nothing is chosen; compared with each position in
     * onBindViewHolder.
     */
    private int mSelected = -1;

    public ReservationTimeRecycleAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    public void setCurrentDate(Date date) {
        mCurrentDate = date;
    }

    public void setList(List<ReservationTimeModel> list) {
        mList = list;
        // A new list starts with no selection, so an old index cannot mark a different slot.
        mSelected = -1;
        notifyDataSetChanged();
    }

    public void clearSelectTime() {
        mSelected = -1;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fragment's activity is the context, so the fragment must be attached when rows are
        // created.
        TextView tv = new TextView(mFragment.getActivity());
        // 10dp vertical padding, e.g. 30 px at density 3.0.
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        return new BaseRecycleViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final BaseRecycleViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(mList.get(position).getPeriodTime());
        tv.setSelected(position == mSelected);
        tv.setTextColor(position == mSelected ? 0xFFFFFFFF : 0xFF333333);
        // 0x00000000 is fully transparent, so unselected rows show the list background.
        tv.setBackgroundColor(position == mSelected ? 0xFFFF7E00 : 0x00000000);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound position, so the index
                // follows inserts or moves since the bind.
                mSelected = holder.getAdapterPosition();
                notifyDataSetChanged();
                ReservationTimeEvent event = new ReservationTimeEvent(false);
                event.setDate(mCurrentDate);
                event.setReservationTimeModel(mList.get(mSelected));
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null before setList, reported as zero rows.
        return mList == null ? 0 : mList.size();
    }
}
