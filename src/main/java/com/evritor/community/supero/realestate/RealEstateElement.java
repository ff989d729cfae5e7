/*
 * Requests one page of team members for the code passed as newsCode. setParams stores page number,
 * page size and code, which go to the SERVER_HOME endpoint with the cached token.
 */
package com.evritor.community.supero.realestate;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 团队成员列表
 */
public class RealEstateElement extends BaseElement {
    private String mPageNo;
    private String mPageSize;
    private String mNewsCode;

    public void setParams(String pageNo, String pageSize, String newsCode) {
        mPageNo = pageNo;
        mPageSize = pageSize;
        mNewsCode = newsCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/redFlower/getTeamList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token comes last in the name/value sequence; unset fields are passed as null.
        return signedParams("pageNo", mPageNo, "pageSize", mPageSize, "newsCode", mNewsCode,
                "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
