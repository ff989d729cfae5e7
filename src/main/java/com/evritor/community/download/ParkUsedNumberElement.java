/*
 * Requests the used parking numbers, sending only the cached token. parseResponseData turns the
 * returned JSON array into a list of strings with Gson.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class ParkUsedNumberElement extends BaseElement {

    public List<String> parseResponseData(String data) {
        // Gson returns null for null or empty data. Numeric elements are read as their text form.
        return new Gson().fromJson(data, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/getUsedNumber";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
