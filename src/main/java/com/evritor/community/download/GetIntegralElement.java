/*
 * Pages through the user's points transactions on the personal server. Callers set page index,
 * size and transaction type through the three setters before the request is built. generateParams
 * then turns each int into text and adds it alongside the token and the statistics parameters.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的积分，transType 0收入 1支出
 */
public class GetIntegralElement extends BaseElement {
    /**
     * Unset ints stay 0 and are still sent as "0", since String.valueOf never yields an empty
     * value that HttpDownload would drop.
     */
    private int mPageIndex;
    private int mPageSize;
    /**
     * Any int is accepted and sent as is; no range check happens here.
     */
    private int mTransType;

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setTransType(int transType) {
        mTransType = transType;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/integral/getIntegralList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(mPageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(mPageSize)));
        params.add(new BasicNameValuePair("transType", String.valueOf(mTransType)));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
