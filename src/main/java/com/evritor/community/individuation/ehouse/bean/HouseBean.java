/*
 * Holds one house the user is verified for and the user's role in it, and can be passed in an
 * Intent through Parcelable. Both writeToParcel and the Parcel constructor handle the six string
 * fields in the same order. Because of this, a field must be added or moved in both places at
 * once, or values are read into the wrong fields.
 */
package com.evritor.community.individuation.ehouse.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我认证的房屋及我在其中的身份(1业主，2家属，3租客)
 */
public class HouseBean implements Parcelable {
    private String id;
    private String unitCode;
    private String projectName;
    private String unitName;
    private String reviewType;
    private String reviewTypeName;

    public String getId() {
        return id;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getReviewType() {
        return reviewType;
    }

    public String getReviewTypeName() {
        return reviewTypeName;
    }

    /** 业主(reviewType 1)可添加、删除成员 */
    public boolean isOwner() {
        // Any reviewType other than "1", including null, counts as not owner.
        return "1".equals(reviewType);
    }

    public HouseBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a change to either order must be
     * made in both.
     */
    protected HouseBean(Parcel in) {
        id = in.readString();
        unitCode = in.readString();
        projectName = in.readString();
        unitName = in.readString();
        reviewType = in.readString();
        reviewTypeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(unitCode);
        dest.writeString(projectName);
        dest.writeString(unitName);
        dest.writeString(reviewType);
        dest.writeString(reviewTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild HouseBean from an Intent.
     */
    public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel in) {
            return new HouseBean(in);
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };
}
