/*
 * Sends an action on a rental order for the sub id, with the type code and the coordinates passed
 * to setParams, all as strings, plus the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 取车(type 1)、还车(type 3)，带当前位置
 */
public class RentCarDealElement extends BaseElement {
    private String mSubId;
    private String mType;
    private String mLat;
    private String mLng;

    public void setParams(String subId, String type, String lat, String lng) {
        mSubId = subId;
        mType = type;
        mLat = lat;
        mLng = lng;
    }

    public void parseResponseData(String data) {
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/dealRentOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Latitude and longitude are sent exactly as given, so callers format them before
        // setParams.
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId, "type", mType, "lat", mLat, "lng", mLng);
    }

    @Override
    public void parseResponse(String response) {
    }
}
