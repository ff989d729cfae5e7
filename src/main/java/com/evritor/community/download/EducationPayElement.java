package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EducationPayElement extends BaseElement {
    private final String TAG = "EducationPay";
    private String mAction = "Action.EducationPay" + System.currentTimeMillis();
    private String mToken;
    private String productId;
    private String type;
    private String subject;
    private String trainAddress;
    private String begTime;
    private String endTime;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTrainAddress(String trainAddress) {
        this.trainAddress = trainAddress;
    }

    public void setBegTime(String begTime) {
        this.begTime = begTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/welfare/addEducationOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("subject", subject));
        params.add(new BasicNameValuePair("trainAddress", trainAddress));
        params.add(new BasicNameValuePair("begTime", begTime));
        params.add(new BasicNameValuePair("endTime", endTime));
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
