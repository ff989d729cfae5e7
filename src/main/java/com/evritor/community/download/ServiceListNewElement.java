/*
 * Requests one page of news from the home server using the page index, page size and type from
 * setParams plus the cached token; ServiceActivityListNewElement reuses these parameters for
 * activities.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 新闻列表，分页
 */
public class ServiceListNewElement extends BaseElement {
    private String mPageIndex;
    private String mPageSize;
    private String mType;

    public void setParams(String pageIndex, String pageSize, String type) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        mType = type;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getNewsListNew";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The paging values are sent as the caller's strings, for example pageIndex "1" with
        // pageSize "20".
        return signedParams("token", CacheUtils.getToken(), "pageIndex", mPageIndex, "pageSize", mPageSize,
                "type", mType);
    }

    @Override
    public void parseResponse(String response) {
    }
}
