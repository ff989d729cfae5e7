/*
 * Serializable service product detail with an id, a service name, a productClassify value and a
 * nested VendorsDetailBean, all read through getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 服务产品详情，vendors为商家信息
 */
public class EpProductDetailBean implements Serializable {
    private String id;
    private String serviceName;
    private String productClassify;
    private VendorsDetailBean vendors;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getProductClassify() {
        return productClassify;
    }

    public VendorsDetailBean getVendors() {
        return vendors;
    }
}
