/*
 * Requests the address of the "my house" page. It sends the cached token plus the system and code
 * given to setFixedParams. The parameters pass through CacheUtils.addStatParams and are returned
 * without a signing call, and the response is not parsed here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的房屋页面地址
 */
public class MyHouseElement extends BaseElement {
    private String mSystem;
    private String mCode;

    public void setFixedParams(String system, String code) {
        mSystem = system;
        mCode = code;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getMyHouseUrl";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("system", mSystem));
        params.add(new BasicNameValuePair("code", mCode));
        // Called last, so anything it appends follows the token, system and code in the list.
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
