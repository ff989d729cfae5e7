/*
 * Fetches the property service phone number for the projectId given at construction. getType is
 * String, so the number comes back as a plain string rather than a bean.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 项目的物业服务电话
 */
public class PropertyServiceNumberUseCase extends HttpCase<String> {
    private String mProjectId;

    public PropertyServiceNumberUseCase(String projectId) {
        mProjectId = projectId;
    }

    @Override
    protected String getPath() {
        return "/getPropertyServiceNumber";
    }

    @Override
    protected Type getType() {
        return String.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("projectId", mProjectId));
    }
}
