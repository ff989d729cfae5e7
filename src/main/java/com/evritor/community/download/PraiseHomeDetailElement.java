package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 给人员点赞，一天一次，返回点赞总数
 */
public class PraiseHomeDetailElement extends BaseElement {
    private final String TAG = "PraiseHomeDetail";
    private String mAction = "Action.PraiseHomeDetail" + System.currentTimeMillis();
    private String mPersonId;

    public void setmToken(String token) {

    }

    public void setPersonId(String personId) {
        mPersonId = personId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/praisePerson";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("personId", mPersonId));
        CacheUtils.addStatParams(params);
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
