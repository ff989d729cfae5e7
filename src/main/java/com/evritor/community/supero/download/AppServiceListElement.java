/*
 * Requests the service list from the home server with a signed token parameter. The parseResponse
 * override does nothing. Instead, callers pass the raw response to parseResponseData, which turns
 * a JSON array into ServiceGridItemInfo objects.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceGridItemInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 企业服务列表
 */
public class AppServiceListElement extends BaseElement {

    public List<ServiceGridItemInfo> parseResponseData(String response) {
        try {
            // The TypeToken keeps the generic List element type, which a plain class literal would
            // lose at runtime.
            return new Gson().fromJson(response, new TypeToken<List<ServiceGridItemInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Malformed JSON is logged and gives null, so a caller can get null as well as an empty
        // list.
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/BaseData/getAppServiceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Sends only the cached token, through BaseElement's signedParams.
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
