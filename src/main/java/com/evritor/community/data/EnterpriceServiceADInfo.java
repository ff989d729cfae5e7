/*
 * Serializable holder of a single detail URL, which print writes to the debug log through
 * LogUtils.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * 企业服务广告
 */
public class EnterpriceServiceADInfo implements Serializable {
    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void print() {
        LogUtils.d("EnterpriceServiceADInfo", "detailUrl:" + detailUrl);
    }
}
