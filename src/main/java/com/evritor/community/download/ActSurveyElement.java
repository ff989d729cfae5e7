/*
 * Request element for the current project's survey, sending only the token and the stat params.
 * parseResponse stores nothing, so this element exposes no parsed result.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 当前项目的问卷
 */
public class ActSurveyElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getActSurvey";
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
    }
}
