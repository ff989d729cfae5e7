/*
 * Builds the request that adds, updates or deletes a company shipping address. Callers store a
 * token, the address fields and a type, then getUrl picks the endpoint from the type.
 * generateParams sends every field plus the type as text. parseResponse keeps nothing, and
 * parseResponseData returns the raw text unchanged.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShippingAddressAddElement extends BaseElement {
    private String userName;
    private String userPhone;
    private String projectName;
    private String projectId;
    private String buildingId;
    private String unitId;
    private String addr;
    private String id;
    private int type;
    private String mToken;

    public void setType(int type) {
        this.type = type;
    }

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String userName, String userPhone, String projectName, String projectId, String buildingId, String unitId, String addr, String id) {
        this.userName = userName;
        this.userPhone = userPhone;
        this.projectName = projectName;
        this.projectId = projectId;
        this.buildingId = buildingId;
        this.unitId = unitId;
        this.addr = addr;
        this.id = id;
    }

    public String parseResponseData(String data) {
        return data;
    }

    @Override
    public String getUrl() {
        // Type 2 selects deleteAddress and 1 selects updateCompanyAddress. Any other value,
        // including the default 0 when setType is never called, selects addCompanyAddress.
        return ConfigUtils.SERVER_FOOD + "/address/" + (type == 2 ? "deleteAddress" : type == 1 ? "updateCompanyAddress" : "addCompanyAddress");
    }

    @Override
    public List<NameValuePair> generateParams() {
        // An empty or null mToken falls back to the token cached in CacheUtils.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "userName", userName,
                "userPhone", userPhone, "projectName", projectName, "projectId", projectId, "buildingId", buildingId,
                "unitId", unitId, "addr", addr, "id", id, "type", String.valueOf(type));
    }

    @Override
    public void parseResponse(String response) {
    }
}
