/*
 * Shows the pictures of one room as a row of images, taken from a single path string that
 * UploadAdapter.splitImage breaks into separate picture paths. Each image carries the full path
 * string and its own index in tags, and a tap hands both to the listener so a viewer can open at
 * that picture.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

public class RoomPicRecycleAdapter extends RecyclerView.Adapter<RoomPicRecycleAdapter.RoomPicViewHolder> {

    private String path;
    private String[] roomPicList;
    private Activity root;
    private LookCommentPicActivity.ILookCommentPicListener lookRoomPicListener;

    public RoomPicRecycleAdapter(Activity root) {
        this.root = root;
        // An empty path is not split, so a new adapter starts with no picture list and a count of
        // 0.
        setPath("");
    }

    public void setPath(String _path) {
        path = _path;
        // Only a non-empty path replaces the picture list and refreshes, and an empty one leaves
        // the earlier pictures shown.
        if (!TextUtils.isEmpty(path)) {
            roomPicList = UploadAdapter.splitImage(path);
            notifyDataSetChanged();
        }
    }

    public void setLookRoomPicListener(LookCommentPicActivity.ILookCommentPicListener _lookRoomPicListener) {
        lookRoomPicListener = _lookRoomPicListener;
    }

    @Override
    public RoomPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_welfare_flat_detail_room_pic, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RoomPicViewHolder viewHolder = new RoomPicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RoomPicViewHolder holder, int position) {
        GlideUtil.loadPic(root, roomPicList[position], holder.ivRoomPic, R.drawable.pic_smallpicplaceholder);
        // The whole path string goes in the tag, not the single picture, and the index next to it
        // picks the tapped picture.
        holder.ivRoomPic.setTag(R.id.tag_pic_detail, path);
        holder.ivRoomPic.setTag(R.id.tag_pic_index, position);
    }

    @Override
    public int getItemCount() {
        // roomPicList stays null until a non-empty path is set, which counts as zero items.
        return roomPicList == null ? 0 : roomPicList.length;
    }

    class RoomPicViewHolder extends BaseRecycleViewHolder {
        public ImageView ivRoomPic;

        public RoomPicViewHolder(View itemView) {
            super(itemView);
            ivRoomPic = (ImageView) itemView.findViewById(R.id.iv_room_pic);
            ivRoomPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    int index = (int) v.getTag(R.id.tag_pic_index);
                    // The listener is read at click time, so it may be set after the holders are
                    // created.
                    lookRoomPicListener.onLookPic(paths, index);
                }
            });
        }
    }
}
