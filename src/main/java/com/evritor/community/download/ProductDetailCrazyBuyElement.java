/*
 * Requests a product's detail within an activity, sending the activity type, activity id and
 * product id set through the setters; ProductDetailGroupOnElement inherits these parameters and
 * only swaps the URL.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ProductDetailCrazyBuyElement extends BaseElement {
    private String mToken;
    private String actType;
    private String actId;
    private String productId;

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getCrazyBuyProductDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A token given to setmToken overrides the cached one; null or empty falls back to
        // CacheUtils.getToken(), and unset ids go out as null.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "actType", actType,
                "actId", actId, "productId", productId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
