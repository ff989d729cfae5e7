/*
 * Serializable building search result with project, region, address, image and page URL fields,
 * all read-only. The int constructor makes a bare item whose only set field is dataType, while the
 * no-arg constructor leaves dataType at 0.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * 楼宇搜索结果：dataType 1为列表尾
 */
public class BuildingSearchBean implements Serializable {
    private String projectName;
    private String regionName;
    private String addrCircle;
    private String imageUrls;
    private String h5Url;
    private int dataType;

    public String getProjectName() {
        return projectName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddrCircle() {
        return addrCircle;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getDataType() {
        return dataType;
    }

    public BuildingSearchBean() {
    }

    public BuildingSearchBean(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Logs only the project name and the H5 URL.
     */
    public void print() {
        LogUtils.d("BuildingSearchBean", "projectName:" + projectName + ",h5Url:" + h5Url);
    }
}
