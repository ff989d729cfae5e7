/*
 * Serializable company search result with customer and style ids, name, address, industry, phone,
 * icon URL and a color code, all with getters only. Besides the default constructor, an int
 * constructor makes an item that carries only dataType and no company data.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * 企业搜索结果：dataType 1为列表尾
 */
public class CompanySearchBean implements Serializable {
    private String custId;
    private String styleId;
    private String enterpriseName;
    private String enterpriseAddress;
    private String industry;
    private String tel;
    private String iconUrl;
    private String colorCode;
    private int dataType;

    public String getCustId() {
        return custId;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public String getIndustry() {
        return industry;
    }

    public String getTel() {
        return tel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getColorCode() {
        return colorCode;
    }

    public int getDataType() {
        return dataType;
    }

    public CompanySearchBean() {
    }

    public CompanySearchBean(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Logs only the customer id, the enterprise name and the style id; the other fields are left
     * out.
     */
    public void print() {
        LogUtils.d("CompanySearchBean", "custId:" + custId + ",enterpriseName:" + enterpriseName + ",styleId:" + styleId);
    }
}
