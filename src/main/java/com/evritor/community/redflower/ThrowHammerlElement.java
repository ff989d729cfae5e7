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
 * 给团队成员砸锤子(留言)
 */
public class ThrowHammerlElement extends BaseElement {
    private final String TAG = "ThrowHammerlElement";
    private String mAction = "Action.ThrowHammerlElement" + System.currentTimeMillis();
    private String mUserId;
    private String mMessage;
    private String mType;

    public void setParams(String userId, String message, String type) {
        mUserId = userId;
        mMessage = message;
        mType = type;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/redFlower/throwHammer";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("message", mMessage));
        params.add(new BasicNameValuePair("type", mType));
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
