package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BookBathRoomTimeElement extends BaseElement {
    private String mAction = "Action.BookBathRoomTime" + System.currentTimeMillis();
    private String mSubDate;
    private boolean mGender;

    public void setSubDate(String subDate) {
        mSubDate = subDate;
    }

    public void setGender(boolean sexMan) {
        mGender = sexMan;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getBathRoomTime";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("subDate", mSubDate));
        params.add(new BasicNameValuePair("gender", mGender ? "0" : "1"));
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
