package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShippingFamilyAddressElement extends BaseElement {
    private final String TAG = "ShippingFamilyAddress";
    private String mAction = "Action.ShippingFamilyAddress" + System.currentTimeMillis();
    private String mToken;
    private int operationType;
    private String id;
    private String userPhone;
    private String userName;
    private String procName;
    private String procCode;
    private String cityName;
    private String cityCode;
    private String districtName;
    private String districtCode;
    private String shortAddr;
    private String addr;

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProcName(String procName) {
        this.procName = procName;
    }

    public void setProcCode(String procCode) {
        this.procCode = procCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setShortAddr(String shortAddr) {
        this.shortAddr = shortAddr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/address/" + (operationType == 2 ? "deleteAddress" : operationType == 1 ? "updateFamilyAddress" : "addFamilyAddress");
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("operationType", String.valueOf(operationType)));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("userPhone", userPhone));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("procName", procName));
        params.add(new BasicNameValuePair("procCode", procCode));
        params.add(new BasicNameValuePair("cityName", cityName));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("districtName", districtName));
        params.add(new BasicNameValuePair("districtCode", districtCode));
        params.add(new BasicNameValuePair("shortAddr", shortAddr));
        params.add(new BasicNameValuePair("addr", addr));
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
