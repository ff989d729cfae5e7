/*
 * Requests one page of meeting rooms for a project, sending the cached token with the project id,
 * page number and page size from setParams. parseListResponse turns the returned JSON array into a
 * RetMeetingRoomList. The fields are only read when generateParams runs, so setParams must come
 * first.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetMeetingRoomList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class MeetingRoomListElement extends BaseElement {
    private String mProjectId;
    private String mPageNo;
    private String mPageSize;

    @Deprecated
    public void setFixedParams(String userId, String token) {
    }

    public void setParams(String projectId, String pageNo, String pageSize) {
        mProjectId = projectId;
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    public RetMeetingRoomList parseListResponse(String data) throws JSONException {
        RetMeetingRoomList ret = new RetMeetingRoomList();
        // The text is first parsed with org.json's JSONArray, so anything other than a JSON array
        // fails with JSONException before Gson runs. The array is then serialised again, and Gson
        // binds each element to MeetingRoomInfo. An empty array "[]" gives an empty list.
        List<RetMeetingRoomList.MeetingRoomInfo> list = new Gson().fromJson(new JSONArray(data).toString(),
                new TypeToken<List<RetMeetingRoomList.MeetingRoomInfo>>() {
                }.getType());
        ret.setList(list);
        return ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getBoardroomList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", mProjectId, "pageNo", mPageNo,
                "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
