/*
 * Builds the bbsApp/addNewsOperating request, which records a praise-or-stamp operation on one
 * object, and reads isLike back from the reply. Callers set objectId and operating. getUrl then
 * fills mUrl, and generateParams sends both values with the cached token and the shared stat
 * parameters. parseResponseBool returns the result as a string; parseResponse only logs and walks
 * the reply.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetOperatingInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取添加点赞或者踩的接口
 *
 */
public class NewsOperatingElement extends BaseElement {
    private String mAction;
    private String mUrl;
    private String objectId,operating;
    @Deprecated
    private String mToken;

    public NewsOperatingElement() {
        // The action name ends in the construction time in milliseconds, so instances built in
        // different milliseconds get different actions, while two built in the same millisecond
        // share one.
        this.mAction = "Action.PraiseOrStamp" + System.currentTimeMillis();
    }

    @Deprecated
    public void setmToken(String mToken) {
        // Only stored: generateParams takes the token from CacheUtils, not from this field.
        this.mToken = mToken;
    }

    private RetOperatingInfo retOperatingInfo;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    private final String TAG = "NewsOperatingElement";

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_PERSONAL + "/bbsApp/addNewsOperating";
        LogUtils.d(TAG, "url:" + mUrl);
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("objectId", objectId));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("operating", operating));
        CacheUtils.addStatParams(params);
        // mUrl is filled only by getUrl, so this log shows null unless getUrl ran first.
        LogUtils.i(TAG, mUrl, params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            JSONObject ret = new JSONObject(response);
            // getJSONObject throws rather than returning null when data is missing, so that case
            // ends in the catch block below.
            ret = ret.getJSONObject("data");
            if (ret != null) {
                ret.get("isLike").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads isLike from the top level of the reply, not from data, and returns its string form;
     * for example {"isLike":true} gives "true". Malformed JSON or a missing isLike key is printed
     * and gives null.
     */
    public String parseResponseBool(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            JSONObject ret = new JSONObject(response);
            if (ret != null) {
                LogUtils.d(TAG, "isLike:" + ret.get("isLike").toString());
                return ret.get("isLike").toString();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void clear() {

    }

    public String getAction() {
        return mAction;
    }
}
