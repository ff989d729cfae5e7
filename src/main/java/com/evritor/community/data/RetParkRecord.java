/*
 * Holds one parking record: the base reply plus a nested ParkRecordInfo of fifteen string fields
 * covering the lot, plate, times and amounts. Every nested field is getter-only and kept as
 * received text. Nothing here parses dates or money, so code doing arithmetic on fee, lastFee,
 * receivableMoney or discountMoney must parse them and handle null itself.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class RetParkRecord extends RetBase {
    private ParkRecordInfo info;

    public ParkRecordInfo getInfo() {
        return info;
    }

    public void setInfo(ParkRecordInfo info) {
        this.info = info;
    }

    public static class ParkRecordInfo implements Serializable {
        /**
         * Spelled orderID with a capital D, unlike orderId in RetParkPay and RetRentBook, so
         * anything that matches keys by field name has to use this exact spelling.
         */
        private String orderID;
        private String orderType;
        private String parkingId;
        private String parkingName;
        private String parkingAddress;
        private String parkingDesc;
        private String plate;
        private String startDate;
        private String endDate;
        private String overTime;
        /**
         * Amounts are strings, so both "" and null can occur and neither reads as zero.
         */
        private String fee;
        private String lastFee;
        private String receivableMoney;
        private String discountMoney;
        private String notice;

        public String getOrderID() {
            return orderID;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getParkingId() {
            return parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public String getParkingAddress() {
            return parkingAddress;
        }

        public String getParkingDesc() {
            return parkingDesc;
        }

        public String getPlate() {
            return plate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getOverTime() {
            return overTime;
        }

        public String getFee() {
            return fee;
        }

        public String getLastFee() {
            return lastFee;
        }

        public String getReceivableMoney() {
            return receivableMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getNotice() {
            return notice;
        }
    }
}
