package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InteralToMoneyGroupOnElement extends BaseElement {
    private final String TAG = "InteralToMoneyGroupOn";
    private String mAction = "Action.InteralToMoneyGroupOn" + System.currentTimeMillis();
    private String mToken;
    private String subProductFood;
    private boolean useCoupon;
    private boolean useIntegral;

    public void setSubProductFood(String subProductFood) {
        this.subProductFood = subProductFood;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getGroupOnOrderInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("subProductFood", subProductFood));
        params.add(new BasicNameValuePair("useCoupon", String.valueOf(useCoupon)));
        params.add(new BasicNameValuePair("useIntegral", String.valueOf(useIntegral)));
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
