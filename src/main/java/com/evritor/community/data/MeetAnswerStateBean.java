/*
 * Holds a dataType, two ids, a name, a phone, replyStatus, smsStatus and logTime. The only
 * constructor takes dataType, so code creating entries by hand must supply one; every other field
 * starts null and has no setter.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class MeetAnswerStateBean implements Serializable {
    private int dataType;
    private String id;
    private String subId;
    private String name;
    private String tel;
    private String replyStatus;
    private String smsStatus;
    private String logTime;

    public MeetAnswerStateBean(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getSubId() {
        return subId;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public String getSmsStatus() {
        return smsStatus;
    }

    public String getLogTime() {
        return logTime;
    }
}
