/*
 * Builds and parses the paged order-list request: setter methods store user, status, business type
 * and paging values, generateParams sends them with the cached token, and a parser fills a
 * RetSubScribeList kept for getRet. parseResponse reads a code/describe/data envelope with
 * org.json. parseListResponse takes a bare JSON array, stamps each entry with the current busType
 * and maps it with Gson.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetSubScribeList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:订单列表
 * <BR>
 */
public class SubscribeListElement extends BaseElement {
    private final String TAG = "SubscribeList";
    private String mUrl;
    private String mPageNo;
    private String mPageSize;
    private String mUserId;
    @Deprecated
    private String mToken;
    private String subscribeStatus;
    public static final String PROPERTY_TYPE = "1";
    public static final String MEETING_TYPE = "2";
    public static final String SHOP_TYPE = "3";
    public static final String TYPE_SUBSCRIBE_ALL="ALL";
    public static final String TYPE_SUBSCRIBE_PROCESSING = "1";
    public static final String TYPE_SUBSCRIBE_NOT_PAY = "2";
    public static final String TYPE_SUBSCRIBE_NOT_COMMENT = "3";
    public static final String TYPE_SUBSCRIBE_COMPLETED = "4";
    public static final String TYPE_SUBSCRIBE_CANCLE = "5";
    public static final String TYPE_SUBSCRIBE_NOT_CONFIRM = "6";
    public static final String TYPE_SUBSCRIBE_NOT_MONEY = "8";
    private RetSubScribeList mRetSubScribeList;
    /**
     * Suffixing the creation time in milliseconds keeps actions apart for instances created in
     * different milliseconds.
     */
    private String mAction = "Action.SubscribeList" + System.currentTimeMillis();


    /**
     * 不应该一直保存了无效token
     *
     * @param token
     */
    public void setFixedParams(String userId, String token) {
        // userId is sent as the userId form field; the token argument is not what generateParams
        // sends.
        this.mToken = token;
        this.mUserId = userId;
    }

    private String busType;

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * Paging values are kept as strings and sent unchanged as pageNo and pageSize.
     */
    public void setParams(String pageNo, String pageSize) {
        this.mPageNo = pageNo;
        this.mPageSize = pageSize;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public RetSubScribeList getRet() {
        return mRetSubScribeList;
    }

    @Override
    public String getUrl() {
        // Recomputed on each call and cached in mUrl, which generateParams later passes to the
        // log.
        mUrl = ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/getSubscribeList";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Any of status, busType, paging or userId left unset goes out as a pair with a null
        // value.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("subscribeStatus", subscribeStatus));
        params.add(new BasicNameValuePair("busType", busType));
        params.add(new BasicNameValuePair("pageNo", mPageNo));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
        CacheUtils.addStatParams(params);
        // mUrl holds a value only once getUrl has run, so calling generateParams first logs a null
        // URL.
        LogUtils.i(TAG, mUrl, params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            // A fresh result is made before parsing, so a JSONException leaves an empty result in
            // place of the earlier one.
            mRetSubScribeList = new RetSubScribeList();
            JSONObject jsonObject = new JSONObject(response);
            mRetSubScribeList.setCode(jsonObject.optString("code"));
            mRetSubScribeList.setDescribe(jsonObject.optString("describe"));
            JSONArray dataObject = jsonObject.optJSONArray("data");

            // A missing or non-array data value leaves the list unset; an empty array sets an
            // empty list.
            if (dataObject != null) {
                List<RetSubScribeList.SubScribeInfo> findBusinessList = new ArrayList<RetSubScribeList.SubScribeInfo>();
                mRetSubScribeList.setList(findBusinessList);
                for (int i = 0; i < dataObject.length(); i++) {
                    JSONObject obj = dataObject.optJSONObject(i);
                    // Array entries that are not objects are skipped.
                    if (obj != null) {
                        RetSubScribeList.SubScribeInfo findBusinessItem = new RetSubScribeList.SubScribeInfo();
                        findBusinessItem.setId(obj.optString("id"));
                        findBusinessItem.setObjectType(obj.optString("objectType"));
                        findBusinessItem.setSubject(obj.optString("subject"));
                        findBusinessItem.setSubscribeTime(obj.optString("subscribeTime"));
                        findBusinessItem.setSource(obj.optString("source"));
                        findBusinessItem.setStatus(obj.optString("status"));
                        findBusinessItem.setDesc(obj.optString("desc"));
                        findBusinessItem.setIsNewCreate(obj.optString("isNewCreate"));
                        findBusinessList.add(findBusinessItem);
                    }
                }
            }
            mRetSubScribeList.print();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects the response to be a top-level JSON array, not the code/describe/data envelope used
     * by parseResponse; a malformed array throws to the caller.
     */
    public RetSubScribeList parseListResponse(String response) throws Exception {
        String res = "";
        // A null or empty response skips the rewrite and leaves res empty, for which Gson yields
        // null, so the result's list is set to null.
        if (response != null && !"".equals(response)) {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each entry gets the element's current busType so the mapped items carry it; for
                // example [{"id":"1"}] with busType "2" becomes [{"id":"1","busType":"2"}]. With a
                // null busType, org.json's put removes the key instead.
                jsonObject.put("busType", busType);
            }
            res = jsonArray.toString();
        }
        mRetSubScribeList = new RetSubScribeList();
        List<RetSubScribeList.SubScribeInfo> list = new ArrayList<>();
        Gson gson = new Gson();
        // The empty list created above is replaced by Gson's result.
        list = gson.fromJson(res,
                new TypeToken<List<RetSubScribeList.SubScribeInfo>>() {
                }.getType());
        mRetSubScribeList.setList(list);
        return mRetSubScribeList;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // Drops the held result after clearing it, so getRet returns null until the next parse.
        if (mRetSubScribeList != null) {
            mRetSubScribeList.clear();
            mRetSubScribeList = null;
        }
    }
}
