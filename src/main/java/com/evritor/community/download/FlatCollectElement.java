package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatCollect;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatCollectElement extends BaseElement {
    private final String TAG = "FlatCollect";
    private String mAction = "Action.FlatCollect" + System.currentTimeMillis();
    private String isCollection;
    private String id;
    private String collectionId;
    private String mToken;
    private RetFlatCollect mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String isCollection, String id, String collectionId) {
        this.isCollection = isCollection;
        this.id = id;
        this.collectionId = collectionId;
    }

    public RetFlatCollect getRet() {
        return mRet;
    }

    public RetFlatCollect parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatCollect.class);
        if (mRet == null) mRet = new RetFlatCollect();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/collectFlat";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("isCollection", isCollection));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("collectionId", collectionId));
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
