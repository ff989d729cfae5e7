/*
 * Wraps a parking-payment outcome: the base reply plus one nested ParkPayResult. Its five string
 * fields are read through getters only and stay null unless written directly into the fields.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class RetParkPayResult extends RetBase {
    private ParkPayResult info;

    public ParkPayResult getInfo() {
        return info;
    }

    public void setInfo(ParkPayResult info) {
        this.info = info;
    }

    /**
     * Serializable, so every field added here must be serializable too.
     */
    public static class ParkPayResult implements Serializable {
        private String payResult;
        private String failTips;
        private String refundTips;
        private String subscribeStatusStr;
        private String customerTel;

        public String getPayResult() {
            return payResult;
        }

        public String getFailTips() {
            return failTips;
        }

        public String getRefundTips() {
            return refundTips;
        }

        public String getSubscribeStatusStr() {
            return subscribeStatusStr;
        }

        public String getCustomerTel() {
            return customerTel;
        }
    }
}
