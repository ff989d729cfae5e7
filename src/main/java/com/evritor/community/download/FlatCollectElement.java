/*
 * Builds the request that posts a flat collect change to /flat/collectFlat and reads its JSON
 * result into a RetFlatCollect. Callers set the token and the three collection values first,
 * because generateParams reads the fields only when it runs. The parsed result stays in mRet for
 * getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatCollect;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatCollectElement extends BaseElement {
    private String isCollection;
    private String id;
    private String collectionId;
    private String mToken;
    private RetFlatCollect mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    /**
     * Values are stored as given; any that are never set reach signedParams as null.
     */
    public void setParams(String isCollection, String id, String collectionId) {
        this.isCollection = isCollection;
        this.id = id;
        this.collectionId = collectionId;
    }

    public RetFlatCollect getRet() {
        return mRet;
    }

    /**
     * Null or empty data, or JSON that Gson reads as null, gives a new RetFlatCollect, so getRet
     * is non-null after any call here.
     */
    public RetFlatCollect parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatCollect.class);
        if (mRet == null) mRet = new RetFlatCollect();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/collectFlat";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Parameters go to signedParams as name/value pairs, token first; a null or empty mToken
        // uses the cached token instead.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "isCollection", isCollection, "id", id, "collectionId", collectionId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
