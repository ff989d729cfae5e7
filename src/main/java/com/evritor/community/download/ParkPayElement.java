/*
 * Places a parking payment order. setParams stores nine order values, generateParams sends them
 * with the cached token to addParkOrder, and parseResponseData binds the returned JSON object to
 * RetParkPay. getRet returns the last parsed result, or null before any parse.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetParkPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class ParkPayElement extends BaseElement {
    private String mParkingId;
    private String mPlate;
    private String mFee;
    private String mSubject;
    private String mDesc;
    private String mOrderID;
    private String mParkingAddress;
    private String mStartDate;
    private String mEndDate;
    private RetParkPay mRet;

    public void setParams(String parkingId, String plate, String fee, String subject, String desc, String orderID,
                          String parkingAddress, String startDate, String endDate) {
        mParkingId = parkingId;
        mPlate = plate;
        mFee = fee;
        mSubject = subject;
        mDesc = desc;
        mOrderID = orderID;
        mParkingAddress = parkingAddress;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public RetParkPay getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new Gson().fromJson(data, RetParkPay.class);
        // Gson gives null for null or empty data. This fallback means getRet is non-null after any
        // parse.
        if (mRet == null) {
            mRet = new RetParkPay();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/addParkOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Keys match the parameter names exactly, including the capital "ID" in "orderID".
        return signedParams("token", CacheUtils.getToken(), "parkingId", mParkingId, "plate", mPlate, "fee", mFee,
                "subject", mSubject, "desc", mDesc, "orderID", mOrderID, "parkingAddress", mParkingAddress,
                "startDate", mStartDate, "endDate", mEndDate);
    }

    @Override
    public void parseResponse(String response) {
    }
}
