/*
 * Builds the request that sets or clears a product's love state on the food server. Callers set
 * the product id and a boolean flag, and generateParams sends them with the cached token. The
 * response body is not read.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ChangeLoveStateElement extends BaseElement {
    private String mProductId;
    private boolean mFlag;

    /**
     * The argument is discarded, because the token is read from CacheUtils each time the params
     * are built.
     */
    @Deprecated
    public void setmToken(String token) {
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setFlag(boolean isLike) {
        mFlag = isLike;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/product/changeLoveState";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The flag goes out as "1" for true and "0" for false.
        return signedParams("token", CacheUtils.getToken(), "productId", mProductId, "flag", mFlag ? "1" : "0");
    }

    @Override
    public void parseResponse(String response) {
    }
}
