/*
 * Adds, updates or deletes one of the user's cars, choosing the endpoint and the parameter set
 * from the index given to setType. Both getUrl and generateParams read that index, so setType and
 * setParams must come before them. Every request sends the id and the token, and delete sends
 * nothing else.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的车辆:0新增,1修改,2删除
 */
public class MyCarAddElement extends BaseElement {
    /**
     * Indexed by mType: 0 is add, 1 is update and 2 is delete. Another value throws
     * ArrayIndexOutOfBoundsException in getUrl.
     */
    private static final String[] PATHS = {"/car/addCar", "/car/updateCar", "/car/deleteCar"};
    private String mToken;
    private int mType;
    private String mCarCode;
    private String mCarNo;
    private String mId;

    public void setFixedParams(String token) {
        mToken = token;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setParams(String carCode, String carNo, String id) {
        mCarCode = carCode;
        mCarNo = carNo;
        mId = id;
    }

    public void parseResponseData(String data) {
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + PATHS[mType];
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", mId));
        // Add and update also carry the car code and number, and delete skips them.
        if (mType != 2) {
            params.add(new BasicNameValuePair("carCode", mCarCode));
            params.add(new BasicNameValuePair("carNo", mCarNo));
        }
        // A null or empty token from setFixedParams falls back to the cached one.
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        return sign(params);
    }

    @Override
    public void parseResponse(String response) {
    }
}
