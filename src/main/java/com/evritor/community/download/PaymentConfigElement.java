/*
 * Fetches the payment configuration for a pay type and pay id and maps the returned data string to
 * a PaymentInfo, which parseResponseData hands back to the caller instead of storing.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.PaymentInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class PaymentConfigElement extends BaseElement {
    private int payType;
    private String payId;
    private String mToken;

    public void setParams(int payType, String payId) {
        this.payType = payType;
        this.payId = payId;
    }

    public PaymentInfo parseResponseData(String data) {
        return new Gson().fromJson(data, PaymentInfo.class);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/payment/getPaymentConfig";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty mToken falls back to the cached token; payType is sent as its decimal
        // text, so 2 becomes "2".
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "payType", String.valueOf(payType), "payId", payId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
