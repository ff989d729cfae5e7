/*
 * Searches companies on the home server page by page. setParams stores the search text, paging
 * values and project, one of the setExtraParams overloads picks the search type, and
 * generateParams builds an unsigned list ending with the CacheUtils statistics entries. Results
 * are read through parseResponseData rather than parseResponse.
 */
package com.evritor.community.download;

import com.evritor.community.data.CompanySearchBean;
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
 * 企业搜索，分页；searchType 0按名称 2名称或行业 1认证时选择工作单位
 */
public class CompanySearchElement extends BaseElement {
    private String mSearchVal;
    private int mPageIndex;
    private int mPageSize;
    private String mProjectId;
    /**
     * Holds the searchType value as text. It stays null until one of the setExtraParams overloads
     * is called.
     */
    private String mSearchType;

    public void setParams(String searchVal, int pageIndex, int pageSize, String projectId) {
        mSearchVal = searchVal;
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        mProjectId = projectId;
    }

    /**
     * Takes the type code as given, which is the only way to send a value other than "0" or "2",
     * such as the "1" used when choosing a work unit.
     */
    public void setExtraParams(String searchType) {
        mSearchType = searchType;
    }

    public void setExtraParams(boolean industry) {
        // true selects "2" (name or industry), and false selects "0" (name only).
        mSearchType = industry ? "2" : "0";
    }

    public List<CompanySearchBean> parseResponseData(String response) {
        try {
            // Malformed JSON prints the stack trace and yields null instead of a list.
            return new Gson().fromJson(response, new TypeToken<List<CompanySearchBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/search/getCompanyList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("searchVal", mSearchVal));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(mPageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(mPageSize)));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        params.add(new BasicNameValuePair("searchType", mSearchType));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
