package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商家详情
 */
public class BusinessServiceDetailElement extends BaseElement {
    private final String TAG = "BusinessServiceDetail";
    private String mAction = "Action.BusinessServiceDetail" + System.currentTimeMillis();
    private String mId;

    public void setId(String id) {
        mId = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getBusinessServiceDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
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
