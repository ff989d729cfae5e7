/*
 * Requests one page of houses for the cached project, filtered by rank and ordered time. Rank and
 * time can be set one at a time or together with setParams. Page index and size are 0 until set.
 * generateParams reads the token and project id from the cache when it is called, so it uses
 * whichever project is current at that moment.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.ework2.data.RetHouseList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class HouseListElement extends BaseElement {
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
        // Gson needs the TypeToken to know the list holds HouseBean objects; each parsed bean
        // keeps the dataType from the JSON, or 0 if it is missing.
        mRet.setList(new Gson().<List<HouseBean>>fromJson(data, new TypeToken<List<HouseBean>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/getHouseList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(),
                "houseRank", mHouseRank, "orderedTime", mOrderedTime, "pageIndex", String.valueOf(mPageIndex),
                "pageSize", String.valueOf(mPageSize));
    }

    @Override
    public void parseResponse(String response) {
    }
}
