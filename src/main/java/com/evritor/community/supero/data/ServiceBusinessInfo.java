/*
 * Wraps a settable list of merchant entries. Each BusinessDetailInfo is a read-only set of id,
 * name, logo and blurb strings.
 */
package com.evritor.community.supero.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商家列表
 */
public class ServiceBusinessInfo extends ServiceItemBean {
    private List<BusinessDetailInfo> businessList;

    public List<BusinessDetailInfo> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<BusinessDetailInfo> businessList) {
        this.businessList = businessList;
    }

    /**
     * Implements Serializable directly instead of extending ServiceItemBean like the outer type.
     */
    public static class BusinessDetailInfo implements Serializable {
        private String id;
        private String name;
        private String logo;
        private String blurb;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBlurb() {
            return blurb;
        }
    }
}
