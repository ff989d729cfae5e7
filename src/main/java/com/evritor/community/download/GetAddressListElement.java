package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Describes a paged request for the user's order addresses on the food server. Each value has its
 * own setter and is read by generateParams when the request is built; no parsed result is kept
 * here.
 */
public class GetAddressListElement extends BaseElement {
    private String mToken;
    /**
     * Page values are strings here, so an unset page goes as null rather than "0".
     */
    private String pageNo;
    private String pageSize;
    private String userId;

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/address/getOrderAddressList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty mToken falls back to CacheUtils.getToken(); the other values are sent as
        // set.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "pageNo", pageNo,
                "pageSize", pageSize, "userId", userId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
