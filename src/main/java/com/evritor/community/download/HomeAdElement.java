package com.evritor.community.download;

import com.evritor.community.data.RetHomeAd;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位的广告列表
 */
public class HomeAdElement extends BaseElement {
    private final String TAG = "HomeAd";
    private String mAction = "Action.HomeAd" + System.currentTimeMillis();
    private String mProjectId;
    private String mPositionCode;
    private RetHomeAd mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String projectId, String positionCode) {
        mProjectId = projectId;
        mPositionCode = positionCode;
    }

    public RetHomeAd getRet() {
        return mRet;
    }

    public RetHomeAd parseListResponse(String response) {
        mRet = new RetHomeAd();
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
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetHomeAd();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            String data = ret.optString("data");
            if (data.startsWith("[")) {
                List<RetHomeAd.AdvInfo> list = new Gson().fromJson(data, new TypeToken<List<RetHomeAd.AdvInfo>>() {
                }.getType());
                mRet.setList(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
