/*
 * Requests one page of bound membership cards from the personal server's cardPackage endpoint. It
 * sends the page number, page size and cached token through the inherited signedParams helper, and
 * parseResponse keeps nothing from the reply.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 已绑定的会员卡列表
 */
public class GetBindCardListElement extends BaseElement {
    private String mPageNo;
    private String mPageSize;

    public void setParams(String pageNo, String pageSize) {
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/cardPackage/getBindCardList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Names and values alternate in this call, so each name must sit directly before its
        // value.
        return signedParams("pageNo", mPageNo, "pageSize", mPageSize, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
