/*
 * Shows meeting-room comments in a multi-type quick adapter. Item type 0 uses the comment layout
 * and type 1 uses the shared footer layout. convert fills only comment rows: avatar, author line,
 * formatted time, text and at most one image.
 */
package com.evritor.community.supero.sharespace;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class MeetRoomCommentAdapter extends BaseMultiItemQuickAdapter<MeetRoomCommentBeanAll, BaseViewHolder> {

    public MeetRoomCommentAdapter(List<MeetRoomCommentBeanAll> data) {
        super(data);
        // These type ids match getItemType on each MeetRoomCommentBeanAll; a type without a layout
        // here has no layout to inflate.
        addItemType(0, R.layout.item_meet_room_comment);
        addItemType(1, R.layout.layout_foot_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MeetRoomCommentBeanAll item) {
        // Footer items, type 1, have nothing to fill, so only case 0 binds data.
        switch (item.getItemType()) {
            case 0:
                ImageView headPhoto = helper.getView(R.id.headPhoto);
                GlideUtil.loadPic(mContext, item.getHeadPhoto(), headPhoto, R.drawable.pic_headplaceholder);
                // With no reply name the author line is the user name alone; otherwise it reads,
                // for example, "A 回复 B" for reply name A and user name B.
                if (TextUtils.isEmpty(item.getReplyName()))
                    helper.setText(R.id.userName, item.getUserName());
                else
                    helper.setText(R.id.userName, item.getReplyName() + " 回复 " + item.getUserName());
                helper.setText(R.id.createTime, ShareSpaceUtils.formatMDHMTime2(item.getCreateTime()));
                helper.setText(R.id.appraisalComment, item.getAppraisalComment());
                // Only the first image of the list is loaded. The view is made visible again here
                // because recycled rows may have hidden it.
                if (item.getAppraisalImg() != null && item.getAppraisalImg().size() > 0) {
                    helper.setVisible(R.id.appraisalImg, true);
                    ImageView contentImg = helper.getView(R.id.appraisalImg);
                    GlideUtil.loadPic(mContext, item.getAppraisalImg().get(0).getFullUrl(), contentImg, R.drawable.pic_headplaceholder);
                } else
                    helper.setGone(R.id.appraisalImg, false);
                // The break ends the only case, so other item types leave the row as inflated.
                break;
        }

    }
}
