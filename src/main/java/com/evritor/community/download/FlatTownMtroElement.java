/*
 * Describes the request for the town or metro list under /flat/getTownMetroList. setParams stores
 * type and regionSort, generateParams sends them with the token, and parseResponseData decodes the
 * reply into a RetFlatTownMtro held for getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatTownMtro;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatTownMtroElement extends BaseElement {
    private String type;
    private String regionSort;
    private String mToken;
    private RetFlatTownMtro mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    /**
     * Both values are sent unchanged; any never set is passed as null.
     */
    public void setParams(String type, String regionSort) {
        this.type = type;
        this.regionSort = regionSort;
    }

    public RetFlatTownMtro getRet() {
        return mRet;
    }

    /**
     * Always yields a RetFlatTownMtro: for null, empty or JSON-null data a default instance is
     * stored.
     */
    public RetFlatTownMtro parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatTownMtro.class);
        if (mRet == null) mRet = new RetFlatTownMtro();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getTownMetroList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty mToken makes the cached token be used instead.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "type", type,
                "regionSort", regionSort);
    }

    @Override
    public void parseResponse(String response) {
    }
}
