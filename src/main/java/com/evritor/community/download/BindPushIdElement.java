/*
 * Request element that binds a push id to the user. It posts the token, the stored user id and the
 * push id with the stat params, and keeps nothing from the reply.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定推送id
 */
public class BindPushIdElement extends BaseElement {
    private String mUserId;
    private String mPushId;

    /**
     * The token argument is unused; the request always reads the token from CacheUtils.
     */
    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    /**
     * Call this before the request is built, or the pushId pair is built with a null value.
     */
    public void setParams(String pushId) {
        mPushId = pushId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/bindPushId";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("pushId", mPushId));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
