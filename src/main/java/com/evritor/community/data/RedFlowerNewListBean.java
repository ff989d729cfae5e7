/*
 * Holds one entry of a recent red-flower list: user id, name, photo, giver, message and recordNum,
 * all read-only strings. The no-arg constructor leaves dataType at 0, while the int constructor
 * builds a marker row whose other fields all stay null; getDataType lets a list tell the two
 * apart.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 最新小红花记录
 */
public class RedFlowerNewListBean implements Serializable {
    private int dataType;
    private String userId;
    private String userName;
    private String headPhoto;
    private String giveBy;
    private String message;
    private String recordNum;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getGiveBy() {
        return giveBy;
    }

    public String getMessage() {
        return message;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public RedFlowerNewListBean() {
    }

    /** 1: 没有更多数据的底部条目 */
    public RedFlowerNewListBean(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }
}
