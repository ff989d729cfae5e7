package com.evritor.community.download;

import com.evritor.community.data.RetMeetingRoomTime;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MeetingRoomTimeElement extends BaseElement {
    private String mAction = "Action.MeetingRoomTime" + System.currentTimeMillis();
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
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
        params.add(new BasicNameValuePair("date", mDate));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
