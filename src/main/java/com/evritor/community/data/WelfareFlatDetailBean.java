/*
 * Holds a flat's rooms, name, image, room config text, description, address, coordinates and
 * contact number, all read-only from outside. The Parcel constructor reads back in exactly the
 * order writeToParcel writes, rooms first as a typed list whose entries each parcel themselves
 * through WelfareFlatRoomBean. Changing a field means changing both methods at the same position.
 */
package com.evritor.community.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A flat with its rooms; check-in and the route screen take it as a Parcelable extra. */
public class WelfareFlatDetailBean implements Parcelable {
    /**
     * Comes back from a parcel as a new ArrayList; a null list is written as a -1 count and reads
     * back as null.
     */
    private List<WelfareFlatRoomBean> rooms;
    private String houseName;
    private String houseImage;
    private String roomConfig;
    private String houseDesc;
    private String houseAddr;
    /**
     * Primitive doubles, so a missing coordinate reads as 0.0 rather than null and cannot be told
     * apart from a real zero.
     */
    private double latitude;
    private double longitude;
    private String contactMobile;

    public List<WelfareFlatRoomBean> getRooms() {
        return rooms;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public String getRoomConfig() {
        return roomConfig;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public WelfareFlatDetailBean() {
    }

    protected WelfareFlatDetailBean(Parcel in) {
        // Passes the room class's CREATOR so each entry is rebuilt as a WelfareFlatRoomBean,
        // select flag included.
        rooms = in.createTypedArrayList(WelfareFlatRoomBean.CREATOR);
        houseName = in.readString();
        houseImage = in.readString();
        roomConfig = in.readString();
        houseDesc = in.readString();
        houseAddr = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        contactMobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: rooms, five strings, latitude, longitude,
        // contactMobile; the constructor must mirror any change.
        dest.writeTypedList(rooms);
        dest.writeString(houseName);
        dest.writeString(houseImage);
        dest.writeString(roomConfig);
        dest.writeString(houseDesc);
        dest.writeString(houseAddr);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(contactMobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name by Android when the parcel is read back.
     */
    public static final Creator<WelfareFlatDetailBean> CREATOR = new Creator<WelfareFlatDetailBean>() {
        @Override
        public WelfareFlatDetailBean createFromParcel(Parcel in) {
            return new WelfareFlatDetailBean(in);
        }

        @Override
        public WelfareFlatDetailBean[] newArray(int size) {
            return new WelfareFlatDetailBean[size];
        }
    };
}
