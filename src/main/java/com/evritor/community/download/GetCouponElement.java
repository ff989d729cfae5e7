/*
 * Builds one coupon request: couponType picks the endpoint through the ACTIONS table, and the
 * setters fill the parameters. generateParams sends every parameter together with the current
 * token through signedParams. parseResponse is empty, so the reply is not read here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class GetCouponElement extends BaseElement {
    private String couponType;
    /**
     * Defaults to false and is sent as the text "true" or "false".
     */
    private boolean useIntegral;
    private String companyProduct;
    private String courtesyCode;
    private String productId;
    private String courtesyCardId;
    private String id;
    private String pageIndex;
    private String pageSize;

    /**
     * Maps a couponType key to the last path segment. Example: "type_coupon_code" gives
     * SERVER_FOOD + "/coupon/receiveCoupon". A key that is not in the table makes get return null,
     * and the concatenation then puts the text "null" into the URL.
     */
    private static final Map<String, String> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put("type_coupon_product", "getProductCoupon");
        ACTIONS.put("type_coupon_code", "receiveCoupon");
        ACTIONS.put("type_coupon_order", "getOrderCoupon");
        ACTIONS.put("type_coupon_oeder_add", "addOrderCoupon");
        ACTIONS.put("type_coupon_product_personal", "getMyCoupon");
        ACTIONS.put("type_coupon_gift_personal", "getMyGiftCoupon");
        ACTIONS.put("type_coupon_get_detail", "getCouponDetail");
    }

    public GetCouponElement(String couponType) {
        this.couponType = couponType;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }

    public void setCompanyProduct(String companyProduct) {
        this.companyProduct = companyProduct;
    }

    /**
     * getUrl reads couponType on each call, so changing the type here switches the endpoint for
     * the next request.
     */
    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCourtesyCode(String courtesyCode) {
        this.courtesyCode = courtesyCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCourtesyCardId(String courtesyCardId) {
        this.courtesyCardId = courtesyCardId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Page index and size are kept as strings and sent unchanged.
     */
    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/coupon/" + ACTIONS.get(couponType);
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Every field goes out whatever the coupon type, and fields never set are passed as null.
        // The token is read from CacheUtils each time, so a re-login between calls changes it.
        return signedParams("token", CacheUtils.getToken(), "useIntegral", String.valueOf(useIntegral),
                "companyProduct", companyProduct, "courtesyCode", courtesyCode, "productId", productId,
                "courtesyCardId", courtesyCardId, "id", id, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
