/*
 * Places a car rental order with the car type and driver-insurance value from setParams, and maps
 * the returned data into a RetRentBook that getRet exposes.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetRentBook;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class RentBookElement extends BaseElement {
    private String mCarTypeId;
    private String mDriverInsurance;
    private RetRentBook mRet;

    public void setParams(String carTypeId, String driverInsurance) {
        mCarTypeId = carTypeId;
        mDriverInsurance = driverInsurance;
    }

    public RetRentBook getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new Gson().fromJson(data, RetRentBook.class);
        // Gson returns null for null or empty input, so an empty RetRentBook is substituted and
        // getRet does not yield null after this method runs.
        if (mRet == null) {
            mRet = new RetRentBook();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/addRentOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "carTypeId", mCarTypeId,
                "driverInsurance", mDriverInsurance);
    }

    @Override
    public void parseResponse(String response) {
    }
}
