package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ElementReserveMeetRoom extends BaseElement {
    private String mAction = "Action.ReserveMeetRoom" + System.currentTimeMillis();
    private String mPageIndex;
    private String mPageSize;
    private String mDate;
    private String mSpaceType;
    private String mSearchValJson;

    public void setParams(String pageIndex, String pageSize, String date, String spaceType) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        mDate = date;
        mSpaceType = spaceType;
    }

    public void setSearchValJson(String searchValJson) {
        mSearchValJson = searchValJson;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getSpaceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
        params.add(new BasicNameValuePair("date", mDate));
        params.add(new BasicNameValuePair("spaceType", mSpaceType));
        params.add(new BasicNameValuePair("searchValJson", mSearchValJson));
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
