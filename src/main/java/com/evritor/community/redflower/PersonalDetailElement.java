package com.evritor.community.redflower;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人小红花详情与记录
 */
public class PersonalDetailElement extends BaseElement {
    private final String TAG = "PersonalDetailElement";
    private String mAction = "Action.PersonalDetailElement" + System.currentTimeMillis();
    private String mUserId;
    private String mPageIndex;
    private String mPageSize;

    public void setParams(String userId, String pageIndex, String pageSize) {
        mUserId = userId;
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/redFlower/getPersonalDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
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
