package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetProductSpecListElement extends BaseElement {
    private final String TAG = "GetProductSpecList";
    private String mAction = "Action.GetProductSpecList" + System.currentTimeMillis();
    private String mToken;
    private String businessID;
    private String classify;
    private boolean isLinearLayout;
    private int pageSize;
    private int pageNo;

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setIsLinearLayout(boolean isLinearLayout) {
        this.isLinearLayout = isLinearLayout;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getProductList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("businessID", businessID));
        params.add(new BasicNameValuePair("classify", classify));
        params.add(new BasicNameValuePair("isLinearLayout", String.valueOf(isLinearLayout)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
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
