/*
 * Six read-only string fields with no setter or constructor, so values are filled from outside;
 * WelfareBean puts it into a parcel with writeSerializable, which requires it to be Serializable.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class WelfareParamBean implements Serializable {
    private String accessuserid;
    private String appid;
    private String employeeId;
    private String token;
    private String name;
    private String callback;

    public String getAccessuserid() {
        return accessuserid;
    }

    public String getAppid() {
        return appid;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getCallback() {
        return callback;
    }
}
