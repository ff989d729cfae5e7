package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 活动列表，分页
 */
public class ServiceActivityListNewElement extends BaseElement {
    private final String TAG = "ServiceActivityListNew";
    private String mAction = "Action.ServiceActivityListNew" + System.currentTimeMillis();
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
        return ConfigUtils.SERVER_HOME + "/bbsApp/getActListNew";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
        params.add(new BasicNameValuePair("type", mType));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
