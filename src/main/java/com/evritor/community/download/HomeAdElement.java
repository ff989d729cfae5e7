/*
 * Loads the ads for one ad position in a project from the home server and keeps the result in mRet
 * for getRet. A reply can be read two ways: parseResponse goes through the inherited parseRet and
 * data helpers, while parseListResponse reads a bare JSON array and marks the result with code
 * "000". Each parse replaces mRet, and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetHomeAd;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 广告位的广告列表
 */
public class HomeAdElement extends BaseElement {
    private String mProjectId;
    private String mPositionCode;
    private RetHomeAd mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String projectId, String positionCode) {
        mProjectId = projectId;
        mPositionCode = positionCode;
    }

    /**
     * Null until one of the parse methods runs, and again after clear.
     */
    public RetHomeAd getRet() {
        return mRet;
    }

    public RetHomeAd parseListResponse(String response) {
        mRet = new RetHomeAd();
        // The code is set by hand because a bare array carries none of its own.
        mRet.setCode("000");
        List<RetHomeAd.AdvInfo> list = new Gson().fromJson(response, new TypeToken<List<RetHomeAd.AdvInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getAdList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        params.add(new BasicNameValuePair("positionCode", mPositionCode));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetHomeAd();
        // The output of parseRet, which also receives mRet, is passed to data with the AdvInfo
        // list type to fill the list.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetHomeAd.AdvInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
