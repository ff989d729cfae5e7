/*
 * Checks a person into a welfare flat room. Setters store the room id, name and phone, and
 * generateParams sends them with a token.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class WelfareFlatCheckInElement extends BaseElement {
    private String mToken;
    private String roomId;
    private String userName;
    private String userPhone;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/checkInWelfareFlat";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty mToken falls back to CacheUtils.getToken(). Fields that were not set are
        // passed as null.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "roomId", roomId,
                "userName", userName, "userPhone", userPhone);
    }

    @Override
    public void parseResponse(String response) {
    }
}
