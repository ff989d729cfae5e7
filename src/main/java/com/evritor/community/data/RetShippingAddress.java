/*
 * Defines ShippingAddressInfo, one delivery address as returned in a reply; the outer class adds
 * no fields of its own. An address carries contact details, region names and codes, ids, four
 * boolean flags and an int dataType fixed at construction. Lists of these are held by
 * ShippingAddressListBean, whose setters keep one chosen company or family address at a time.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetShippingAddress extends RetBase {

    public static class ShippingAddressInfo implements Serializable {
        /**
         * Has no setter. It is 0 from the no-arg constructor, otherwise the value passed to the
         * int constructor.
         */
        private int dataType;
        private String userName;
        private String userPhone;
        private String viewAddList;
        /**
         * The boolean flags default to false when absent. Only companyAddress, firstCompanyAddress
         * and firstHouseAddress have setters; defaultAddress can be read but not changed through
         * this class.
         */
        private boolean companyAddress;
        private boolean firstCompanyAddress;
        private boolean firstHouseAddress;
        private boolean defaultAddress;
        private String cellName;
        private String projectId;
        private String addr;
        private String buildingId;
        private String areaId;
        private String id;
        /**
         * Each region level is kept as a name and code pair, and nothing here checks that a name
         * matches its code.
         */
        private String procName;
        private String procCode;
        private String cityName;
        private String cityCode;
        private String districtName;
        private String districtCode;
        private String shortAddr;

        public int getDataType() {
            return dataType;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        /**
         * A single string, not a list.
         */
        public String getViewAddList() {
            return viewAddList;
        }

        public boolean isCompanyAddress() {
            return companyAddress;
        }

        public boolean isFirstCompanyAddress() {
            return firstCompanyAddress;
        }

        public boolean isFirstHouseAddress() {
            return firstHouseAddress;
        }

        public boolean isDefaultAddress() {
            return defaultAddress;
        }

        public String getCellName() {
            return cellName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getAddr() {
            return addr;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getId() {
            return id;
        }

        public String getProcName() {
            return procName;
        }

        public String getProcCode() {
            return procCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getShortAddr() {
            return shortAddr;
        }

        public void setCompanyAddress(boolean companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setFirstCompanyAddress(boolean firstCompanyAddress) {
            this.firstCompanyAddress = firstCompanyAddress;
        }

        public void setFirstHouseAddress(boolean firstHouseAddress) {
            this.firstHouseAddress = firstHouseAddress;
        }

        public ShippingAddressInfo() {
        }

        /**
         * Sets only dataType; every string stays null and every flag false.
         */
        public ShippingAddressInfo(int dataType) {
            this.dataType = dataType;
        }
    }
}
