package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFoodRate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodRateElement extends BaseElement {
    private final String TAG = "FoodRate";
    private String mAction = "Action.FoodRate" + System.currentTimeMillis();
    private String productId;
    private String pageIndex;
    private String pageSize;
    private String mToken;
    private RetFoodRate mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String productId, String pageIndex, String pageSize) {
        this.productId = productId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public RetFoodRate getRet() {
        return mRet;
    }

    public RetFoodRate parseListResponse(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFoodRate.class);
        if (mRet == null) mRet = new RetFoodRate();
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            JSONObject ret = new JSONObject(response);
            parseListResponse(ret.optString("data"));
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getEvaluationList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("productId", productId));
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
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
