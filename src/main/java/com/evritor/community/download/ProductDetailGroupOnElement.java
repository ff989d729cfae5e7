package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

public class ProductDetailGroupOnElement extends ProductDetailCrazyBuyElement {
    private String mAction = "Action.ProductDetailGroupOn" + System.currentTimeMillis();

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getGroupOnProductDetail";
    }

    @Override
    public String getAction() {
        return mAction;
    }
}
