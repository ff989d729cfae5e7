package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SubscribeAftermarketElement extends BaseElement {
    private final String TAG = "SubscribeAftermarket";
    private String mAction = "Action.SubscribeAftermarket" + System.currentTimeMillis();
    private String subId;
    private String afterType;
    private String desc;
    private String userId;
    private String tel;
    private String imgId;
    private String mToken;

    public void setParams(String subId, String afterType, String desc, String userId, String tel, String imgId) {
        this.subId = subId;
        this.afterType = afterType;
        this.desc = desc;
        this.userId = userId;
        this.tel = tel;
        this.imgId = imgId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/addAftermarket";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("subId", subId));
        params.add(new BasicNameValuePair("afterType", afterType));
        params.add(new BasicNameValuePair("desc", desc));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("tel", tel));
        params.add(new BasicNameValuePair("imgId", imgId));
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
