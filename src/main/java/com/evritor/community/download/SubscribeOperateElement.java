/*
 * Performs an operation, chosen by operateId, on a subscription order. setParams stores the
 * operation and order ids, setExtendParams optionally adds a latitude and longitude, and
 * generateParams sends all four with the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class SubscribeOperateElement extends BaseElement {
    private String mOperateId;
    private String mSubId;
    private String mLat;
    private String mLon;

    public void setParams(String operateId, String subId) {
        mOperateId = operateId;
        mSubId = subId;
    }

    public void setExtendParams(String lat, String lon) {
        mLat = lat;
        mLon = lon;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/doOrderOperate";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // lat and lon stay null when setExtendParams is not called.
        return signedParams("token", CacheUtils.getToken(), "operateId", mOperateId, "subId", mSubId, "lat", mLat,
                "lon", mLon);
    }

    @Override
    public void parseResponse(String response) {
    }
}
