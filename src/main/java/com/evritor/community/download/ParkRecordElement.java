/*
 * Fetches the parking record for one parking lot and plate, both set through setParams and sent
 * with the cached token. parseResponseData wraps the Gson-bound ParkRecordInfo in a new
 * RetParkRecord. getRet returns that wrapper, or null before any parse.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetParkRecord;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class ParkRecordElement extends BaseElement {
    private String mParkingId;
    private String mPlate;
    private RetParkRecord mRet;

    public void setParams(String parkingId, String plate) {
        mParkingId = parkingId;
        mPlate = plate;
    }

    public RetParkRecord getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetParkRecord();
        // For null or empty data the record info is null, while the wrapper itself is not.
        mRet.setInfo(new Gson().fromJson(data, RetParkRecord.ParkRecordInfo.class));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/getParkRecord";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "parkingId", mParkingId, "plate", mPlate);
    }

    @Override
    public void parseResponse(String response) {
    }
}
