/*
 * Lists car types for the park id given through setParams; parseResponseData maps the returned
 * JSON array into a RetRentCarType that getRet exposes.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetRentCarType;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class RentCarTypeElement extends BaseElement {
    private String mParkId;
    private RetRentCarType mRet;

    public void setParams(String parkId) {
        mParkId = parkId;
    }

    public RetRentCarType getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetRentCarType();
        // A new RetRentCarType replaces the old one on each call; the TypeToken keeps CarTypeInfo
        // as the element type so Gson does not build plain maps.
        mRet.setList(new Gson().<List<RetRentCarType.CarTypeInfo>>fromJson(data, new TypeToken<List<RetRentCarType.CarTypeInfo>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/getCarTypeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "parkId", mParkId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
