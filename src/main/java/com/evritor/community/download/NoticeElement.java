package com.evritor.community.download;

import com.evritor.community.data.RetNotice;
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
 * 项目公告，分页
 */
public class NoticeElement extends BaseElement {
    private final String TAG = "Notice";
    private String mAction = "Action.Notice" + System.currentTimeMillis();
    private String mProjectId;
    private String mPageIndex;
    private RetNotice mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String projectId, String pageIndex) {
        mProjectId = projectId;
        mPageIndex = pageIndex;
    }

    public RetNotice getRet() {
        return mRet;
    }

    public RetNotice parseListResponse(String response) {
        mRet = new RetNotice();
        mRet.setCode("000");
        List<RetNotice.NoticeInfo> list = new Gson().fromJson(response, new TypeToken<List<RetNotice.NoticeInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/notice/getNoticeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetNotice();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            String data = ret.optString("data");
            if (data.startsWith("[")) {
                List<RetNotice.NoticeInfo> list = new Gson().fromJson(data, new TypeToken<List<RetNotice.NoticeInfo>>() {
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
