/*
 * Holds a set of flat search filters: region, room type, price range, house type and area as
 * strings, plus five room-config flags. All fields except cityName start as empty strings, and
 * reset() restores that state. The *Str getters turn stored values into display text: numeric
 * index strings map to fixed label tables, with a fallback to the first label. getRoomConfigStr
 * joins the checked positions as 1-based numbers.
 */
package com.evritor.community.data;

import android.text.TextUtils;
import com.evritor.community.utils.LogUtils;
import java.io.Serializable;

public class FlatFilterInfo implements Serializable {
    /**
     * The array always has five entries after reset, so an index outside 0 to 4 in getRoomConfig
     * or setRoomConfig throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] roomConfig;
    private String houseRegionName;
    private String cityName;
    private String houseRegion;
    private String roomType;
    private String priceStart;
    private String priceEnd;
    private String houseType;
    private String houseArea;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getHouseRegion() {
        return houseRegion;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public String getPriceEnd() {
        return priceEnd;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setPriceStart(String priceStart) {
        this.priceStart = priceStart;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
    }

    public void setHouseRegion(String houseRegion) {
        this.houseRegion = houseRegion;
    }

    public void setHouseRegionName(String houseRegionName) {
        this.houseRegionName = houseRegionName;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    private static final String[] HOUSE_TYPES = {"不限", "一室", "二室", "三室", "四室及以上"};
    private static final String[] HOUSE_AREAS = {"不限", "50㎡以下", "50-70㎡", "70-90㎡", "90-120㎡", "120㎡以上"};

    public FlatFilterInfo() {
        reset();
    }

    /**
     * cityName is not cleared, so a reset keeps the city while clearing every other filter and
     * replacing the flag array with five false entries.
     */
    public void reset() {
        houseRegion = "";
        houseRegionName = "";
        roomType = "";
        priceStart = "";
        priceEnd = "";
        houseType = "";
        houseArea = "";
        roomConfig = new boolean[5];
    }

    public boolean getRoomConfig(int index) {
        return roomConfig[index];
    }

    public void setRoomConfig(int index, boolean checked) {
        roomConfig[index] = checked;
    }

    public String getRoomConfigStr() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < roomConfig.length; i++) {
            // Positions are written 1-based and comma-separated, e.g. checked indexes 0, 2 and 4
            // give "1,3,5"; when none are checked the result is an empty string.
            if (roomConfig[i]) sb.append(sb.length() > 0 ? "," : "").append(i + 1);
        }
        return sb.toString();
    }

    public String getHouseRegionStr() {
        return TextUtils.isEmpty(houseRegionName) ? "不限" : houseRegionName;
    }

    public String getHouseTypeStr() {
        return label(HOUSE_TYPES, houseType);
    }

    public String getHouseAreaStr() {
        return label(HOUSE_AREAS, houseArea);
    }

    /**
     * A null, empty, non-numeric or out-of-range index throws NumberFormatException or
     * ArrayIndexOutOfBoundsException, both runtime exceptions, so the first label is returned. For
     * example, "3" on HOUSE_AREAS gives "70-90㎡", and "" gives "不限".
     */
    private static String label(String[] labels, String index) {
        try {
            return labels[Integer.parseInt(index)];
        } catch (RuntimeException e) {
            return labels[0];
        }
    }

    public void print() {
        LogUtils.d("FlatFilterInfo", "city=" + cityName + ",region=" + houseRegion + ",roomType=" + roomType + ",price=" + priceStart + "-" + priceEnd
                + ",houseType=" + houseType + ",area=" + houseArea + ",config=" + getRoomConfigStr());
    }
}
