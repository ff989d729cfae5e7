/*
 * Creates a visitor invitation. setParams stores the core fields, and the optional setExtra
 * methods add concierge, parking and LED screen details. generateParams sends all of them with the
 * cached token in one signed request. parseResponse reads the response through parseRet and parses
 * its "data" value into mRet through parseResponseStr. It then copies code and describe from
 * parseRet's result onto mRet, which getRet returns until clear sets it to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetNewInvitation;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class NewInvitationElement extends BaseElement {
    private String mUserId;
    private String mSubject;
    private String mGuest;
    private String mGuestPhone;
    private String mType;
    private String mSubTime;
    private String mUnitId;
    private String mBuildId;
    private String mUnitName;
    private String mInviter;
    private String mInviterPhone;
    private String mProjectId;
    private String mDescription;
    private String mIsShowInviter;
    private boolean mConcierge;
    private String mPark;
    private String mLedScreen;
    private String mLedStartTime;
    private String mLedEndTime;
    private String mWelcomes;
    private RetNewInvitation mRet;

    /**
     * Only the user id is kept, and the token sent is always the cached one.
     */
    public void setFixedParams(String token, String userId) {
        mUserId = userId;
    }

    public void setParams(String subject, String guest, String guestPhone, String type, String subTime, String unitId,
                          String buildId, String unitName, String inviter, String inviterPhone, String projectId,
                          String description, String isShowInviter) {
        mSubject = subject;
        mGuest = guest;
        mGuestPhone = guestPhone;
        mType = type;
        mSubTime = subTime;
        mUnitId = unitId;
        mBuildId = buildId;
        mUnitName = unitName;
        mInviter = inviter;
        mInviterPhone = inviterPhone;
        mProjectId = projectId;
        mDescription = description;
        mIsShowInviter = isShowInviter;
    }

    public void setExtraConcierge(boolean concierge) {
        mConcierge = concierge;
        // Switching concierge off drops the parking and welcome text so they are not sent, while
        // the LED screen and its times are kept. Order matters: a later setExtraParking or
        // setExtraLed sets those values again.
        if (!concierge) {
            mPark = null;
            mWelcomes = null;
        }
    }

    public void setExtraParking(String park) {
        mPark = park;
    }

    public void setExtraLed(String ledScreen, String ledStartTime, String ledEndTime, String welcomes) {
        mLedScreen = ledScreen;
        mLedStartTime = ledStartTime;
        mLedEndTime = ledEndTime;
        // The welcome text shares its field with the concierge switch and is sent under the key
        // "remark".
        mWelcomes = welcomes;
    }

    public RetNewInvitation getRet() {
        return mRet;
    }

    public void parseResponseStr(String data) {
        mRet = new Gson().fromJson(data, RetNewInvitation.class);
        // Gson gives null for null or empty data. This fallback keeps mRet non-null so
        // parseResponse can set code and describe on it.
        if (mRet == null) {
            mRet = new RetNewInvitation();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/addInvitation";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Concierge is sent as "1" or "0". Example: setExtraConcierge(true) with no parking gives
        // concierge "1" and park null.
        return signedParams("token", CacheUtils.getToken(), "userId", mUserId, "subject", mSubject, "guest", mGuest,
                "guestPhone", mGuestPhone, "type", mType, "subTime", mSubTime, "unitId", mUnitId, "buildId", mBuildId,
                "unitName", mUnitName, "inviter", mInviter, "inviterPhone", mInviterPhone, "projectId", mProjectId,
                "description", mDescription, "isShowInviter", mIsShowInviter, "concierge", mConcierge ? "1" : "0",
                "park", mPark, "ledScreen", mLedScreen, "ledStartTime", mLedStartTime, "ledEndTime", mLedEndTime,
                "remark", mWelcomes);
    }

    @Override
    public void parseResponse(String response) {
        RetNewInvitation ret = new RetNewInvitation();
        parseResponseStr(parseRet(response, ret).optString("data"));
        // Code and describe come from parseRet's result rather than the data payload, so they
        // overwrite any values parsed from data.
        mRet.setCode(ret.getCode());
        mRet.setDescribe(ret.getDescribe());
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
