/*
 * Request element for the verification area list. It posts the token and stat params, then parses
 * the reply's data array into a list of AreaInfo inside a RetArea.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetArea;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 认证区域列表
 */
public class AreaElement extends BaseElement {
    private RetArea mRet;

    /**
     * Kept empty, because the token is taken from CacheUtils when the params are generated.
     */
    public void setFixedParams(String token) {
    }

    public RetArea getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_LOGIN + "/util/getAreaList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetArea();
        // The anonymous TypeToken subclass keeps the generic List<RetArea.AreaInfo> type at
        // runtime, so Gson builds typed elements. A missing data field yields a null list.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetArea.AreaInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
