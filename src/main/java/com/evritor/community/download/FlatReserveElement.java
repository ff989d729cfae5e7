package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFoodPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatReserveElement extends BaseElement {
    private final String TAG = "FlatReserve";
    private String mAction = "Action.FlatReserve" + System.currentTimeMillis();
    private String userId;
    private String roomName;
    private String phone;
    private String deposit;
    private String image;
    private String payType;
    private String mToken;
    private RetFoodPay mRet;

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.mToken = token;
    }

    public void setParams(String roomName, String phone, String deposit, String image, String payType) {
        this.roomName = roomName;
        this.phone = phone;
        this.deposit = deposit;
        this.image = image;
        this.payType = payType;
    }

    public RetFoodPay getRet() {
        return mRet;
    }

    public RetFoodPay parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFoodPay.class);
        if (mRet == null) mRet = new RetFoodPay();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/reserveFlat";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("roomName", roomName));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("deposit", deposit));
        params.add(new BasicNameValuePair("image", image));
        params.add(new BasicNameValuePair("payType", payType));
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
