/*
 * Holds an image, name, description, room type, id and an int dataType, read-only from outside.
 * writeToParcel and the Parcel constructor are a matched pair: four strings, dataType as an int,
 * then id, read back in that same order.
 */
package com.evritor.community.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A flat of the list; the detail screen takes it as a Parcelable extra. */
public class WelfareFlatListBean implements Parcelable {
    private String houseImage;
    private String houseName;
    private String houseDesc;
    private String roomType;
    /**
     * Set only by the one-argument constructor or by unparceling; the no-arg constructor leaves it
     * 0.
     */
    private int dataType;
    private String id;

    public String getHouseImage() {
        return houseImage;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public String getRoomType() {
        return roomType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public WelfareFlatListBean() {
    }

    /**
     * Creates a bean whose only value is dataType; every string stays null.
     */
    public WelfareFlatListBean(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Reading out of order would shift every later value, and dataType must be read with readInt
     * exactly where writeInt put it.
     */
    protected WelfareFlatListBean(Parcel in) {
        houseImage = in.readString();
        houseName = in.readString();
        houseDesc = in.readString();
        roomType = in.readString();
        dataType = in.readInt();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(houseImage);
        dest.writeString(houseName);
        dest.writeString(houseDesc);
        dest.writeString(roomType);
        dest.writeInt(dataType);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WelfareFlatListBean> CREATOR = new Creator<WelfareFlatListBean>() {
        @Override
        public WelfareFlatListBean createFromParcel(Parcel in) {
            return new WelfareFlatListBean(in);
        }

        @Override
        public WelfareFlatListBean[] newArray(int size) {
            return new WelfareFlatListBean[size];
        }
    };
}
