/*
 * Shows a grid of rooms whose cell background and text color reflect each room's state. A room
 * with an empty status string, or one that is not empty, is drawn as disabled. An empty room is
 * drawn red when selected and outlined otherwise. Every cell finally shows the room name, carries
 * its bean as the tag, and shares the one click listener.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.WelfareFlatRoomBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class FlatCheckInRoomAdapter extends RecyclerView.Adapter<FlatCheckInRoomAdapter.FlatCheckInViewHolder>{
    private Activity root;
    private List<WelfareFlatRoomBean> rooms;
    private View.OnClickListener roomClickListener;

    public FlatCheckInRoomAdapter(Activity root,List<WelfareFlatRoomBean> rooms){
        this.root = root;
        this.rooms = rooms;
    }

    /**
     * Call this before any holder is created: each holder copies the field once in its
     * constructor, so later changes do not reach existing cells.
     */
    public void setRoomClickListener(View.OnClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    @Override
    public FlatCheckInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_welfare_flat_room_check_in,parent,false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new FlatCheckInViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlatCheckInViewHolder holder, int position) {
        WelfareFlatRoomBean roomBean = rooms.get(position);
        String roomStatus = roomBean.getRoomStatus();
        // An empty status counts as occupied even when isEmptyRoom is true, and uses the disabled
        // style with white text.
        if(TextUtils.isEmpty(roomStatus)){
            holder.tvRoomName.setText("已入住");
            holder.tvRoomName.setBackgroundResource(R.drawable.bg_round_solid_small_disable);
            holder.tvRoomName.setTextColor(root.getResources().getColor(R.color.theme_white));
        }else {
            if (!roomBean.isEmptyRoom()) {
                holder.tvRoomName.setText(roomStatus);
                holder.tvRoomName.setBackgroundResource(R.drawable.bg_round_solid_small_disable);
                holder.tvRoomName.setTextColor(root.getResources().getColor(R.color.theme_white));
            }else {
                // Selection only matters for empty rooms with a status; the red background and
                // white text mark the chosen room.
                if (roomBean.isSelect()) {
                    holder.tvRoomName.setBackgroundResource(R.drawable.bg_round_solid_small_red);
                    holder.tvRoomName.setTextColor(root.getResources().getColor(R.color.theme_white));
                } else {
                    holder.tvRoomName.setBackgroundResource(R.drawable.bg_round_border_small_black);
                    holder.tvRoomName.setTextColor(root.getResources().getColor(R.color.theme_black));
                }
                holder.tvRoomName.setText(roomStatus);
            }
        }

        // Overwrites the text set in each branch above, so cells always show the room name; only
        // the background and color from those branches remain.
        holder.tvRoomName.setText(roomBean.getRoomName());
        // The listener reads the bean from this tag to know which room was tapped.
        holder.tvRoomName.setTag(roomBean);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class FlatCheckInViewHolder extends BaseRecycleViewHolder{
        public TextView tvRoomName;

        public FlatCheckInViewHolder(View itemView) {
            super(itemView);
            tvRoomName = (TextView)itemView.findViewById(R.id.tv_room_name);
            tvRoomName.setOnClickListener(roomClickListener);
        }
    }
}
