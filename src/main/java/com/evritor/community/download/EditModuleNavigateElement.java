/*
 * Requests the editable service modules under a code from the home server. It reuses its parent's
 * response handling and replaces only the URL and the request parameters.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 可编辑的服务模块：code下的全部模块，已选的isSelected为1
 */
public class EditModuleNavigateElement extends FunctionModuleNavigateElement {
    private String mCode;
    private String mType;

    public void setParams(String code, String type) {
        mCode = code;
        mType = type;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/getEditModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Unlike the signedParams-based elements, this builds the list directly: token, code and
        // type, then the entries CacheUtils.addStatParams appends. Code and type stay null until
        // setParams is called.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("code", mCode));
        params.add(new BasicNameValuePair("type", mType));
        CacheUtils.addStatParams(params);
        return params;
    }
}
