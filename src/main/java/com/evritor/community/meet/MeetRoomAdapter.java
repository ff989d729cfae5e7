/*
 * Binds meeting room entries to list rows, using one of two layouts per entry: a room row showing
 * name, capacity, equipment, location and charge, or a footer row saying all data has been shown.
 * BaseMultiItemQuickAdapter picks the layout from each entry's item type.
 */
package com.evritor.community.meet;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.data.RetMeetingRoomList;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * <b>功能描述：</b>会议室适配器<br>
 */

public class MeetRoomAdapter extends BaseMultiItemQuickAdapter<RetMeetingRoomList.MeetingRoomInfo, BaseViewHolder> {

    public MeetRoomAdapter(List<RetMeetingRoomList.MeetingRoomInfo> data) {
        super(data);
        // Type 1 is a room row and type 2 is the end-of-list footer. An entry with any other type
        // has no layout registered here.
        addItemType(1, R.layout.meet_room_list);
        addItemType(2, R.layout.layout_foot_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetMeetingRoomList.MeetingRoomInfo item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_name, item.getName());// 会议室名称
                helper.setText(R.id.tv_num, item.getMaxNum());// 可容纳人数
                helper.setText(R.id.tv_equipment, item.getBoardroomLabel2());// 所附设备
                helper.setText(R.id.tv_addr, item.getUnitName());// 地理位置
                helper.setText(R.id.tv_type, item.getOpenType()); // 收费情况
                // Stores the room on the row view, so click handling that holds only the view can
                // read the room back.
                helper.getConvertView().setTag(item);
                break;
            case 2:
                helper.setText(R.id.tv_rcl_foot_view, Utils.getString(R.string.showed_all_data));
                break;
        }
    }
}
