/*
 * Serializable holder for a single page URL, readable through getHtUrl and with no setter.
 */
package com.evritor.community.download;

import java.io.Serializable;

/**
 * 商旅服务的页面地址
 */
public class TravelDataBean implements Serializable {
    private String htUrl;

    public String getHtUrl() {
        return htUrl;
    }
}
