/*
 * The outer type adds nothing to ServiceItemBean. The nested MessageDiscountBean carries one
 * offer's id, title, remarks and iconUrl as read-only strings.
 */
package com.evritor.community.supero.data;

/**
 * 优惠信息
 */
public class ServiceDiscountInfo extends ServiceItemBean {

    public static class MessageDiscountBean extends ServiceItemBean {
        private String id;
        private String title;
        private String remarks;
        private String iconUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
