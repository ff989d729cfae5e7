package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShippingAddressAddElement extends BaseElement {
    private final String TAG = "ShippingAddressAdd";
    private String mAction = "Action.ShippingAddressAdd" + System.currentTimeMillis();
    private String userName;
    private String userPhone;
    private String projectName;
    private String projectId;
    private String buildingId;
    private String unitId;
    private String addr;
    private String id;
    private int type;
    private String mToken;

    public void setType(int type) {
        this.type = type;
    }

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String userName, String userPhone, String projectName, String projectId, String buildingId, String unitId, String addr, String id) {
        this.userName = userName;
        this.userPhone = userPhone;
        this.projectName = projectName;
        this.projectId = projectId;
        this.buildingId = buildingId;
        this.unitId = unitId;
        this.addr = addr;
        this.id = id;
    }

    public String parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        return data;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/address/" + (type == 2 ? "deleteAddress" : type == 1 ? "updateCompanyAddress" : "addCompanyAddress");
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("userPhone", userPhone));
        params.add(new BasicNameValuePair("projectName", projectName));
        params.add(new BasicNameValuePair("projectId", projectId));
        params.add(new BasicNameValuePair("buildingId", buildingId));
        params.add(new BasicNameValuePair("unitId", unitId));
        params.add(new BasicNameValuePair("addr", addr));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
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
