/*
 * Serializable pair of an id and an H5 page URL, exposed through getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 企业服务详情页
 */
public class EpServiceDetailBean implements Serializable {
    private String id;
    private String h5Url;

    public String getId() {
        return id;
    }

    public String getH5Url() {
        return h5Url;
    }
}
