/*
 * Asks for a meeting room's booking times on one date, sending the room id and date from setParams
 * with the cached token. parseListResponse binds the returned JSON object to RetMeetingRoomTime
 * with Gson and returns null for null or empty data.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetMeetingRoomTime;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class MeetingRoomTimeElement extends BaseElement {
    private String mId;
    private String mDate;

    public void setParams(String id, String date) {
        mId = id;
        mDate = date;
    }

    public RetMeetingRoomTime parseListResponse(String data) {
        return new Gson().fromJson(data, RetMeetingRoomTime.class);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getBoardroomTime";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // setParams must run first, or id and date are still null when they are passed here.
        return signedParams("token", CacheUtils.getToken(), "id", mId, "date", mDate);
    }

    @Override
    public void parseResponse(String response) {
    }
}
