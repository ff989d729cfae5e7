/*
 * The outer type adds nothing. FirmFeatureInfo holds an id and a photo string, and
 * ServiceFeatureAdapater loads the photo into its pager pages.
 */
package com.evritor.community.supero.data;

/**
 * 企业风采
 */
public class ServiceFeatureInfo extends ServiceItemBean {

    public static class FirmFeatureInfo extends ServiceItemBean {
        private String id;
        private String photo;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
