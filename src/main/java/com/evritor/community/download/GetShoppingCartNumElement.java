/*
 * Asks the food server for the shopping cart count of a user id set by the caller, together with
 * the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetShoppingCartNumElement extends BaseElement {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getShoppingCartNum";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The user id is sent as its own value next to the token, not derived from it.
        return signedParams("token", CacheUtils.getToken(), "userId", userId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
