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
import org.json.JSONException;
import org.json.JSONObject;

public class FoodPayElement extends BaseElement {
    private final String TAG = "FoodPay";
    private String mAction = "Action.FoodPay" + System.currentTimeMillis();
    private String userId;
    private String productId;
    private String productName;
    private String productPrice;
    private String addr;
    private String contact;
    private String phone;
    private String projectId;
    private String unitId;
    private String mToken;
    private RetFoodPay mRet;

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.mToken = token;
    }

    public void setParams(String productId, String productName, String productPrice, String addr, String contact, String phone) {
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.addr = addr;
        this.contact = contact;
        this.phone = phone;
    }

    public void setExtandParams(String projectId, String unitId) {
        this.projectId = projectId;
        this.unitId = unitId;
    }

    @Override
    public void clear() {
        mRet = null;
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
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            JSONObject ret = new JSONObject(response);
            parseResponseData(ret.optString("data"));
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/addFoodOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("productName", productName));
        params.add(new BasicNameValuePair("productPrice", productPrice));
        params.add(new BasicNameValuePair("addr", addr));
        params.add(new BasicNameValuePair("contact", contact));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("projectId", projectId));
        params.add(new BasicNameValuePair("unitId", unitId));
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
}
