/*
 * Sends its parent's parameters and token fallback to the group-on product detail endpoint
 * instead.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

public class ProductDetailGroupOnElement extends ProductDetailCrazyBuyElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getGroupOnProductDetail";
    }
}
