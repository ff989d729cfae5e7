/*
 * Fetches the details of one meeting room by the id given to setParams, sent with the cached
 * token. The caller passes the response data to parseListResponse, which maps the whole JSON
 * object onto RetMeetingRoomDetail with Gson.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetMeetingRoomDetail;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class MeetingRoomDetailElement extends BaseElement {
    private String mId;

    @Deprecated
    public void setFixedParams(String token) {
    }

    public void setParams(String id) {
        mId = id;
    }

    public RetMeetingRoomDetail parseListResponse(String data) {
        // Gson returns null for null or empty input, so callers get null here rather than an empty
        // object.
        return new Gson().fromJson(data, RetMeetingRoomDetail.class);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getBoardroomDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "id", mId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
