/*
 * Requests one page of the user's cars, sending the user id, token, page index and page size, and
 * parses the returned JSON array into RetMyCar. getRet returns the result of the last
 * parseResponseData call, or null before any call.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetMyCar;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 我的车辆列表(分页)
 */
public class MyCarElement extends BaseElement {
    private String mUserId;
    private String mToken;
    private String mPageIndex;
    private String mPageSize;
    private RetMyCar mRet;

    public void setFixedParams(String userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    public void setParams(String pageIndex, String pageSize) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    public RetMyCar getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetMyCar();
        // For null or empty data the RetMyCar is still created but its list is never set, so it
        // keeps whatever RetMyCar holds by default.
        if (!TextUtils.isEmpty(data)) {
            // The explicit type argument and the TypeToken let Gson build a list of CarInfo
            // instead of a list of generic maps.
            mRet.setList(new Gson().<List<RetMyCar.CarInfo>>fromJson(data, new TypeToken<List<RetMyCar.CarInfo>>() {
            }.getType()));
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/car/getCarList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty token from setFixedParams falls back to the cached one.
        return signedParams("userId", mUserId, "token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "pageIndex", mPageIndex, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
