/*
 * Read-only holder of a version string, a url, a list of strings and a float file size, all filled
 * from outside the class.
 */
package com.evritor.community.data;

import java.util.List;

/**
 * 新版本信息
 */
public class UpdateInfo {
    private String lastVersion;
    private String url;
    private List<String> updateList;
    private float appFileSize;

    public String getLastVersion() {
        return lastVersion;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getUpdateList() {
        return updateList;
    }

    public float getAppFileSize() {
        return appFileSize;
    }
}
