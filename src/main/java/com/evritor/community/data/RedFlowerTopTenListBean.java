/*
 * Holds one ranking entry: user id, name, photo, occupation and recordNum as read-only strings. As
 * with the recent list, the no-arg constructor leaves dataType at 0 and the int constructor builds
 * a marker row with every string null, which getDataType lets a list tell apart.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 小红花排行
 */
public class RedFlowerTopTenListBean implements Serializable {
    private int dataType;
    private String userId;
    private String userName;
    private String headPhoto;
    private String occupation;
    /**
     * recordNum is a string, so compared as text "9" sorts after "10"; parse it to a number before
     * ranking by it.
     */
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

    public String getOccupation() {
        return occupation;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public RedFlowerTopTenListBean() {
    }

    /** 1: 没有更多数据的底部条目 */
    public RedFlowerTopTenListBean(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }
}
