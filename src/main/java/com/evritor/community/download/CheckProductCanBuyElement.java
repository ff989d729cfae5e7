/*
 * Asks the food server whether a product can be bought. It sends the product id from setProductId
 * with the token that CacheUtils holds when generateParams is called, and it does not parse the
 * response.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class CheckProductCanBuyElement extends BaseElement {
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/checkProductCanBuy";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "productId", productId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
