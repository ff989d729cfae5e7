package com.evritor.community.data;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
    private String text;
    private String key;
    private int type;

    public String getText() {
        return text;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public static class AlipayInfo implements Serializable {
        private String partner;
        private String accountNo;
        private String rsa;

        public String getPartner() {
            return partner;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getRsa() {
            return rsa;
        }
    }

    public static class WXPayInfo implements Serializable {
        private String appId;

        public String getAppId() {
            return appId;
        }
    }
}
