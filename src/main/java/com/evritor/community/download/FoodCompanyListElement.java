/*
 * Describes a paged request for the company list on the food server, filtered by classify and
 * project id. Each value has its own setter and is read by generateParams when the request is
 * built; no parsed result is kept here.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class FoodCompanyListElement extends BaseElement {
    private String classify;
    private String mToken;
    /**
     * Page values are ints, so when never set they default to 0 and are sent as "0".
     */
    private int pageNo;
    private int pageSize;
    private String projectId;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setprojectId(String projectId) {
        this.projectId = projectId;
    }

    public String getClassify() {
        return classify;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getCompanyList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // String.valueOf turns the int page values into text, for example pageNo 2 into "2";
        // classify and projectId go as set, null if unset.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "classify", classify, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize),
                "projectId", projectId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
