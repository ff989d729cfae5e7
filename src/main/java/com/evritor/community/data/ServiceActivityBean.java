/*
 * Wraps one getter-only HomeShowDataBean, which stays null unless written into the field directly.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 活动/新闻列表一项
 */
public class ServiceActivityBean implements Serializable {
    private HomeShowDataBean showData;

    public HomeShowDataBean getShowData() {
        return showData;
    }
}
