/*
 * Request element for a special-service value of a given type. generateParams sends the type,
 * token and project id, and parseResponseData turns the data JSON into the RetSpecialService
 * returned by getRet.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework.data.RetSpecialService;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class SpecialServiceElement extends BaseElement {
    private String mType;
    private RetSpecialService mRet;

    public void setParams(String type) {
        mType = type;
    }

    public RetSpecialService getRet() {
        // Null until parseResponseData runs.
        return mRet;
    }

    public void parseResponseData(String data) {
        // Gson returns null for empty JSON, so an empty RetSpecialService replaces it. getRet is
        // therefore non-null after any parse that does not throw.
        mRet = new Gson().fromJson(data, RetSpecialService.class);
        if (mRet == null) {
            mRet = new RetSpecialService();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getSpecialService";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "type", mType, "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
