/*
 * A person row on the home detail page with identity, photo, occupation, origin, profile and a
 * pointPraise count. pointPraise is the one field with a setter, so a count change is written into
 * the existing row.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 首页详情的人员：dataType 2为表头行
 */
public class HomePageDetailPersonModel implements Serializable {
    private String id;
    private String userName;
    private String headPhoto;
    private String occupation;
    private String origin;
    private String profile;
    private int pointPraise;
    private int dataType;

    public String getId() {
        return id;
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

    public String getOrigin() {
        return origin;
    }

    public String getProfile() {
        return profile;
    }

    public int getPointPraise() {
        return pointPraise;
    }

    public void setPointPraise(int pointPraise) {
        this.pointPraise = pointPraise;
    }

    public int getDataType() {
        return dataType;
    }

    public HomePageDetailPersonModel() {
    }

    /**
     * Creates a row carrying only dataType, with every string null and pointPraise 0; the no-arg
     * constructor leaves dataType 0.
     */
    public HomePageDetailPersonModel(int dataType) {
        this.dataType = dataType;
    }
}
