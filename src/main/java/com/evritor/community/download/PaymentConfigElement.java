package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.PaymentInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PaymentConfigElement extends BaseElement {
    private final String TAG = "PaymentConfig";
    private String mAction = "Action.PaymentConfig" + System.currentTimeMillis();
    private int payType;
    private String payId;
    private String mToken;

    public void setParams(int payType, String payId) {
        this.payType = payType;
        this.payId = payId;
    }

    public PaymentInfo parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        return new Gson().fromJson(data, PaymentInfo.class);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/payment/getPaymentConfig";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("payType", String.valueOf(payType)));
        params.add(new BasicNameValuePair("payId", payId));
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
