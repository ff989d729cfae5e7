/*
 * Request element that fetches property-management service contacts for the cached project.
 * parseResponseData maps the data JSON to a RetTablePMService.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework.data.RetTablePMService;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class TablePMServiceElement extends BaseElement {
    /**
     * Null before parseResponseData is called.
     */
    private RetTablePMService mRet;

    public RetTablePMService getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new Gson().fromJson(data, RetTablePMService.class);
        // Empty JSON makes Gson return null, so an empty object replaces it and getRet is non-null
        // after a parse.
        if (mRet == null) {
            mRet = new RetTablePMService();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getPMService";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
