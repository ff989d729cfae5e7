/*
 * Request element for paged building search. setParams stores the keyword and page values, and
 * generateParams sends them as strings with the token and stat params. parseResponse is empty, so
 * callers parse replies through parseResponseData instead.
 */
package com.evritor.community.download;

import com.evritor.community.data.BuildingSearchBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 楼宇搜索，分页
 */
public class BuildingSearchElement extends BaseElement {
    private String mSearchVal;
    private int mPageIndex;
    private int mPageSize;

    public void setParams(String searchVal, int pageIndex, int pageSize) {
        mSearchVal = searchVal;
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    /**
     * Reads the whole reply as a bare JSON array of BuildingSearchBean, without the code, describe
     * and data wrapper that the BaseElement helpers expect. Malformed JSON is logged and gives
     * null, and an empty string also gives null.
     */
    public List<BuildingSearchBean> parseResponseData(String response) {
        try {
            return new Gson().fromJson(response, new TypeToken<List<BuildingSearchBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/search/getBuildingList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("searchVal", mSearchVal));
        // The ints become decimal strings, so page 2 with size 20 sends "2" and "20".
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(mPageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(mPageSize)));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
