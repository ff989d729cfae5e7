/*
 * Bookable bath-room time slot, an id plus display text, that can be passed between components as
 * a Parcelable.
 */
package com.evritor.community.ework.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BookBathRoomTimeModel implements Parcelable {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: id first, then content.
        dest.writeString(id);
        dest.writeString(content);
    }

    public static final Creator<BookBathRoomTimeModel> CREATOR = new Creator<BookBathRoomTimeModel>() {
        @Override
        public BookBathRoomTimeModel createFromParcel(Parcel source) {
            // Fields are assigned directly because the class has no setters or constructor
            // arguments.
            BookBathRoomTimeModel model = new BookBathRoomTimeModel();
            model.id = source.readString();
            model.content = source.readString();
            return model;
        }

        @Override
        public BookBathRoomTimeModel[] newArray(int size) {
            return new BookBathRoomTimeModel[size];
        }
    };
}
