/*
 * Fetches recommended goods, sending only the cached token, and decodes the reply as a single
 * ServiceRecommendInfo object through parseResponseData.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceRecommendInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 推荐商品
 */
public class ServiceRecommendElement extends BaseElement {

    public ServiceRecommendInfo parseResponseData(String response) {
        try {
            // Unlike the list-based elements, the reply is read as one JSON object, so its shape
            // must match ServiceRecommendInfo's fields; a null response also yields null here.
            return new Gson().fromJson(response, ServiceRecommendInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getRecommendList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
