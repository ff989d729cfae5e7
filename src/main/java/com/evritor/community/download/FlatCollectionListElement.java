package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatCollectionList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatCollectionListElement extends BaseElement {
    private final String TAG = "FlatCollectionList";
    private String mAction = "Action.FlatCollectionList" + System.currentTimeMillis();
    private String userId;
    private String pageIndex;
    private String pageSize;
    private String mToken;
    private RetFlatCollectionList mRet;

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.mToken = token;
    }

    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public RetFlatCollectionList getRet() {
        return mRet;
    }

    public RetFlatCollectionList parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatCollectionList.class);
        if (mRet == null) mRet = new RetFlatCollectionList();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getCollectionList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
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
