/*
 * Turns a push message's JSON text into a PushInfo bean with Gson, and returns null instead of
 * throwing when parsing fails. PushInfo holds the message's text, sound, type and target fields,
 * plus a nested AppPageParams object. Neither bean has setters, so only Gson's field reflection
 * fills them. Both are Serializable and can be put into Intents.
 */
package com.evritor.community.push;

import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 解析个推透传的消息内容(json)
 */
public class ParserPushData {
    private static final String TAG = "ParserPushData";

    /**
     * 解析失败返回null
     */
    public static PushInfo parseData(String data) {
        // Any exception, malformed JSON included, is logged and turned into null, so callers must
        // check for null.
        try {
            // Gson also returns null for null or empty input. JSON keys are matched to field
            // names, and keys missing from the JSON leave their fields null.
            return new Gson().fromJson(data, PushInfo.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseData:" + e.toString());
            return null;
        }
    }

    /**
     * Gson writes these fields by name, so renaming a field changes which JSON key it reads.
     */
    public static class PushInfo implements Serializable {
        private String title;
        private String content;
        private String sound;
        private String type;
        private String page;
        private String h5Url;
        private String proInterface;
        /**
         * subId, productId, actType and actId also exist in AppPageParams; each is read from its
         * own JSON level, so a value at one level does not fill the other.
         */
        private String subId;
        private String productId;
        private String actType;
        private String actId;
        /**
         * Parsed from a nested JSON object under the key appPageParams; null when that key is
         * absent.
         */
        private AppPageParams appPageParams;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSound() {
            return sound;
        }

        public String getType() {
            return type;
        }

        public String getPage() {
            return page;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getProInterface() {
            return proInterface;
        }

        public String getSubId() {
            return subId;
        }

        public String getProductId() {
            return productId;
        }

        public String getActType() {
            return actType;
        }

        public String getActId() {
            return actId;
        }

        public AppPageParams getAppPageParams() {
            return appPageParams;
        }

        /**
         * Re-serializes the whole object for the log; default Gson leaves out null fields.
         */
        public void print() {
            LogUtils.i(TAG, "PushInfo:" + new Gson().toJson(this));
        }
    }

    /**
     * 跳转原生页面时携带的参数
     */
    public static class AppPageParams implements Serializable {
        /**
         * Every value is a String, so a numeric id comes back as text.
         */
        private String id;
        private String name;
        private String code;
        private String busCode;
        private String subId;
        private String subscribeId;
        private String productId;
        private String actType;
        private String actId;
        private String prizeType;
        private String carPlate;
        private String gameId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getBusCode() {
            return busCode;
        }

        public String getSubId() {
            return subId;
        }

        public String getSubscribeId() {
            return subscribeId;
        }

        public String getProductId() {
            return productId;
        }

        public String getActType() {
            return actType;
        }

        public String getActId() {
            return actId;
        }

        public String getPrizeType() {
            return prizeType;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public String getGameId() {
            return gameId;
        }
    }
}
