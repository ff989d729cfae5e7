/*
 * Station data that can be passed between Android components as a Parcelable. A Parcel is read
 * back by position, so writeToParcel and CREATOR must handle the fields in the same order and with
 * matching types. A new field has to be added at the same place in both. The nested
 * CommonHouseBean goes through Java serialization because it is Serializable, not Parcelable.
 */
package com.evritor.community.ework2.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StationBean implements Parcelable {
    /**
     * StationRecyclerAdapter reads this as the row type, where 1 means a footer row.
     */
    private int dataType;
    private String id;
    private String houseName;
    private String houseAddr;
    private String houseImage;
    private String price;
    private int amount;
    private String matched;
    private String isDesc;
    private CommonHouseBean commonHouseBean;

    public StationBean(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public String getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public String getMatched() {
        return matched;
    }

    /**
     * True only when isDesc is exactly "1"; null or any other value gives false.
     */
    public boolean hasMoreDetail() {
        return "1".equals(isDesc);
    }

    public CommonHouseBean getCommonHouseBean() {
        return commonHouseBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        dest.writeString(id);
        dest.writeString(houseName);
        dest.writeString(houseAddr);
        dest.writeString(houseImage);
        dest.writeString(price);
        dest.writeInt(amount);
        dest.writeString(matched);
        dest.writeString(isDesc);
        dest.writeSerializable(commonHouseBean);
    }

    public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
        @Override
        public StationBean createFromParcel(Parcel source) {
            // dataType is read first because the constructor needs it, and the remaining reads
            // follow the same order as writeToParcel.
            StationBean bean = new StationBean(source.readInt());
            bean.id = source.readString();
            bean.houseName = source.readString();
            bean.houseAddr = source.readString();
            bean.houseImage = source.readString();
            bean.price = source.readString();
            bean.amount = source.readInt();
            bean.matched = source.readString();
            bean.isDesc = source.readString();
            bean.commonHouseBean = (CommonHouseBean) source.readSerializable();
            return bean;
        }

        @Override
        public StationBean[] newArray(int size) {
            return new StationBean[size];
        }
    };
}
