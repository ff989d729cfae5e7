/*
 * Pages through the home feed on the home server, sending the page index and size given to
 * setParams as strings, together with the token and statistics parameters.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页动态，分页
 */
public class HomeListNewElement extends BaseElement {
    /**
     * These are strings, unlike the int-based paging elements, so an unset field stays null rather
     * than becoming "0".
     */
    private String mPageIndex;
    private String mPageSize;

    public void setParams(String pageIndex, String pageSize) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getHomeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // A null page index or size is left out by HttpDownload's filter, not sent as zero.
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
