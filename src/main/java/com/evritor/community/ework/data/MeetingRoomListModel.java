/*
 * Serializable meeting-room list row. dataType is fixed at construction, and the other fields have
 * no setters.
 */
package com.evritor.community.ework.data;

import java.io.Serializable;

public class MeetingRoomListModel implements Serializable {
    private int dataType;
    private String id;
    private String name;
    private String custom;
    private String priceUnit;
    private String boardroomImages;

    /**
     * This is the only constructor, so there is no no-argument form. Every field except dataType
     * starts as null.
     */
    public MeetingRoomListModel(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCustom() {
        return custom;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getBoardroomImages() {
        return boardroomImages;
    }
}
