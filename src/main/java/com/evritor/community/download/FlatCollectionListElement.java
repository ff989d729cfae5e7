/*
 * Describes a paged request for a user's collected flats. The user id and token are set once
 * through setFixedParams, while setParams changes only the page values, so the same object can be
 * reused for page after page. generateParams reads all four fields at call time, and
 * parseResponseData stores the decoded RetFlatCollectionList for getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatCollectionList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatCollectionListElement extends BaseElement {
    private String userId;
    private String pageIndex;
    private String pageSize;
    private String mToken;
    private RetFlatCollectionList mRet;

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.mToken = token;
    }

    /**
     * Replaces only the page values; userId and token from setFixedParams are kept.
     */
    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public RetFlatCollectionList getRet() {
        return mRet;
    }

    /**
     * Null, empty or JSON-null data falls back to a new RetFlatCollectionList, so the return is
     * never null.
     */
    public RetFlatCollectionList parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatCollectionList.class);
        if (mRet == null) mRet = new RetFlatCollectionList();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getCollectionList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Page values are passed as strings exactly as set, for example "1" and "20".
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "userId", userId,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
