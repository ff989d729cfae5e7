package com.evritor.community.download;

import com.evritor.community.data.RetNoticeDetails;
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

/**
 * 公告详情，浏览数加一
 */
public class NoticeDetailsElement extends BaseElement {
    private final String TAG = "NoticeDetails";
    private String mAction = "Action.NoticeDetails" + System.currentTimeMillis();
    private String mId;
    private RetNoticeDetails mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String id) {
        mId = id;
    }

    public RetNoticeDetails getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/notice/getNoticeDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetNoticeDetails();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            JSONObject data = ret.optJSONObject("data");
            if (data != null) {
                mRet.setNoticeInfo(new Gson().fromJson(data.toString(), RetNoticeDetails.NoticeDetailsInfo.class));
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
