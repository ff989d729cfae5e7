/*
 * Describes the metro station list request for a city. setParams stores the city and the region
 * value that generateParams sends with the token, and parseResponseData decodes the reply into a
 * RetFlatMetro kept for getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatMetro;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatMetroElement extends BaseElement {
    private String city;
    private String regionSubsort;
    private String mToken;
    private RetFlatMetro mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    /**
     * Both values are sent as given, with null for any never set.
     */
    public void setParams(String city, String regionSubsort) {
        this.city = city;
        this.regionSubsort = regionSubsort;
    }

    public RetFlatMetro getRet() {
        return mRet;
    }

    /**
     * Returns a RetFlatMetro in every case: null, empty or JSON-null data gives a default
     * instance.
     */
    public RetFlatMetro parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatMetro.class);
        if (mRet == null) mRet = new RetFlatMetro();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getMetroStationList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token falls back to CacheUtils.getToken() when mToken is null or empty.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "city", city,
                "regionSubsort", regionSubsort);
    }

    @Override
    public void parseResponse(String response) {
    }
}
