/*
 * Fetches employee-service adverts for a project from the home server. setParams stores the
 * project id, generateParams sends it with the cached token and statistics entries, and
 * parseResponseData turns the reply into a list of EmployeeServiceADInfo. parseResponse is left
 * empty.
 */
package com.evritor.community.download;

import com.evritor.community.data.EmployeeServiceADInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 员工服务广告
 */
public class EmployeeServiceADElement extends BaseElement {
    private String mProjectId;

    public void setParams(String projectId) {
        mProjectId = projectId;
    }

    public List<EmployeeServiceADInfo> parseResponseData(String response) {
        try {
            // The reply must be a JSON array. A JsonSyntaxException is printed and null is
            // returned in place of the list.
            return new Gson().fromJson(response, new TypeToken<List<EmployeeServiceADInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getEmployeeServiceAD";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // A project id that was never set goes out as a pair with a null value.
        params.add(new BasicNameValuePair("projectId", mProjectId));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
