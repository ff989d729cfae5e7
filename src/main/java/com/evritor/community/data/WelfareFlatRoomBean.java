/*
 * Holds a room's status, name, price, description and image as strings, an emptyRoom flag, a
 * select flag changed by setSelect, an int dataType and an id. writeToParcel and the Parcel
 * constructor mirror each other field for field, and the two booleans cross the parcel as single
 * bytes written with writeByte and compared with zero on the way back.
 */
package com.evritor.community.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A room of a flat; it travels inside the Parcelable flat detail. */
public class WelfareFlatRoomBean implements Parcelable {
    private String roomStatus;
    /**
     * Both flags are parceled, so a room's selection survives being passed inside the flat detail.
     */
    private boolean emptyRoom;
    private boolean select;
    private String roomName;
    /**
     * Price is text, so formatting and any arithmetic are up to the caller.
     */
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

    /**
     * Only dataType is set; the strings stay null and both flags false.
     */
    public WelfareFlatRoomBean(int dataType) {
        this.dataType = dataType;
    }

    protected WelfareFlatRoomBean(Parcel in) {
        roomStatus = in.readString();
        // A byte of 1 is written for true; any nonzero byte reads back as true, zero as false.
        emptyRoom = in.readByte() != 0;
        select = in.readByte() != 0;
        roomName = in.readString();
        roomPrice = in.readString();
        roomDesc = in.readString();
        roomImage = in.readString();
        dataType = in.readInt();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomStatus);
        dest.writeByte((byte) (emptyRoom ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(roomName);
        dest.writeString(roomPrice);
        dest.writeString(roomDesc);
        dest.writeString(roomImage);
        dest.writeInt(dataType);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * WelfareFlatDetailBean passes this CREATOR to createTypedArrayList to rebuild its rooms list.
     */
    public static final Creator<WelfareFlatRoomBean> CREATOR = new Creator<WelfareFlatRoomBean>() {
        @Override
        public WelfareFlatRoomBean createFromParcel(Parcel in) {
            return new WelfareFlatRoomBean(in);
        }

        @Override
        public WelfareFlatRoomBean[] newArray(int size) {
            return new WelfareFlatRoomBean[size];
        }
    };
}
