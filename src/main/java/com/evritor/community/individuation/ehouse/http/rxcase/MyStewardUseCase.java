/*
 * Loads the stewards of one project as List<StewardBean>, sending only the projectId from the
 * constructor. The anonymous TypeToken subclass keeps the generic element type that a plain class
 * literal would lose.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.StewardBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的房屋管家
 */
public class MyStewardUseCase extends HttpCase<List<StewardBean>> {
    private String mProjectId;

    public MyStewardUseCase(String projectId) {
        mProjectId = projectId;
    }

    @Override
    protected String getPath() {
        return "/getStewardList";
    }

    @Override
    protected Type getType() {
        return new TypeToken<List<StewardBean>>() {
        }.getType();
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("projectId", mProjectId));
    }
}
