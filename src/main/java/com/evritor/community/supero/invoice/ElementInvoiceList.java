/*
 * Requests one page of invoice titles filtered by type; setParams stores page number, page size
 * and type, and all three are sent unchanged with the cached token.
 */
package com.evritor.community.supero.invoice;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 发票抬头列表
 */
public class ElementInvoiceList extends BaseElement {
    private String mPageNo;
    private String mPageSize;
    private String mType;

    public void setParams(String pageNo, String pageSize, String type) {
        mPageNo = pageNo;
        mPageSize = pageSize;
        mType = type;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/invoice/getInvoiceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // All four values go through signedParams in this order; any left unset are passed as
        // null.
        return signedParams("pageNo", mPageNo, "pageSize", mPageSize, "type", mType, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
