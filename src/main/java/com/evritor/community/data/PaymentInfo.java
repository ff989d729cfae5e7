/*
 * Holds a payment setting as text, key and type, and turns a JSON string into provider-specific
 * info through two static parsers. parseAlipayInfo and parseWXPayInfo each build a fresh default
 * Gson, which maps JSON keys onto the nested classes' private fields by exact field name. The
 * nested classes expose only getters, plus a print that hands a one-line summary to LogUtils.d.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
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

    /**
     * A null input yields null rather than an object, and malformed JSON throws from Gson, so
     * callers must handle both outcomes; the same holds for parseWXPayInfo.
     */
    public static AlipayInfo parseAlipayInfo(String text) {
        return new Gson().fromJson(text, AlipayInfo.class);
    }

    public static WXPayInfo parseWXPayInfo(String text) {
        return new Gson().fromJson(text, WXPayInfo.class);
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

        /**
         * Only partner and accountNo are put in the message; rsa is not included.
         */
        public void print() {
            LogUtils.d("AlipayInfo", "partner:" + partner + ",accountNo:" + accountNo);
        }
    }

    public static class WXPayInfo implements Serializable {
        private String appId;

        public String getAppId() {
            return appId;
        }

        public void print() {
            LogUtils.d("WXPayInfo", "appId:" + appId);
        }
    }
}
