/*
 * Describes the request to the personal server for the member cards that can be bound; it sends
 * only the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 可绑定的会员卡列表
 */
public class GetAllCardListElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/cardPackage/getAllCardList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // There is no token setter, so the cached token is used every time.
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
