/*
 * Loads the list of property units for a building by two paths: parseResponse unwraps the reply
 * through parseRet and data, while parseListResponse reads a bare JSON array. Both replace mRet,
 * which getRet returns and clear resets to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetProperty;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

/**
 * 业权单位列表
 */
public class PropertyElement extends BaseElement {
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
        // The bare array carries no result code, so a fixed code is set here.
        mRet.setCode("000");
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds PropertyInfo objects rather than maps.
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
        return signedParams("token", CacheUtils.getToken(), "buildId", mBuildId);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetProperty();
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetProperty.PropertyInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
