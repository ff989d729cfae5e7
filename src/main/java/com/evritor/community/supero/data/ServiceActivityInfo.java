/*
 * The outer type adds nothing to ServiceItemBean. Its nested ActivityDetailInfo holds one
 * activity's id, title, conver, actAdd, actBtime and actEtime, all as strings.
 */
package com.evritor.community.supero.data;

/**
 * 活动列表
 */
public class ServiceActivityInfo extends ServiceItemBean {

    public static class ActivityDetailInfo extends ServiceItemBean {
        private String id;
        private String title;
        private String conver;
        private String actAdd;
        private String actBtime;
        private String actEtime;
        /**
         * The only field that can be set, and it has no getter here.
         */
        private String dataType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getConver() {
            return conver;
        }

        public String getActAdd() {
            return actAdd;
        }

        public String getActBtime() {
            return actBtime;
        }

        public String getActEtime() {
            return actEtime;
        }

        /**
         * The only setter, so a caller can tag an item after parsing.
         */
        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }
}
