package com.evritor.commissary.model;

import android.text.TextUtils;
import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CouponCancelApplyModel extends BaseElement {
    private final String TAG = "CouponCancelApplyModel";
    private String mAction = "Action.CouponCancelApplyModel" + System.currentTimeMillis();
    private String id;
    private String mToken;

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/commissary/cancelApplyCoupon";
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
