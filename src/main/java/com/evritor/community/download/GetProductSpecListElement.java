/*
 * Loads a page of products for one business and category from the food server. Five setters fill
 * the fields. generateParams converts the boolean and the two ints to text and hands all of them,
 * with the cached token, to signedParams as name and value pairs.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetProductSpecListElement extends BaseElement {
    private String businessID;
    private String classify;
    /**
     * Sent as the text "true" or "false"; defaults to false when never set.
     */
    private boolean isLinearLayout;
    /**
     * Both paging ints default to 0 and are sent as "0" if not set.
     */
    private int pageSize;
    private int pageNo;

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setIsLinearLayout(boolean isLinearLayout) {
        this.isLinearLayout = isLinearLayout;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getProductList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Twelve arguments form six pairs, so adding a parameter means adding its name and its
        // value together to keep the alternation.
        return signedParams("token", CacheUtils.getToken(), "businessID", businessID, "classify", classify,
                "isLinearLayout", String.valueOf(isLinearLayout), "pageSize", String.valueOf(pageSize),
                "pageNo", String.valueOf(pageNo));
    }

    @Override
    public void parseResponse(String response) {
    }
}
