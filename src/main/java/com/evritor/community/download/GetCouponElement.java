package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetCouponElement extends BaseElement {
    private final String TAG = "GetCoupon";
    private String mAction = "Action.GetCoupon" + System.currentTimeMillis();
    private String couponType;
    private String mToken;
    private boolean useIntegral;
    private String companyProduct;
    private String courtesyCode;
    private String productId;
    private String courtesyCardId;
    private String id;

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

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/coupon/" + ACTIONS.get(couponType);
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("useIntegral", String.valueOf(useIntegral)));
        params.add(new BasicNameValuePair("companyProduct", companyProduct));
        params.add(new BasicNameValuePair("courtesyCode", courtesyCode));
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("courtesyCardId", courtesyCardId));
        params.add(new BasicNameValuePair("id", id));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
