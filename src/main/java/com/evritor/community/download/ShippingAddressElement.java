/*
 * Builds the paged request for a user's address list. setFixedParams stores the user id and token,
 * setParams stores the page index and size, and generateParams passes all four to signedParams as
 * alternating key/value arguments.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShippingAddressElement extends BaseElement {
    private String userId;
    private String pageIndex;
    private String pageSize;
    private String mToken;

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.mToken = token;
    }

    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/address/getAddressList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty token given to setFixedParams is replaced by CacheUtils.getToken().
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "userId", userId,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
