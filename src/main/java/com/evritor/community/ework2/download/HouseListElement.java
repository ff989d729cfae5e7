package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.ework2.data.RetHouseList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HouseListElement extends BaseElement {
    private String mAction = "Action.HouseList" + System.currentTimeMillis();
    private String mHouseRank;
    private String mOrderedTime;
    private int mPageIndex;
    private int mPageSize;
    private RetHouseList mRet;

    public void setHouseRank(String houseRank) {
        mHouseRank = houseRank;
    }

    public void setOrderedTime(String orderedTime) {
        mOrderedTime = orderedTime;
    }

    public void setParams(String houseRank, String orderedTime) {
        mHouseRank = houseRank;
        mOrderedTime = orderedTime;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public RetHouseList getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetHouseList();
        mRet.setList(new Gson().<List<HouseBean>>fromJson(data, new TypeToken<List<HouseBean>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/getHouseList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("houseRank", mHouseRank));
        params.add(new BasicNameValuePair("orderedTime", mOrderedTime));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(mPageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(mPageSize)));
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
