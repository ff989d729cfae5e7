/*
 * Request element that books an office. setParams stores the office id, area, start time, tenancy
 * and contact details, and generateParams sends them with the cached token.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class TableBookElement extends BaseElement {
    private String mId;
    private String mArea;
    private String mBeginTime;
    private String mTenancy;
    private String mContactName;
    private String mContactPhone;

    /**
     * Values are stored exactly as given, with no checks, so nulls reach signedParams unchanged.
     */
    public void setParams(String id, String area, String beginTime, String tenancy, String contactName, String contactPhone) {
        mId = id;
        mArea = area;
        mBeginTime = beginTime;
        mTenancy = tenancy;
        mContactName = contactName;
        mContactPhone = contactPhone;
    }

    public void parseResponseData(String data) {
    }

    @Override
    public String getUrl() {
        // Targets the office-order endpoint, which is separate from the visit-order endpoint used
        // by VisitBookElement.
        return ConfigUtils.SERVER_EWORK + "/ework_app/addOfficeOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "id", mId, "area", mArea, "beginTime", mBeginTime,
                "tenancy", mTenancy, "contactName", mContactName, "contactPhone", mContactPhone);
    }

    @Override
    public void parseResponse(String response) {
    }
}
