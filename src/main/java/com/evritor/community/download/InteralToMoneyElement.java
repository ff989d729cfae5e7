/*
 * Asks the food server to price a food order. It posts the ordered products string, whether a
 * coupon and points are used, and a token that is either set explicitly or taken from CacheUtils.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class InteralToMoneyElement extends BaseElement {
    /**
     * When non-empty, this takes the place of the cached token in the request.
     */
    private String mToken;
    private String subProductFood;
    private boolean useCoupon;
    private boolean useIntegral;

    public void setSubProductFood(String subProductFood) {
        this.subProductFood = subProductFood;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getOrderInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the cached token;
        // the two booleans go out as "true" or "false".
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "subProductFood", subProductFood, "useCoupon", String.valueOf(useCoupon),
                "useIntegral", String.valueOf(useIntegral));
    }

    @Override
    public void parseResponse(String response) {
    }
}
