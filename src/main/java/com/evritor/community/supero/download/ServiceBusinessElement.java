/*
 * Loads the merchant list for the current project and wraps it in a ServiceBusinessInfo; the
 * request carries only the cached token, and the caller passes the raw reply to parseResponseData.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 当前项目的商家
 */
public class ServiceBusinessElement extends BaseElement {

    public ServiceBusinessInfo parseResponseData(String response) {
        try {
            // Expects a top-level JSON array of BusinessDetailInfo objects; a JSON object at the
            // top level throws JsonSyntaxException.
            List<ServiceBusinessInfo.BusinessDetailInfo> list = new Gson().fromJson(response, new TypeToken<List<ServiceBusinessInfo.BusinessDetailInfo>>() {
            }.getType());
            ServiceBusinessInfo info = new ServiceBusinessInfo();
            info.setBusinessList(list);
            return info;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure; a successful parse always returns a non-null
        // wrapper, though its list may be null.
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getBusinessList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
