/*
 * Holds a list of flat entries, each FlatInfo carrying image path, price, tag strings, room name,
 * type and like value as text plus an int dataType. The list can be replaced through setList, but
 * FlatInfo has no setters, so its text fields are filled from outside the class by reflection or
 * deserialization.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetFlatList extends RetBase implements Serializable {
    /**
     * Null until setList or deserialization fills it; getList hands back this same reference, so a
     * caller's changes to it show here.
     */
    private List<FlatInfo> list;

    public List<FlatInfo> getList() {
        return list;
    }

    public void setList(List<FlatInfo> list) {
        this.list = list;
    }

    public static class FlatInfo implements Serializable {
        private String imgPath;
        private String roomPrice;
        private String customTags;
        private String commonTags;
        private String roomName;
        private String roomType;
        private String roomLike;
        private int dataType;
        private String id;

        public String getImgPath() {
            return imgPath;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public String getCustomTags() {
            return customTags;
        }

        public String getCommonTags() {
            return commonTags;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getRoomLike() {
            return roomLike;
        }

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public FlatInfo() {
        }

        /**
         * Builds an entry with only dataType set; every String field stays null.
         */
        public FlatInfo(int dataType) {
            this.dataType = dataType;
        }
    }
}
