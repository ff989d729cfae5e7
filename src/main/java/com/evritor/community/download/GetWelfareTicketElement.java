/*
 * Requests ticket parameters from the home server's welfare endpoint with the cached token;
 * parsing is left to callers through parseResponseData.
 */
package com.evritor.community.download;

import com.evritor.community.data.WelfareBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetWelfareTicketElement extends BaseElement {

    /**
     * Maps a JSON string straight to WelfareBean with a fresh Gson. The result is returned, not
     * stored, and Gson yields null for null input.
     */
    public WelfareBean parseResponseData(String data) {
        return new Gson().fromJson(data, WelfareBean.class);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/welfare/getTicketParams";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
