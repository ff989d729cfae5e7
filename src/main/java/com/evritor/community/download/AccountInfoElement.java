/*
 * Request element for the account info endpoint. It sends the token from CacheUtils, the stored
 * user id and the stat params, then parses the reply into a RetAccountInfo holding code, describe
 * and the account data.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取账号信息
 */
public class AccountInfoElement extends BaseElement {
    private String mUserId;
    private RetAccountInfo mRet;

    /**
     * The token argument is ignored; generateParams reads the current token from CacheUtils
     * instead.
     */
    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public RetAccountInfo getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getAccountInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetAccountInfo();
        // parseRet fills code and describe first. If the reply is not JSON, the data step gets an
        // empty object and the account info ends up null.
        mRet.setAccountInfo(data(parseRet(response, mRet), RetAccountInfo.AccountInfo.class));
    }

    @Override
    public void clear() {
        // Drops the parsed result, so getRet returns null until the next response.
        mRet = null;
    }
}
