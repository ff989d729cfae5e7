/*
 * Builds the shopping-cart list request for one user, sending a token and the user id set through
 * setUserId.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShoppingTrolleyInfoElement extends BaseElement {
    private String mToken;
    private String userId;

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getShoppingCartList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // If setmToken was not called or got an empty value, CacheUtils.getToken() supplies the
        // token.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "userId", userId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
