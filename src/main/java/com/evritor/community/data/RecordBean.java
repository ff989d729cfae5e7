/*
 * Holds one record row of name, tel, log time and two statuses, each status given both as a raw
 * value and as a ready display string (signStatusStr, replyStatusStr). All fields are read-only
 * strings, so no mapping from raw value to text happens in this class.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class RecordBean implements Serializable {
    private String name;
    private String tel;
    private String signStatus;
    private String signStatusStr;
    private String replyStatus;
    private String replyStatusStr;
    private String logTime;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getSignStatusStr() {
        return signStatusStr;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public String getReplyStatusStr() {
        return replyStatusStr;
    }

    public String getLogTime() {
        return logTime;
    }
}
