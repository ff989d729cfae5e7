/*
 * Posts a praise or a stamp on an object, chosen by the isPraise flag, and offers
 * parseResponseData to map returned data into an OperatingInfo. The object id and the flag must be
 * set before generateParams reads them, or null and "0" are sent.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetOperatingInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.http.NameValuePair;

public class PraiseOrStampElement extends BaseElement {
    private boolean mIsPraise;
    private String mObjectId;

    @Deprecated
    public void setmToken(String token) {
    }

    public void setIsPraise(boolean isPraise) {
        mIsPraise = isPraise;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public RetOperatingInfo.OperatingInfo parseResponseData(String data) {
        try {
            return new Gson().fromJson(data, RetOperatingInfo.OperatingInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/bbsApp/addPraiseOrStamp";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // true is sent as "1" and false as "0".
        return signedParams("token", CacheUtils.getToken(), "objectId", mObjectId, "isPraise", mIsPraise ? "1" : "0");
    }

    @Override
    public void parseResponse(String response) {
    }
}
