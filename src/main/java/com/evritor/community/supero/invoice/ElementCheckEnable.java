/*
 * Asks whether invoicing is enabled for the current project, sending the cached token and project
 * id.
 */
package com.evritor.community.supero.invoice;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 当前项目是否开通发票服务(001未开通,002仅显示入口)
 */
public class ElementCheckEnable extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/invoice/checkEnable";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        // Statistics parameters are appended after the fixed pairs, and the list is returned as
        // built, without the sign or signedParams step that the other elements use.
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
