/*
 * Feeds a RecyclerView with meeting-room entries and footer entries. Each entry's own data type
 * picks its row kind: 0 gives a room row, 1 gives a footer row, and any other value throws. Room
 * rows show name, description, a two-part price and a picture loaded through Glide. Each row's
 * root view carries its model as a tag, so one shared click listener can tell which room was
 * tapped. The listener is fixed into each holder when the holder is created, so it must be set
 * before the list is first laid out.
 */
package com.evritor.community.ework.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.ework.data.MeetingRoomListModel;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderMeetingRoomRecyclerViewAdapter extends RecyclerView.Adapter{
    private List<MeetingRoomListModel> mList;
    private Activity root;
    private View.OnClickListener mListener;

    /**
     * Starts with an empty list so getItemCount and getItemViewType never see null.
     */
    public OrderMeetingRoomRecyclerViewAdapter(Activity activity) {
        this.root = activity;
        setList(null);
    }

    /**
     * A null list is replaced by a new empty list, which shows nothing; any other list is kept by
     * reference, not copied.
     */
    public void setList(List<MeetingRoomListModel> list) {
        if (null == list) {
            this.mList = new ArrayList<MeetingRoomListModel>();
        } else {
            this.mList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(root).inflate(R.layout.layout_recycle_item_order_meeting_room, parent, false);
            viewHolder = new MeetingRoomViewHolder(view);
        }else if (1 == viewType) {
            View view = LayoutInflater.from(root).inflate(R.layout.layout_foot_recyclerview, parent, false);
            // Footer rows get full width and wrapped height regardless of what the inflated layout
            // declared.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RecyclerViewFootViewHolder(view);
        }else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetingRoomViewHolder) {
            MeetingRoomViewHolder viewHolder = (MeetingRoomViewHolder) holder;
            MeetingRoomListModel meetingRoomListModel = mList.get(position);
            viewHolder.title_meeting_room.setText(meetingRoomListModel.getName());

            viewHolder.mTvDescMeetingRoom.setText(meetingRoomListModel.getCustom());
            // The three resets matter because holders are recycled: without them a row could keep
            // the second price part and visible bar from an earlier room. The first field starts
            // with the raw price unit and is overwritten below when there is something to split.
            viewHolder.mTvPriceMeetingRoom.setText(meetingRoomListModel.getPriceUnit());
            viewHolder.mTvPriceMeetingRoom1.setText("");
            viewHolder.mBarTextView.setVisibility(View.GONE);
            // price unit is "price/unit": the part after the slash goes to the second field
            if(null!=meetingRoomListModel.getPriceUnit()&&!meetingRoomListModel.getPriceUnit().equals("")){

            // For example, "100/hour" shows "100" in the first field and "hour" in the second, and
            // the bar is made visible. Anything past a second slash is ignored. A value with no
            // slash leaves the second field empty and the bar hidden.
            for(int i=0;i<meetingRoomListModel.getPriceUnit().split("/").length;i++){
                if(i==0){
                    viewHolder.mTvPriceMeetingRoom.setText(meetingRoomListModel.getPriceUnit().split("/")[i]);

                }if(i==1){
                    viewHolder.mTvPriceMeetingRoom1.setText(meetingRoomListModel.getPriceUnit().split("/")[1]);
                    viewHolder.mBarTextView.setVisibility(View.VISIBLE);

                }
            }}
            String imgUrl = meetingRoomListModel.getBoardroomImages();
            // Tags the row root with the model so the click listener can read it back with
            // getTag().
            viewHolder.setTag(meetingRoomListModel);
            // With an empty or null image URL, no load is started and any previous picture is
            // cleared.
            if(null!=imgUrl&&!imgUrl.equals("")){
            // CenterCrop runs first, then only the top corners are rounded with radius 5 and no
            // margin.
            MultiTransformation multiLeft = new MultiTransformation(new CenterCrop(root), new RoundedCornersTransformation(root, 5, 0, RoundedCornersTransformation.CornerType.TOP));
            // Only the first entry returned by UploadAdapter.splitImage is loaded.
            Glide.with(root).load(UploadAdapter.splitImage(imgUrl)[0]).bitmapTransform(multiLeft).into(viewHolder.mIvMeetingRoom);
            } else {
                // Clearing cancels any load still pending for this recycled ImageView, so an
                // earlier row's picture cannot arrive late.
                Glide.clear(viewHolder.mIvMeetingRoom);
                viewHolder.mIvMeetingRoom.setImageDrawable(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Footer entries are part of mList, so they are included in this count.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType();
    }

    /**
     * Non-static inner class, so it can read mListener when it is constructed.
     */
    class MeetingRoomViewHolder  extends BaseRecycleViewHolder {
        @BindView(R.id.iv_meeting_room)
        ImageView mIvMeetingRoom;
        @BindView(R.id.tv_price_meeting_room)
        TextView mTvPriceMeetingRoom;
        @BindView(R.id.desc_meeting_room)
        TextView mTvDescMeetingRoom;
        @BindView(R.id.tv_price_meeting_room1)
        TextView mTvPriceMeetingRoom1;
        @BindView(R.id.tv_price_meeting_bar_list)
        TextView mBarTextView;
        @BindView(R.id.title_meeting_room)
        TextView title_meeting_room;

        public View rootView;
        /**
         * These four fields refer to the same views as the bound fields with matching ids; they
         * exist here to set fake-bold text on them.
         */
        public TextView room_Title, room_Price, room_Detail, tv_price_meeting_room1;

        public MeetingRoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // Uses the listener set at construction time; calling setOnClickListener later does
            // not reach holders that already exist.
            rootView.setOnClickListener(mListener);
            this.room_Title = (TextView) itemView.findViewById(R.id.title_meeting_room);
            // Fake bold draws a heavier stroke through the TextView's paint rather than switching
            // to a bold typeface.
            TextPaint paint = room_Title.getPaint();
            paint.setFakeBoldText(true);
            this.room_Price = (TextView) itemView.findViewById(R.id.tv_price_meeting_room);
            TextPaint paint1 = room_Price.getPaint();
            paint1.setFakeBoldText(true);
            this.room_Detail = (TextView) itemView.findViewById(R.id.desc_meeting_room);
            TextPaint paint2 = room_Detail.getPaint();
            paint2.setFakeBoldText(true);
            this.tv_price_meeting_room1 = (TextView) itemView.findViewById(R.id.tv_price_meeting_room1);
            TextPaint paint3 = tv_price_meeting_room1.getPaint();
            paint3.setFakeBoldText(true);
        }
        /**
         * Stores the model on the row root, which is the view that receives clicks.
         */
        public void setTag(MeetingRoomListModel meetingRoomListModel){
            rootView.setTag(meetingRoomListModel);
        }
    }
}
