/*
 * Holds a building name, project id and projectNumType. All three are strings with getters only,
 * so projectNumType has to be compared as text, as in "3".equals(type).
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 定位城市下的项目：projectNumType 1多个 2没有 3一个
 */
public class LocationProjectBean implements Serializable {
    private String buildName;
    private String projectId;
    private String projectNumType;

    public String getBuildName() {
        return buildName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectNumType() {
        return projectNumType;
    }
}
