/*
 * Requests the service page ad for a project and type and maps the returned data into a
 * ServiceADInfo through parseResponseData, which returns the result instead of storing it.
 */
package com.evritor.community.download;

import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 服务页广告，type区分个人1/企业2
 */
public class ServiceADElement extends BaseElement {
    private String mProjectId;
    private String mType;

    public void setParams(String projectId, String type) {
        mProjectId = projectId;
        mType = type;
    }

    public ServiceADInfo parseResponseData(String response) {
        try {
            return new Gson().fromJson(response, ServiceADInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getServiceAD";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", mProjectId, "type", mType);
    }

    @Override
    public void parseResponse(String response) {
    }
}
