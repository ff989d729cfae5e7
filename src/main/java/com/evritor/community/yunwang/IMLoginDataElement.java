/*
 * Request descriptor for the customer-service login info on the home server. It sends only the
 * signed session token; GetIMLoginData parses the JSON reply itself.
 */
package com.evritor.community.yunwang;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 当前项目在线客服(云旺)的登录信息：IM账号、密码、客服账号与分组
 */
public class IMLoginDataElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/yunwang/getIMLoginInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token is read when the request is built, so each load sends the current session.
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
