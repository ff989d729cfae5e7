/*
 * Eight string fields, each with a plain getter and no setter, so values are filled from outside.
 * Even averageScore and totalPrice are kept as text, which leaves parsing, null and non-numeric
 * values to the caller. imgUrls is one string rather than a list, so any splitting into several
 * URLs is up to the caller too.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 服务商家信息
 */
public class VendorsDetailBean implements Serializable {
    private String productId;
    private String companyName;
    private String headImg;
    private String imgUrls;
    private String averageScore;
    private String address;
    private String h5Url;
    private String totalPrice;

    public String getProductId() {
        return productId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public String getAddress() {
        return address;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
