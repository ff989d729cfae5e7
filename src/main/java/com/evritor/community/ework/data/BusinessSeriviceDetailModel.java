/*
 * Merchant detail with every field kept as a string. It is Serializable so it can travel in an
 * Intent or Bundle, and it has no setters.
 */
package com.evritor.community.ework.data;

import java.io.Serializable;

/**
 * 商家详情
 */
public class BusinessSeriviceDetailModel implements Serializable {
    private String name;
    /**
     * The name keeps its underscore, unlike the camelCase fields, and its getter mirrors it as
     * getBusiness_hours.
     */
    private String business_hours;
    private String notice;
    private String address;
    private String phone;
    private String logo;
    private String content;

    public String getName() {
        return name;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public String getNotice() {
        return notice;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }
}
