/*
 * Holds a meeting time, the signed count as an int and a qrUrl string; with getters only, unset
 * values read null or 0.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class MeetCodeBean implements Serializable {
    private String meetingTime;
    private int signedNum;
    private String qrUrl;

    public String getMeetingTime() {
        return meetingTime;
    }

    public int getSignedNum() {
        return signedNum;
    }

    public String getQrUrl() {
        return qrUrl;
    }
}
