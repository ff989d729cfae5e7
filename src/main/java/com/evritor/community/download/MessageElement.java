package com.evritor.community.download;

import com.evritor.community.data.RetMessage;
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

/**
 * 我的消息，分页
 */
public class MessageElement extends BaseElement {
    private final String TAG = "Message";
    private String mAction = "Action.Message" + System.currentTimeMillis();
    private String mPageIndex;
    private RetMessage mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String pageIndex) {
        mPageIndex = pageIndex;
    }

    public RetMessage getRet() {
        return mRet;
    }

    public RetMessage parseListResponse(String response) {
        mRet = new RetMessage();
        mRet.setCode("000");
        List<RetMessage.MessageInfo> list = new Gson().fromJson(response, new TypeToken<List<RetMessage.MessageInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getMessageList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetMessage();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            String data = ret.optString("data");
            if (data.startsWith("[")) {
                List<RetMessage.MessageInfo> list = new Gson().fromJson(data, new TypeToken<List<RetMessage.MessageInfo>>() {
                }.getType());
                mRet.setList(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
