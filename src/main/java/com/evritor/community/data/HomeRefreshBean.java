/*
 * Carries one HomeShowDataBean, which is null when never assigned since there is no setter.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 首页单条刷新的结果
 */
public class HomeRefreshBean implements Serializable {
    private HomeShowDataBean showData;

    public HomeShowDataBean getShowData() {
        return showData;
    }
}
