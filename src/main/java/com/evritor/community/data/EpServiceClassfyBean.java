/*
 * Serializable category pair of an id and a service name, with getters and no setters.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 企业服务分类
 */
public class EpServiceClassfyBean implements Serializable {
    private String id;
    private String serviceName;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }
}
