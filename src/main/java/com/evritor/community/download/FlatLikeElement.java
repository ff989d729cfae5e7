package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatLike;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatLikeElement extends BaseElement {
    private final String TAG = "FlatLike";
    private String mAction = "Action.FlatLike" + System.currentTimeMillis();
    private String isLike;
    private String id;
    private String roomLikeId;
    private String mToken;
    private RetFlatLike mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String isLike, String id, String roomLikeId) {
        this.isLike = isLike;
        this.id = id;
        this.roomLikeId = roomLikeId;
    }

    public RetFlatLike getRet() {
        return mRet;
    }

    public RetFlatLike parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatLike.class);
        if (mRet == null) mRet = new RetFlatLike();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/likeFlat";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("isLike", isLike));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("roomLikeId", roomLikeId));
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
