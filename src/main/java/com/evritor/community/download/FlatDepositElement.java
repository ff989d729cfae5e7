package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatDeposit;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatDepositElement extends BaseElement {
    private final String TAG = "FlatDeposit";
    private String mAction = "Action.FlatDeposit" + System.currentTimeMillis();
    private String id;
    private String mToken;
    private RetFlatDeposit mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    public RetFlatDeposit getRet() {
        return mRet;
    }

    public RetFlatDeposit parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatDeposit.class);
        if (mRet == null) mRet = new RetFlatDeposit();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getDeposit";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("id", id));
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
