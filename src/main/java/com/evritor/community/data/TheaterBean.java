/*
 * Six string fields with getters only; isValid is the one check and looks at busId alone, so the
 * other five may be null.
 */
package com.evritor.community.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 白日梦剧场预约的参数
 */
public class TheaterBean implements Serializable {
    private String busId;
    private String peopleNum;
    private String phone;
    private String source;
    private String specsId;
    private String desc;

    public String getBusId() {
        return busId;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getSource() {
        return source;
    }

    public String getSpecsId() {
        return specsId;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so either makes the bean
     * invalid; a string of spaces still passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(busId);
    }
}
