/*
 * Binds meeting-room entries to a RecyclerView, where each entry's getDataType chooses either a
 * room row or a footer row. setList swaps in the backing list, substituting an empty list for
 * null, and refreshes the view. getItemCount and getItemViewType read that list, and
 * onCreateViewHolder inflates the layout that matches the type. onBindViewHolder copies the room's
 * name, capacity, equipment, address and open type into the row, then stores the MeetingRoomInfo
 * as the tag of the clickable container.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetMeetingRoomList;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomRecycleViewAdapter extends RecyclerView.Adapter {
    private Activity rootActivity;
    /**
     * Never null after construction, because setList replaces null with an empty list.
     */
    private List<RetMeetingRoomList.MeetingRoomInfo> incidentInfos;
    private View.OnClickListener mOnClickListener;
    private int colorYellow;
    private int colorRed;
    private int colorGray;

    public MeetingRoomRecycleViewAdapter(Activity root) {
        this(root, null);
    }

    public MeetingRoomRecycleViewAdapter(Activity root, List<RetMeetingRoomList.MeetingRoomInfo> incidentInfos) {
        this.rootActivity = root;
        setList(incidentInfos);
        colorYellow = root.getResources().getColor(R.color.theme_yellow);
        colorRed = root.getResources().getColor(R.color.theme_red);
        colorGray = root.getResources().getColor(R.color.theme_gray);
    }

    public void setList(List<RetMeetingRoomList.MeetingRoomInfo> incidentInfos) {
        this.incidentInfos = null == incidentInfos ? new ArrayList<RetMeetingRoomList.MeetingRoomInfo>() : incidentInfos;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 1: 底部加载项, 0: 普通项
        if (1 == viewType) {
            // The view is inflated without a parent, so its layout params are set by hand to fill
            // the width and wrap the height.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(params);
            return new RecyclerViewFootViewHolder(rootView);
        } else if (0 == viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_meeting_room, null);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(params);
            return new MeetingRoomViewHolder(rootView);
        } else {
            // Any data type other than 0 or 1 fails when the row is created, so every entry in the
            // list must report one of those two values.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped, so only room rows receive data.
        if (holder instanceof MeetingRoomViewHolder) {
            final MeetingRoomViewHolder viewHolder = (MeetingRoomViewHolder) holder;
            RetMeetingRoomList.MeetingRoomInfo info = incidentInfos.get(position);
            if (info != null) {
                viewHolder.tv_name.setText(info.getName());
                viewHolder.tv_num.setText(info.getMaxNum());
                viewHolder.tv_equipment.setText(info.getBoardroomLabel2());
                viewHolder.tv_addr.setText(info.getUnitName());
                viewHolder.tv_type.setText(info.getOpenType());
                // Together with the shared click listener, this tag lets the click handler find
                // which room was tapped from the view it receives.
                viewHolder.rootView.setTag(info);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Footer entries sit in the same list as rooms, so this count includes them.
        return incidentInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return incidentInfos.get(position).getDataType();
    }

    class MeetingRoomViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        public TextView tv_name;               // 会议室名称
        public TextView tv_num;          // 可容纳人数
        public TextView tv_equipment;           // 硬件设置
        public TextView tv_addr;                // 地址
        public TextView tv_type;     // 开放类型

        public MeetingRoomViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.id_container);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_equipment = (TextView) itemView.findViewById(R.id.tv_equipment);
            tv_addr = (TextView) itemView.findViewById(R.id.tv_addr);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            // Uses the listener held at the moment this holder is built. setOnClickListener
            // therefore has to run before rows are created, and holders built earlier keep the old
            // listener.
            rootView.setOnClickListener(mOnClickListener);
        }
    }


}
