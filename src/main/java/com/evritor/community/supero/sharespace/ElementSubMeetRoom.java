package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ElementSubMeetRoom extends BaseElement {
    private String mAction = "Action.SubMeetRoom" + System.currentTimeMillis();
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
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("spaceId", mSpaceId));
        params.add(new BasicNameValuePair("selectedTimes", mSelectedTimes));
        params.add(new BasicNameValuePair("message", mMessage));
        params.add(new BasicNameValuePair("reminderTime", mReminderTime));
        params.add(new BasicNameValuePair("bookDate", mBookDate));
        params.add(new BasicNameValuePair("payType", mPayType));
        params.add(new BasicNameValuePair("bookNum", mBookNum));
        params.add(new BasicNameValuePair("contactName", mContactName));
        params.add(new BasicNameValuePair("contactTel", mContactTel));
        params.add(new BasicNameValuePair("enterpriseId", mEnterpriseId));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
