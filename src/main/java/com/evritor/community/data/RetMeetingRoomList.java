/*
 * Holds a list of meeting room records; each MeetingRoomInfo implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so that library's multi-type adapters can read its item type.
 * Room data (id, name, maxNum, label, unit, openType) is read-only from code, while itemType and
 * spanSize can be set after creation.
 */
package com.evritor.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RetMeetingRoomList extends RetBase {
    private List<MeetingRoomInfo> list;

    public List<MeetingRoomInfo> getList() {
        return list;
    }

    public void setList(List<MeetingRoomInfo> list) {
        this.list = list;
    }

    public static class MeetingRoomInfo implements Serializable, MultiItemEntity {
        private int dataType;
        /**
         * Separate from dataType: the dataType constructor does not set it, so it stays 0 until
         * setItemType is called.
         */
        private int itemType;
        private int spanSize;
        private String id;
        private String name;
        private String maxNum;
        private String boardroomLabel2;
        private String unitName;
        private String openType;

        public MeetingRoomInfo() {
        }
        public MeetingRoomInfo(int dataType) {
            this.dataType = dataType;
        }
        /**
         * Returns itemType, not dataType; the library's multi-item adapters use this value to pick
         * a layout, so a record created with only a dataType reports 0 here.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getDataType() {
            return dataType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getSpanSize() {
            return spanSize;
        }

        public void setSpanSize(int spanSize) {
            this.spanSize = spanSize;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public String getBoardroomLabel2() {
            return boardroomLabel2;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getOpenType() {
            return openType;
        }
    }
}
