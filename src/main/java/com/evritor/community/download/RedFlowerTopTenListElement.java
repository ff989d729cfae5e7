package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 小红花前十名
 */
public class RedFlowerTopTenListElement extends BaseElement {
    private final String TAG = "RedFlowerTopTenListElement";
    private String mAction = "Action.RedFlowerTopTenListElement" + System.currentTimeMillis();
    private String mPageNo;
    private String mPageSize;

    public void setParams(String pageNo, String pageSize) {
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/redFlower/getTopTenList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNo", mPageNo));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(new Date().getTime());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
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
