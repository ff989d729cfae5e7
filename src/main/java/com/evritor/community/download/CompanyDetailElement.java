/*
 * Requests a service company's detail from the home server by product id and company id, both set
 * in one setParams call. generateParams sends them first and the cached token last, and the
 * response is left unparsed.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 服务商家详情
 */
public class CompanyDetailElement extends BaseElement {
    private String mProductId;
    private String mCompanyId;

    public void setParams(String productId, String companyId) {
        mProductId = productId;
        mCompanyId = companyId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/epService/getCompanyDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("productId", mProductId, "companyId", mCompanyId, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
