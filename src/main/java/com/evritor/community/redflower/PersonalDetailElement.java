/*
 * Describes the request for a user's red-flower detail page: a URL on the home server, and signed
 * params of user id, page index, page size and token. The response is not parsed here.
 */
package com.evritor.community.redflower;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 个人小红花详情与记录
 */
public class PersonalDetailElement extends BaseElement {
    private String mUserId;
    private String mPageIndex;
    private String mPageSize;

    /**
     * All three are passed as strings; until this is called, generateParams signs null values.
     */
    public void setParams(String userId, String pageIndex, String pageSize) {
        mUserId = userId;
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/redFlower/getPersonalDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Arguments alternate key then value, with the token appended last.
        return signedParams("userId", mUserId, "pageIndex", mPageIndex, "pageSize", mPageSize,
                "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
