/*
 * Pages through a company's products on the food server. Each filter has its own setter and
 * generateParams sends all of them, so unset strings stay null and unset page numbers go out as
 * "0".
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class CompanyProductListElement extends BaseElement {
    private String mToken;
    private String companyId;
    private int pageNo;
    private int pageSize;
    private String classify;
    private String projectId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    /**
     * A token set here takes precedence over the cached one whenever it is non-empty.
     */
    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getCompanyProductList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to
        // CacheUtils.getToken(). A pageNo of 3 and a pageSize of 20 are sent as the strings "3"
        // and "20".
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "companyId", companyId, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize),
                "classify", classify, "projectId", projectId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
