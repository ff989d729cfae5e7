/*
 * Retrieves the identity types a user can be verified as from the identity server and keeps the
 * parsed result in mRet. Two parse paths exist: parseResponse routes the reply through parseRet
 * and data, while parseListResponse reads a bare JSON array of IdentityInfo and stamps the code
 * "000".
 */
package com.evritor.community.download;

import com.evritor.community.data.RetIdentity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 可认证的身份类型
 */
public class IdentityElement extends BaseElement {
    private RetIdentity mRet;

    public void setFixedParams(String token) {
    }

    /**
     * Returns null before any parse and after clear.
     */
    public RetIdentity getRet() {
        return mRet;
    }

    public RetIdentity parseListResponse(String response) {
        mRet = new RetIdentity();
        // Set by hand, since a bare array carries no code of its own.
        mRet.setCode("000");
        List<RetIdentity.IdentityInfo> list = new Gson().fromJson(response, new TypeToken<List<RetIdentity.IdentityInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_IDENTITY + "/identity/getIdentityList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetIdentity();
        // The list element type is given through a TypeToken so Gson can build IdentityInfo
        // entries.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetIdentity.IdentityInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
