/*
 * Fetches the home page indicator percentages for a project from the home server and holds the
 * parsed reply in mRet. generateParams sends the token, the project id from setParams and the
 * statistics parameters. parseResponse builds a new RetHomeChart each time and fills its list with
 * strings, and clear resets mRet to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetHomeChart;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页指标百分比
 */
public class HomeChartElement extends BaseElement {
    private String mProjectId;
    private RetHomeChart mRet;

    public void setFixedParams(String token) {

    }

    /**
     * Must precede the request; an unset id yields a null value, which HttpDownload leaves out of
     * the POST.
     */
    public void setParams(String projectId) {
        mProjectId = projectId;
    }

    public RetHomeChart getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getChart";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetHomeChart();
        // Each list entry is read as a String; the TypeToken keeps that element type at runtime
        // for Gson.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<String>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
