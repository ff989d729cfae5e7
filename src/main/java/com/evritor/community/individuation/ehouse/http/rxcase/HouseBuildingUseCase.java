/*
 * Loads the buildings, units and rooms of one project, sending only the projectId given at
 * construction. getType uses an anonymous Gson TypeToken subclass because
 * List<HouseBuildingBean>.class cannot be written, and erasure would otherwise lose the element
 * type.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 项目的楼栋、单元与房间
 */
public class HouseBuildingUseCase extends HttpCase<List<HouseBuildingBean>> {
    private String mProjectId;

    public HouseBuildingUseCase(String projectId) {
        mProjectId = projectId;
    }

    @Override
    protected String getPath() {
        return "/getBuildingList";
    }

    @Override
    protected Type getType() {
        return new TypeToken<List<HouseBuildingBean>>() {
        }.getType();
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("projectId", mProjectId));
    }
}
