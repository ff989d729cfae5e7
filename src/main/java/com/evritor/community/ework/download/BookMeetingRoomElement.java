package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BookMeetingRoomElement extends BaseElement {
    private String mAction = "Action.BookMeetingRoom" + System.currentTimeMillis();
    private String mId;
    private String mName;
    private String mCode;
    private String mDate;
    private String mStartTime;
    private String mEndTime;
    private String mContactName;
    private String mRemark;
    private String mProjector;

    public void setParams(String id, String name, String code, String date, String startTime, String endTime,
                          String contactName, String remark, boolean projector) {
        mId = id;
        mName = name;
        mCode = code;
        mDate = date;
        mStartTime = startTime;
        mEndTime = endTime;
        mContactName = contactName;
        mRemark = remark;
        mProjector = projector ? "1" : "0";
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addBoardroomOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
        params.add(new BasicNameValuePair("name", mName));
        params.add(new BasicNameValuePair("code", mCode));
        params.add(new BasicNameValuePair("date", mDate));
        params.add(new BasicNameValuePair("startTime", mStartTime));
        params.add(new BasicNameValuePair("endTime", mEndTime));
        params.add(new BasicNameValuePair("contactName", mContactName));
        params.add(new BasicNameValuePair("remark", mRemark));
        params.add(new BasicNameValuePair("projector", mProjector));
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
