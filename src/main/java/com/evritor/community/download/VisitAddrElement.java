package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitAddrElement extends BaseElement {
    private final String TAG = "VisitAddr";
    private String mAction = "Action.VisitAddr" + System.currentTimeMillis();
    private String mToken;
    private RetVisitAddr mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    @Override
    public void clear() {
        mRet = null;
    }

    public RetVisitAddr getRet() {
        return mRet;
    }

    public RetVisitAddr parseListResponse(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = new RetVisitAddr();
        List<RetVisitAddr.VisitAddrInfo> list = new Gson().fromJson(data, new TypeToken<List<RetVisitAddr.VisitAddrInfo>>() {
        }.getType());
        mRet.setList(list == null ? new ArrayList<RetVisitAddr.VisitAddrInfo>() : list);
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
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getVisitAddrList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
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
