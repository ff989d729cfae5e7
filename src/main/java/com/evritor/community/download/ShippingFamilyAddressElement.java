/*
 * Builds the add, update or delete request for a family address, with name and code fields for
 * proc, city and district. Each field has its own setter. getUrl chooses the endpoint from
 * operationType, and generateParams sends the token, operationType as text and the other eleven
 * fields, whatever the operation.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShippingFamilyAddressElement extends BaseElement {
    private String mToken;
    /**
     * Both getUrl and generateParams read this value, so the chosen endpoint and the operationType
     * parameter always agree.
     */
    private int operationType;
    private String id;
    private String userPhone;
    private String userName;
    private String procName;
    private String procCode;
    private String cityName;
    private String cityCode;
    private String districtName;
    private String districtCode;
    private String shortAddr;
    private String addr;

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProcName(String procName) {
        this.procName = procName;
    }

    public void setProcCode(String procCode) {
        this.procCode = procCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setShortAddr(String shortAddr) {
        this.shortAddr = shortAddr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public String getUrl() {
        // 2 maps to deleteAddress, the same endpoint the company-address request uses, and 1 maps
        // to updateFamilyAddress. Every other value, including the unset default 0, maps to
        // addFamilyAddress.
        return ConfigUtils.SERVER_FOOD + "/address/" + (operationType == 2 ? "deleteAddress" : operationType == 1 ? "updateFamilyAddress" : "addFamilyAddress");
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Fields that were never set are passed to signedParams as null. An empty or null mToken
        // falls back to the cached token.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "operationType", String.valueOf(operationType), "id", id, "userPhone", userPhone, "userName", userName,
                "procName", procName, "procCode", procCode, "cityName", cityName, "cityCode", cityCode,
                "districtName", districtName, "districtCode", districtCode, "shortAddr", shortAddr, "addr", addr);
    }

    @Override
    public void parseResponse(String response) {
    }
}
