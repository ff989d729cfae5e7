/*
 * Wraps type, msg and metaData strings, with two checks on type.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 通行码页的主题活动：type 1有进行中的活动 2通行权限过期，msg为说明，metaData为跳转参数
 */
public class PassCodeActivitiesBean implements Serializable {
    private String type;
    private String msg;
    private String metaData;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getMetaData() {
        return metaData;
    }

    /**
     * Comparing from the literal side gives false for a null type; any type other than "1" or "2"
     * makes both checks false.
     */
    public boolean existActivities() {
        return "1".equals(type);
    }

    public boolean passCodeOutDate() {
        return "2".equals(type);
    }
}
