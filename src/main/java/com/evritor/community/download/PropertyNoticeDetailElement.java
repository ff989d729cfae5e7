/*
 * Fetches the detail of one property notice from propertyNotice/getNoticeForm and turns the reply
 * into a RetPropertyNotice. The caller sets the notice id with setParamsId and lets getUrl and
 * generateParams build the request. The caller then passes the reply to parseResponse, reads the
 * result with getRet and releases it with clear. The token sent comes from CacheUtils, not from
 * the value given to setFixedParams.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetPropertyNotice;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *物业消息的详情
 */
public class PropertyNoticeDetailElement extends BaseElement {
    private String mAction;
    private String mUrl;
    private String id;
    private String mToken;
    private RetPropertyNotice mRetPropertyNotice;
    public PropertyNoticeDetailElement() {
        // The action has no timestamp, so every instance of this class reports the same action
        // string.
        this.mAction = "Action.Message";
    }
    private final String TAG = "Message";
    public void setFixedParams(String token) {
        this.mToken = token;

    }

    public void setParamsId(String id) {
        this.id = id;

    }
    public RetPropertyNotice getRet() {
        return mRetPropertyNotice;
    }
    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_PERSONAL+"/propertyNotice/getNoticeForm";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        // Utils.getRequest uses mUrl, which stays null until getUrl has run.
        LogUtils.d(TAG, "request:" + Utils.getRequest(mUrl, params));
        return params;
    }

    @Override
    public void parseResponse(String result) {
        LogUtils.d(TAG, "response:" + result);
        try {
            // The result object is replaced before parsing, so after malformed JSON getRet returns
            // a fresh, empty RetPropertyNotice rather than the previous reply.
            mRetPropertyNotice = new RetPropertyNotice();
            JSONObject jsObject = new JSONObject(result);
            // optString yields an empty string for a missing key, so code and describe are set to
            // "" rather than null when absent.
            mRetPropertyNotice.setCode(jsObject.optString("code"));
            mRetPropertyNotice.setDescribe(jsObject.optString("describe"));
            JSONObject dataJsonObject = jsObject.optJSONObject("data");
            // Without a data object the list is left unset. With one, the list holds exactly one
            // entry built from its fields.
            if (dataJsonObject != null) {
                List<RetPropertyNotice.PropertyNoticeInfo> propertyNoticeInfoList = new ArrayList<>();
                RetPropertyNotice.PropertyNoticeInfo propertyNoticeInfo = new RetPropertyNotice.PropertyNoticeInfo();

                propertyNoticeInfo.setId(dataJsonObject.optString("id"));
                propertyNoticeInfo.setTitle(dataJsonObject.optString("title"));
                propertyNoticeInfo.setNoticeName(dataJsonObject.optString("noticeName"));
                propertyNoticeInfo.setPaymentName(dataJsonObject.optString("paymentName"));
                propertyNoticeInfo.setPaymentAmount(dataJsonObject.optString("paymentAmount"));
                propertyNoticeInfo.setObjectId(dataJsonObject.optString("objectId"));
                propertyNoticeInfo.setCreateTime(dataJsonObject.optString("createTime"));
                // This reply key is read with a capital E, unlike the other keys.
                propertyNoticeInfo.setEnterpriseName(dataJsonObject.optString("EnterpriseName"));
                propertyNoticeInfo.setImages(dataJsonObject.optString("images"));
                propertyNoticeInfo.setNoticeType(dataJsonObject.optString("noticeType"));

                propertyNoticeInfoList.add(propertyNoticeInfo);
                mRetPropertyNotice.setList(propertyNoticeInfoList);
            }

            mRetPropertyNotice.print();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // Clears the parsed data and drops the reference, so getRet returns null until the next
        // parseResponse.
        if (mRetPropertyNotice != null) {
            mRetPropertyNotice.clear();
            mRetPropertyNotice = null;
        }

    }
}
