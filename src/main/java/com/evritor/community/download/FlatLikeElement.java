/*
 * Builds the like or unlike request for a flat and decodes its result into a RetFlatLike. The
 * three values from setParams and the token are read when generateParams runs, so they must be set
 * before the request is made.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatLike;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatLikeElement extends BaseElement {
    private String isLike;
    private String id;
    private String roomLikeId;
    private String mToken;
    private RetFlatLike mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    /**
     * Values are kept unchanged; unset ones are passed on as null.
     */
    public void setParams(String isLike, String id, String roomLikeId) {
        this.isLike = isLike;
        this.id = id;
        this.roomLikeId = roomLikeId;
    }

    public RetFlatLike getRet() {
        return mRet;
    }

    /**
     * Falls back to a new RetFlatLike for null, empty or JSON-null data; the result also replaces
     * mRet.
     */
    public RetFlatLike parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatLike.class);
        if (mRet == null) mRet = new RetFlatLike();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/likeFlat";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Sends token, isLike, id and roomLikeId as name/value pairs in that order.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "isLike", isLike,
                "id", id, "roomLikeId", roomLikeId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
