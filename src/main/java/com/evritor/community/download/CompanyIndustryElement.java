/*
 * Loads the industry list from the home server. The request carries only the cached token plus the
 * entries CacheUtils.addStatParams adds. Callers turn the reply into beans with parseResponseData,
 * since parseResponse does nothing.
 */
package com.evritor.community.download;

import com.evritor.community.data.CompanyIndustryBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 企业行业列表
 */
public class CompanyIndustryElement extends BaseElement {

    public List<CompanyIndustryBean> parseResponseData(String response) {
        try {
            // Gson reads the text as a JSON array of CompanyIndustryBean. On malformed JSON the
            // stack trace is printed and null is returned, so callers must handle null.
            return new Gson().fromJson(response, new TypeToken<List<CompanyIndustryBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/search/getIndustryList";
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
