/*
 * Wraps a room detail response: FlatDetailsInfo holds the room, house, price, tag, layout,
 * location and state strings, and memberList holds FlatMemberInfo entries. Most FlatDetailsInfo
 * fields are read-only; isCollection, collectionId, isLike and roomLikeId have setters, so a held
 * detail can take a new collected or liked state without reloading. No constructor is declared, so
 * print logs under "RetBase".
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetFlatDetails extends RetBase {
    private FlatDetailsInfo info;
    private List<FlatMemberInfo> memberList;

    public FlatDetailsInfo getInfo() {
        return info;
    }

    public List<FlatMemberInfo> getMemberList() {
        return memberList;
    }

    public static class FlatDetailsInfo implements Serializable {
        private String houseAddr;
        private String houseName;
        /**
         * Declared as ArrayList rather than List, so the value can be passed straight to an API
         * that requires an ArrayList; it is null when never filled.
         */
        private ArrayList<String> imgPaths;
        private String roomPrice;
        /**
         * Both tag fields are single strings, not lists, so any split into separate tags is not
         * done here.
         */
        private String customTags;
        private String commonTags;
        private String isLike;
        private String roomName;
        private String roomType;
        private String roomLike;
        private String roomLayout;
        private String roomBed;
        private String toilet;
        private String roomArea;
        private String roomOrientation;
        private String roomFloor;
        private String roomConfig;
        private String houseDesc;
        private String isCollection;
        /**
         * Latitude and longitude are strings; Double.parseDouble throws on null or non-numeric
         * text, so check them before converting.
         */
        private String latitude;
        private String longitude;
        private String id;
        private String collectionId;
        private String roomLikeId;

        public String getHouseAddr() {
            return houseAddr;
        }

        public String getHouseName() {
            return houseName;
        }

        public ArrayList<String> getImgPaths() {
            return imgPaths;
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

        public String getIsLike() {
            return isLike;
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

        public String getRoomLayout() {
            return roomLayout;
        }

        public String getRoomBed() {
            return roomBed;
        }

        public String getToilet() {
            return toilet;
        }

        public String getRoomArea() {
            return roomArea;
        }

        public String getRoomOrientation() {
            return roomOrientation;
        }

        public String getRoomFloor() {
            return roomFloor;
        }

        public String getRoomConfig() {
            return roomConfig;
        }

        public String getHouseDesc() {
            return houseDesc;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getId() {
            return id;
        }

        public String getCollectionId() {
            return collectionId;
        }

        /**
         * isCollection and collectionId change only through these two setters, and each call sets
         * one field, so updating the state without its id leaves the pair mismatched; isLike and
         * roomLikeId work the same way.
         */
        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getRoomLikeId() {
            return roomLikeId;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public void setRoomLikeId(String roomLikeId) {
            this.roomLikeId = roomLikeId;
        }
    }

    /**
     * Declares no fields or methods, so each member entry carries no data of its own.
     */
    public static class FlatMemberInfo implements Serializable {
    }
}
