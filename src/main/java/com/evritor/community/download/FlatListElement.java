/*
 * Describes the filtered, paged flat search. setParams stores ten filter and page values that
 * generateParams sends, together with the token, to /flat/getFlatList. parseResponseList reads the
 * reply as a bare JSON array of FlatInfo items and wraps it in a RetFlatList held for getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class FlatListElement extends BaseElement {
    private String cityName;
    private String houseRegion;
    private String roomType;
    private String priceStart;
    private String priceEnd;
    private String houseType;
    private String houseArea;
    private String roomConfig;
    private String pageIndex;
    private String pageSize;
    private String mToken;
    private RetFlatList mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    /**
     * Every filter is a string sent as given, for example priceStart "1000" and priceEnd "3000"; a
     * null argument reaches signedParams as null.
     */
    public void setParams(String cityName, String houseRegion, String roomType, String priceStart, String priceEnd, String houseType, String houseArea, String roomConfig, String pageIndex, String pageSize) {
        this.cityName = cityName;
        this.houseRegion = houseRegion;
        this.roomType = roomType;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.houseType = houseType;
        this.houseArea = houseArea;
        this.roomConfig = roomConfig;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public RetFlatList getRet() {
        return mRet;
    }

    /**
     * Unlike the object parsers, this expects a JSON array. mRet is replaced first, so if Gson
     * throws JsonSyntaxException on malformed data, mRet already holds a new RetFlatList whose
     * list was never set.
     */
    public RetFlatList parseResponseList(String data) {
        mRet = new RetFlatList();
        // The anonymous TypeToken subclass keeps the FlatInfo element type, which erasure would
        // otherwise lose, so Gson builds FlatInfo objects rather than maps.
        List<RetFlatList.FlatInfo> list = new Gson().fromJson(data, new TypeToken<List<RetFlatList.FlatInfo>>() {
        }.getType());
        // A null from Gson, as for null data or the text "null", becomes an empty list, so the
        // list is never null; "[]" also gives an empty list.
        mRet.setList(list == null ? new ArrayList<RetFlatList.FlatInfo>() : list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getFlatList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // All ten filters follow the token as name/value pairs in a fixed order.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "cityName", cityName, "houseRegion", houseRegion, "roomType", roomType, "priceStart", priceStart,
                "priceEnd", priceEnd, "houseType", houseType, "houseArea", houseArea, "roomConfig", roomConfig,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
