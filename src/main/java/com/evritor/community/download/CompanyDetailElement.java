package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 服务商家详情
 */
public class CompanyDetailElement extends BaseElement {
    private final String TAG = "CompanyDetailElement";
    private String mAction = "Action.CompanyDetailElement" + System.currentTimeMillis();
    private String mProductId;
    private String mCompanyId;

    public void setParams(String productId, String companyId) {
        mProductId = productId;
        mCompanyId = companyId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/epService/getCompanyDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("productId", mProductId));
        params.add(new BasicNameValuePair("companyId", mCompanyId));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(new Date().getTime());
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
