/*
 * Request element for a paged office list, filtered by area, in the cached project.
 * parseResponseData turns the data JSON array into TableInfo items inside a new RetTableList.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework.data.RetTableList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class TableListElement extends BaseElement {
    private String mArea;
    private String mPageNo;
    private String mPageSize;
    private RetTableList mRet;

    /**
     * Area, page number and page size are strings sent exactly as given, and they are read only at
     * build time.
     */
    public void setParams(String area, String pageNo, String pageSize) {
        mArea = area;
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    public RetTableList getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetTableList();
        // The TypeToken keeps the element type so Gson builds TableInfo objects rather than
        // generic maps. Empty data gives a null list inside a non-null RetTableList.
        mRet.setList(new Gson().<List<RetTableList.TableInfo>>fromJson(data, new TypeToken<List<RetTableList.TableInfo>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getOfficeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(), "area", mArea,
                "pageNo", mPageNo, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
