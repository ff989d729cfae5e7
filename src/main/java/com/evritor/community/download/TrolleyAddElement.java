/*
 * Adds a product to the shopping cart. Separate setters store the company, product, name, price,
 * quantity, msgId, user id and token, and setSpecificationModel keeps only the id of the chosen
 * specification. generateParams sends all of them, and nothing is kept from the response.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class TrolleyAddElement extends BaseElement {
    private String specId;
    private String mToken;
    private String companyId;
    private String productId;
    private String productName;
    private String productPrice;
    private String productNum;
    private String msgId;
    private String userId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSpecificationModel(ProductSpecificationModel specificationModel) {
        // A null model clears specId, so a product added without a specification sends specId as
        // null. Calling this again replaces the earlier id.
        this.specId = specificationModel == null ? null : specificationModel.getId();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/addShoppingCart";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Price and quantity are passed as the strings given, without parsing. An empty or null
        // token falls back to the cached one.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "specId", specId,
                "companyId", companyId, "productId", productId, "productName", productName,
                "productPrice", productPrice, "productNum", productNum, "msgId", msgId, "userId", userId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
