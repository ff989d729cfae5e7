package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存code下选中的模块id列表
 */
public class SaveModuleNavigateElement extends BaseElement {
    private final String TAG = "SaveModuleNavigate";
    private String mAction = "Action.SaveModuleNavigate" + System.currentTimeMillis();
    private String mCode;
    private String mIds;

    public void setParams(String code, String ids) {
        mCode = code;
        mIds = ids;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/saveModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("code", mCode));
        params.add(new BasicNameValuePair("ids", mIds));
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
