/*
 * A pass code push payload with act, code, a description, an int activeTime, a loseTime string and
 * two number-value pairs, privateNum with privateVal and qrNum with qrVal. All fields are
 * read-only through getters, so unset values read null, or 0 for activeTime.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 通行码推送：act connect连接 openDoor开门
 */
public class PassCodePushModel implements Serializable {
    private String act;
    private String code;
    private String describe;
    private int activeTime;
    private String loseTime;
    private String privateNum;
    private String privateVal;
    private String qrNum;
    private String qrVal;

    public String getAct() {
        return act;
    }

    public String getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public String getLoseTime() {
        return loseTime;
    }

    public String getPrivateNum() {
        return privateNum;
    }

    public String getPrivateVal() {
        return privateVal;
    }

    public String getQrNum() {
        return qrNum;
    }

    public String getQrVal() {
        return qrVal;
    }
}
