/*
 * Holds one booking's details: the base reply plus a nested SubDetailsInfo of eleven getter-only
 * strings. They cover status, guest and contact, time, place, remark, an actualId and a price.
 * None has a setter, so each is null unless written into the field directly, and price stays text
 * that callers must parse.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class RetSubDetails extends RetBase {
    private SubDetailsInfo info;

    public SubDetailsInfo getInfo() {
        return info;
    }

    public void setInfo(SubDetailsInfo info) {
        this.info = info;
    }

    /**
     * Serializable, so new fields must be serializable as well.
     */
    public static class SubDetailsInfo implements Serializable {
        private String id;
        /**
         * Free text; nothing here checks it against allowed values.
         */
        private String status;
        private String guest;
        private String contactPhone;
        private String description;
        private String subscribeTime;
        private String addr;
        private String park;
        private String remark;
        private String actualId;
        private String price;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getGuest() {
            return guest;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getDescription() {
            return description;
        }

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public String getAddr() {
            return addr;
        }

        public String getPark() {
            return park;
        }

        public String getRemark() {
            return remark;
        }

        public String getActualId() {
            return actualId;
        }

        public String getPrice() {
            return price;
        }
    }
}
