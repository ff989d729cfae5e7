/*
 * Wraps a list of collected rooms, each with image path, price, name, type, id and deposit as
 * strings. FlatCollectionInfo also holds an int dataType: the no-arg constructor leaves it at 0,
 * while the int constructor sets it alone, giving a row whose strings are all null, so a list can
 * mix such rows with real ones and tell them apart.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetFlatCollectionList extends RetBase {
    private List<FlatCollectionInfo> list;

    public List<FlatCollectionInfo> getList() {
        return list;
    }

    public static class FlatCollectionInfo implements Serializable {
        private int dataType;
        private String imgPath;
        private String roomPrice;
        private String roomName;
        private String roomType;
        private String roomId;
        private String deposit;

        public int getDataType() {
            return dataType;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getDeposit() {
            return deposit;
        }

        public FlatCollectionInfo() {
        }

        public FlatCollectionInfo(int dataType) {
            this.dataType = dataType;
        }
    }
}
