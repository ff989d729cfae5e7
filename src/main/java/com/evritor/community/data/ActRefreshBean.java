/*
 * Request item that carries an id and a template type. Its fields can be set, and it exposes no
 * getters.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 首页单条刷新的请求项
 */
public class ActRefreshBean implements Serializable {
    private String id;
    private String templetType;

    public void setId(String id) {
        this.id = id;
    }

    public void setTempletType(String templetType) {
        this.templetType = templetType;
    }
}
