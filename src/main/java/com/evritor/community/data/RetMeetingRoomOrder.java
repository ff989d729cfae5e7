/*
 * Wraps one OrderInfo record holding subscribeId, actualId and actualPrice as strings; info can be
 * replaced with setInfo, while the record's fields have getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class RetMeetingRoomOrder extends RetBase {
    private OrderInfo info;

    public OrderInfo getInfo() {
        return info;
    }

    public void setInfo(OrderInfo info) {
        this.info = info;
    }

    public static class OrderInfo implements Serializable {
        private String subscribeId;
        private String actualId;
        /**
         * actualPrice is text, so parse it before arithmetic.
         */
        private String actualPrice;

        public String getSubscribeId() {
            return subscribeId;
        }

        public String getActualId() {
            return actualId;
        }

        public String getActualPrice() {
            return actualPrice;
        }
    }
}
