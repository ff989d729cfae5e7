/*
 * Wraps one ProductStaggeredModel. print logs its id, or null when companyInfo is absent, so a
 * missing product does not raise a NullPointerException in print.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * 员工服务广告：推荐商品
 */
public class EmployeeServiceADInfo implements Serializable {
    private ProductStaggeredModel companyInfo;

    public ProductStaggeredModel getCompanyInfo() {
        return companyInfo;
    }

    public void print() {
        LogUtils.d("EmployeeServiceADInfo", "companyInfo:" + (companyInfo == null ? null : companyInfo.getId()));
    }
}
