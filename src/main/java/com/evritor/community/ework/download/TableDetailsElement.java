/*
 * Request element for one office's details by id. It parses the response's data JSON into a
 * TableDetailsInfo and wraps it in a new RetTableDetails for getRet.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework.data.RetTableDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class TableDetailsElement extends BaseElement {
    private String mId;
    private RetTableDetails mRet;

    public void setParams(String id) {
        mId = id;
    }

    public RetTableDetails getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        // A new wrapper is created on every parse, so getRet is non-null afterwards even when Gson
        // yields a null info.
        mRet = new RetTableDetails();
        mRet.setInfo(new Gson().fromJson(data, RetTableDetails.TableDetailsInfo.class));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getOfficeDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "id", mId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
