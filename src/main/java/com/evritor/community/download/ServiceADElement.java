package com.evritor.community.download;

import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 服务页广告，type区分个人1/企业2
 */
public class ServiceADElement extends BaseElement {
    private final String TAG = "ServiceAD";
    private String mAction = "Action.ServiceAD" + System.currentTimeMillis();
    private String mProjectId;
    private String mType;

    public void setParams(String projectId, String type) {
        mProjectId = projectId;
        mType = type;
    }

    public ServiceADInfo parseResponseData(String response) {
        try {
            return new Gson().fromJson(response, ServiceADInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getServiceAD";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        params.add(new BasicNameValuePair("type", mType));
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
