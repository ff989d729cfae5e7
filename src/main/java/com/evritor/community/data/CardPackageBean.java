/*
 * The outer class has no fields of its own and only scopes UserCardBean. UserCardBean is a
 * serializable membership-card record with display fields and a mutable dataType, which
 * CardTypeThreeBean's subclass sets through its constructor.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 会员卡包
 */
public class CardPackageBean implements Serializable {

    public static class UserCardBean implements Serializable {
        /**
         * This is the only field with a setter; the other fields have getters only.
         */
        private int dataType;
        private String id;
        private String shortName;
        private String levelName;
        private String userName;
        private String integration;
        private String url;

        public String getId() {
            return id;
        }

        public String getShortName() {
            return shortName;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getUserName() {
            return userName;
        }

        public String getIntegration() {
            return integration;
        }

        public String getUrl() {
            return url;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }
    }
}
