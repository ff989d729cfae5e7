/*
 * One booking entry with a dataType value fixed by the constructor. Its other fields have no
 * setters and get values only through deserialization or reflection.
 */
package com.evritor.community.ework2.data;

public class HouseBookBean {
    private int dataType;
    private String id;
    private String type;
    private String houseName;
    private String timeStamp;

    public HouseBookBean(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
