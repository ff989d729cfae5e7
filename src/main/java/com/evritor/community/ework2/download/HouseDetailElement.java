/*
 * Requests one house's details for a given ordered time, sending the token, id and orderedTime.
 * parseResponse is empty and the class keeps no parsed result.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class HouseDetailElement extends BaseElement {
    private String mId;
    private String mOrderedTime;

    /**
     * Both values must be set before generateParams runs, or null is passed to signedParams in
     * their place.
     */
    public void setParams(String id, String orderedTime) {
        mId = id;
        mOrderedTime = orderedTime;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/getHouseDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "id", mId, "orderedTime", mOrderedTime);
    }

    @Override
    public void parseResponse(String response) {
    }
}
