/*
 * Pairs a dataType string with a HomeShowDataBean; only the content can be swapped afterwards,
 * through setShowData, while dataType has no setter.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 首页动态一项：dataType与内容
 */
public class HomeDataMapBean implements Serializable {
    private String dataType;
    private HomeShowDataBean showData;

    public String getDataType() {
        return dataType;
    }

    public HomeShowDataBean getShowData() {
        return showData;
    }

    public void setShowData(HomeShowDataBean showData) {
        this.showData = showData;
    }
}
