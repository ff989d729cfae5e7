/*
 * Requests one page of desks for a card id: setParams stores page number, size and card id, and
 * generateParams sends them with the cached token to the SERVER_EWORK endpoint.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementChooseDesk extends BaseElement {
    private String mPageNo;
    private String mPageSize;
    private String mCardId;

    public void setParams(String pageNo, String pageSize, String cardId) {
        mPageNo = pageNo;
        mPageSize = pageSize;
        mCardId = cardId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getDeskList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Values are passed through without checks, so unset fields go out as null.
        return signedParams("token", CacheUtils.getToken(), "pageNo", mPageNo, "pageSize", mPageSize,
                "cardId", mCardId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
