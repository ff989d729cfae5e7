/*
 * Submits a space booking order. Callers pass all ten order fields to setParams, then
 * generateParams signs them along with the token read from the cache at that moment. Every field
 * is a plain string, so values such as the selected times must already be encoded into one string
 * by the caller.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementSubMeetRoom extends BaseElement {
    private String mSpaceId;
    private String mSelectedTimes;
    private String mMessage;
    private String mReminderTime;
    private String mBookDate;
    private String mPayType;
    private String mBookNum;
    private String mContactName;
    private String mContactTel;
    private String mEnterpriseId;

    /**
     * Stores each argument as given, with no checks; a field passed as null stays null in the
     * request parameters.
     */
    public void setParams(String spaceId, String selectedTimes, String message, String reminderTime, String bookDate,
                          String payType, String bookNum, String contactName, String contactTel, String enterpriseId) {
        mSpaceId = spaceId;
        mSelectedTimes = selectedTimes;
        mMessage = message;
        mReminderTime = reminderTime;
        mBookDate = bookDate;
        mPayType = payType;
        mBookNum = bookNum;
        mContactName = contactName;
        mContactTel = contactTel;
        mEnterpriseId = enterpriseId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/addSpaceOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Keys and values alternate in order; adding a field means adding both its key and its
        // value at the same place.
        return signedParams("token", CacheUtils.getToken(), "spaceId", mSpaceId, "selectedTimes", mSelectedTimes,
                "message", mMessage, "reminderTime", mReminderTime, "bookDate", mBookDate, "payType", mPayType,
                "bookNum", mBookNum, "contactName", mContactName, "contactTel", mContactTel,
                "enterpriseId", mEnterpriseId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
