/*
 * Holds a name, busCode, icon URL, opentype, url and a WelfareParamBean, mutable through setters
 * and passed between components as a Parcelable. writeToParcel and the Parcel constructor form a
 * matched pair that must write and read the same fields in the same order, and CREATOR is the
 * entry point Android uses to rebuild the object from a parcel.
 */
package com.evritor.community.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WelfareBean implements Parcelable {
    private String name;
    private String busCode;
    private String iconUrl;
    private String opentype;
    private String url;
    /**
     * Goes into the parcel as a Java-serialized object, because WelfareParamBean is Serializable
     * rather than Parcelable.
     */
    private WelfareParamBean params;
    private String id;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBusCode() {
        return busCode;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getUrl() {
        return url;
    }

    public WelfareParamBean getParams() {
        return params;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public WelfareBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: five strings, then the serialized params; a
     * new parceled field has to be added at the same spot in both methods.
     */
    protected WelfareBean(Parcel in) {
        name = in.readString();
        busCode = in.readString();
        iconUrl = in.readString();
        opentype = in.readString();
        url = in.readString();
        params = (WelfareParamBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(busCode);
        dest.writeString(iconUrl);
        dest.writeString(opentype);
        dest.writeString(url);
        dest.writeSerializable(params);
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<WelfareBean> CREATOR = new Creator<WelfareBean>() {
        @Override
        public WelfareBean createFromParcel(Parcel in) {
            return new WelfareBean(in);
        }

        @Override
        public WelfareBean[] newArray(int size) {
            return new WelfareBean[size];
        }
    };
}
