/*
 * Request element that fetches one merchant's detail by id from the home server.
 * MeetingRoomDetailElement reuses its id and parameters and overrides only the URL.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 商家详情
 */
public class BusinessServiceDetailElement extends BaseElement {
    private String mId;

    public void setId(String id) {
        mId = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getBusinessServiceDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // mId is null unless setId ran first.
        return signedParams("token", CacheUtils.getToken(), "id", mId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
