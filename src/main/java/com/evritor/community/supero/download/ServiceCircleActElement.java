/*
 * Loads the circle activity list for the current project: generateParams sends only the cached
 * token, and parseResponseData turns the reply into a ServiceCircleActListInfo.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 当前项目的圈子活动
 */
public class ServiceCircleActElement extends BaseElement {

    public ServiceCircleActListInfo parseResponseData(String response) {
        try {
            // Gson needs the type captured by the TypeToken to build CircleActDetailInfo items;
            // with a plain List.class the elements would come back as generic maps.
            List<ServiceCircleActListInfo.CircleActDetailInfo> list = new Gson().fromJson(response, new TypeToken<List<ServiceCircleActListInfo.CircleActDetailInfo>>() {
            }.getType());
            ServiceCircleActListInfo info = new ServiceCircleActListInfo();
            info.setCircleActList(list);
            return info;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Null means malformed JSON only; callers must check for it before reading the list.
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getCircleActList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
