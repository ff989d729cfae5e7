package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatMetro;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatMetroElement extends BaseElement {
    private final String TAG = "FlatMetro";
    private String mAction = "Action.FlatMetro" + System.currentTimeMillis();
    private String city;
    private String regionSubsort;
    private String mToken;
    private RetFlatMetro mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String city, String regionSubsort) {
        this.city = city;
        this.regionSubsort = regionSubsort;
    }

    public RetFlatMetro getRet() {
        return mRet;
    }

    public RetFlatMetro parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatMetro.class);
        if (mRet == null) mRet = new RetFlatMetro();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getMetroStationList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("regionSubsort", regionSubsort));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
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
