package com.evritor.community.download;

import com.evritor.community.data.RetProperty;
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
 * 业权单位列表
 */
public class PropertyElement extends BaseElement {
    private final String TAG = "Property";
    private String mAction = "Action.Property" + System.currentTimeMillis();
    private String mBuildId;
    private RetProperty mRet;

    public void setFixedParams(String token) {
    }

    public void setBuildId(String buildId) {
        mBuildId = buildId;
    }

    public RetProperty getRet() {
        return mRet;
    }

    public RetProperty parseListResponse(String response) throws JSONException {
        mRet = new RetProperty();
        mRet.setCode("000");
        List<RetProperty.PropertyInfo> list = new Gson().fromJson(response, new TypeToken<List<RetProperty.PropertyInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_IDENTITY + "/util/getPropertyList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("buildId", mBuildId));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetProperty();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            String data = ret.optString("data");
            if (data.startsWith("[")) {
                List<RetProperty.PropertyInfo> list = new Gson().fromJson(data, new TypeToken<List<RetProperty.PropertyInfo>>() {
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
