package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatTownMtro;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatTownMtroElement extends BaseElement {
    private final String TAG = "FlatTownMtro";
    private String mAction = "Action.FlatTownMtro" + System.currentTimeMillis();
    private String type;
    private String regionSort;
    private String mToken;
    private RetFlatTownMtro mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String type, String regionSort) {
        this.type = type;
        this.regionSort = regionSort;
    }

    public RetFlatTownMtro getRet() {
        return mRet;
    }

    public RetFlatTownMtro parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatTownMtro.class);
        if (mRet == null) mRet = new RetFlatTownMtro();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getTownMetroList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("regionSort", regionSort));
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
