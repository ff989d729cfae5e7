/*
 * Sends user feedback to the personal server. setFixedParams stores the user id, name and phone,
 * setParams stores the text, and generateParams sends them after the cached token. parseResponse
 * fills a RetBase through parseRet, which getRet exposes until clear sets it to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetBase;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 意见反馈
 */
public class FeedbackElement extends BaseElement {
    private String mUserId;
    private String mUserName;
    private String mTel;
    private String mContent;
    private RetBase mRet;

    /**
     * The token argument is not stored, and the request always uses the token cached in
     * CacheUtils.
     */
    public void setFixedParams(String userId, String userName, String token, String tel) {
        mUserId = userId;
        mUserName = userName;
        mTel = tel;
    }

    public void setParams(String content) {
        mContent = content;
    }

    public RetBase getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/addFeedback";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("userName", mUserName));
        params.add(new BasicNameValuePair("tel", mTel));
        params.add(new BasicNameValuePair("content", mContent));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // A new RetBase is created on each call, so values from an earlier reply are not carried
        // into this one.
        mRet = new RetBase();
        parseRet(response, mRet);
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
