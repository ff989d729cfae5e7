/*
 * Holds a list of CarInfo records, each with an id, carCode, carNo and viewCarList string plus an
 * int dataType; the list is replaceable with setList, and the records have getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetMyCar extends RetBase {
    private List<CarInfo> list;

    public List<CarInfo> getList() {
        return list;
    }

    public void setList(List<CarInfo> list) {
        this.list = list;
    }

    public static class CarInfo implements Serializable {
        private int dataType;
        private String id;
        private String carCode;
        private String carNo;
        private String viewCarList;

        public CarInfo() {
        }
        /**
         * Sets only dataType, leaving id, carCode, carNo and viewCarList null, so their getters
         * return null on such a record.
         */
        public CarInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getViewCarList() {
            return viewCarList;
        }
    }
}
