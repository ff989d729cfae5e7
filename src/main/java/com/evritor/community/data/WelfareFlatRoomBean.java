package com.evritor.community.data;

import java.io.Serializable;

public class WelfareFlatRoomBean implements Serializable {
    private String roomStatus;
    private boolean emptyRoom;
    private boolean select;
    private String roomName;
    private String roomPrice;
    private String roomDesc;
    private String roomImage;
    private int dataType;
    private String id;

    public String getRoomStatus() {
        return roomStatus;
    }

    public boolean isEmptyRoom() {
        return emptyRoom;
    }

    public boolean isSelect() {
        return select;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public int getDataType() {
        return dataType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public WelfareFlatRoomBean() {
    }

    public WelfareFlatRoomBean(int dataType) {
        this.dataType = dataType;
    }
}
