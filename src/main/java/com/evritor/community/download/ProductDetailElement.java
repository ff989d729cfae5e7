/*
 * Requests a food product's detail, either the pushed variant or the regular one, sending the
 * token, product id and id set through the setters.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ProductDetailElement extends BaseElement {
    private String mToken;
    private String productId;
    private boolean getPushDetail;
    private String id;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setGetPushDetail(boolean getPushDetail) {
        this.getPushDetail = getPushDetail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        // The flag picks the endpoint name: true calls getPushProductDetail, false (the default
        // for a new instance) calls getProductDetail.
        return ConfigUtils.SERVER_FOOD + "/foodApp/" + (getPushDetail ? "getPushProductDetail" : "getProductDetail");
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A token from setmToken overrides the cached one unless it is null or empty; productId
        // and id are sent as given, null if never set.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "productId", productId,
                "id", id);
    }

    @Override
    public void parseResponse(String response) {
    }
}
