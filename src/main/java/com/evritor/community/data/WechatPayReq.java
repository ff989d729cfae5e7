/*
 * Six string fields exposed only through getters, with timestamp kept as text rather than a
 * number; the class neither builds nor checks sign and carries every value exactly as it was
 * filled.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class WechatPayReq implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
