/*
 * Serializable industry entry with a value string and an icon URL; print logs only the value.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * 企业行业
 */
public class CompanyIndustryBean implements Serializable {
    private String val;
    private String iconUrl;

    public String getVal() {
        return val;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void print() {
        LogUtils.d("CompanyIndustryBean", "val:" + val);
    }
}
