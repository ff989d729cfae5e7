/*
 * Builds and parses the order-details request: getUrl and generateParams supply the endpoint and
 * form fields, and the response is turned into a RetSubscribeDetails held in mRetSubscribeDetails,
 * which getRet returns and clear releases. Two parsers fill that same field. parseResponse reads a
 * code/describe/data envelope by hand with org.json. parseListResponse maps an unwrapped object
 * with Gson and also picks up buttons and the boardroom flag. setParams must run before
 * generateParams so the subscribe id is set.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetSubscribeDetails;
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
 * Description:订单详情
 * <BR>
 */
public class SubscribeDetailsNewElement extends BaseElement {
    private final String TAG = "SubscribeDetailsNew";
    private String mUrl;
    @Deprecated
    private String mToken;
    private String mSubId;
    private RetSubscribeDetails mRetSubscribeDetails;
    /**
     * The action string gets the creation time in milliseconds appended, so instances created in
     * different milliseconds get distinct actions, while two created in the same millisecond share
     * one.
     */
    private String mAction = "Action.SubscribeDetailsNew" + System.currentTimeMillis();

    /**
     * 不应该一直保存了无效token
     *
     * @param token
     * @see #setParams(String)
     */
    @Deprecated
    public void setFixedParams(String token) {
        this.mToken = token;
    }

    /**
     * Stores the id sent as the subscribeId form field; until this is called that pair carries a
     * null value.
     */
    public void setParams(String subscribeId) {
        this.mSubId = subscribeId;
    }

    public RetSubscribeDetails getRet() {
        return mRetSubscribeDetails;
    }

    @Override
    public String getUrl() {
        // The URL is rebuilt and cached in mUrl on every call, so a change to
        // ConfigUtils.SERVER_SUBSCRIBE is picked up on the next request.
        mUrl = ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/doOrderProcess";
        LogUtils.d(TAG, "url:" + mUrl);
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The token is read from CacheUtils when the parameters are built, so the request carries
        // the currently cached token rather than the one given to setFixedParams.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("subscribeId", mSubId));
        // The list is handed to CacheUtils.addStatParams before logging, so the logged parameters
        // include whatever that call adds.
        CacheUtils.addStatParams(params);
        LogUtils.d(TAG, "params:" + params.toString());
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            // The result object is created before any parsing, so malformed input leaves getRet
            // returning a fresh, empty result rather than the previous one.
            mRetSubscribeDetails = new RetSubscribeDetails();
            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string for an absent key, so code and describe are never
            // null here.
            mRetSubscribeDetails.setCode(jsonObject.optString("code"));
            mRetSubscribeDetails.setDescribe(jsonObject.optString("describe"));
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // Without a data object none of details, receipts or appraisals is set, and only code
            // and describe are filled.
            if (dataObject != null) {
                // 用户
                JSONObject detailsJsonObject = dataObject
                        .optJSONObject("subscribes");
                // The details object is attached to the result before its fields are filled; each
                // field left out of the JSON becomes an empty string.
                if (detailsJsonObject != null) {
                    RetSubscribeDetails.SubscribeDetailsInfo subInfo = new RetSubscribeDetails.SubscribeDetailsInfo();
                    mRetSubscribeDetails.setDetailsInfo(subInfo);
                    subInfo.setId(detailsJsonObject.optString("id"));
                    subInfo.setBussId(detailsJsonObject.optString("bussId"));
                    subInfo.setSubject(detailsJsonObject.optString("subject"));
                    subInfo.setAddr(detailsJsonObject.optString("addr"));
                    subInfo.setExpectedServiceTime(detailsJsonObject
                            .optString("expectedServiceTime"));
                    subInfo.setEmergency(detailsJsonObject
                            .optString("emergency"));
                    subInfo.setSource(detailsJsonObject.optString("source"));
                    subInfo.setCreateTime(detailsJsonObject
                            .optString("createTime"));
                    subInfo.setWoStatus(detailsJsonObject.optString("woStatus"));
                    subInfo.setCusName(detailsJsonObject.optString("cusName"));
                    subInfo.setWoId(detailsJsonObject.optString("woId"));
                    subInfo.setBusStepId(detailsJsonObject
                            .optString("busStepId"));
                    subInfo.setNotPay(detailsJsonObject
                            .optString("notPay"));
                    subInfo.setProStatus(detailsJsonObject
                            .optString("proStatus"));
                    subInfo.setBusinessName(detailsJsonObject
                            .optString("businessName"));
                    subInfo.setDisplayPrice(detailsJsonObject
                            .optString("displayPrice"));
                    subInfo.setAppraisalType(detailsJsonObject
                            .optString("appraisalType"));
                    subInfo.setPayPrice(detailsJsonObject
                            .optString("payPrice"));
                    subInfo.setDesc(detailsJsonObject
                            .optString("desc"));
                    subInfo.setCancelStatus(detailsJsonObject.optString("cancelStatus"));
                }
                // 凭证号码
                JSONArray receiptInfoArray = dataObject
                        .optJSONArray("receiptInfo");
                // An empty receiptInfo array still sets an empty list. Entries that are not JSON
                // objects make optJSONObject return null and are skipped, so the list can be
                // shorter than the array.
                if (receiptInfoArray != null) {
                    List<RetSubscribeDetails.ReceiptInfo> receiptInfos = new ArrayList<RetSubscribeDetails.ReceiptInfo>();
                    mRetSubscribeDetails.setReceiptInfo(receiptInfos);
                    for (int i = 0; i < receiptInfoArray.length(); i++) {
                        JSONObject obj = receiptInfoArray.optJSONObject(i);
                        if (obj != null) {
                            RetSubscribeDetails.ReceiptInfo receiptItem = new RetSubscribeDetails.ReceiptInfo();
                            receiptItem.setOrderNo(obj.optString("orderNo"));
                            receiptItem.setReceiptId(obj.optString("receiptId"));
                            receiptInfos.add(receiptItem);
                        }
                    }
                }
                // 评价列表
                JSONArray appraisalArray = dataObject
                        .optJSONArray("appraisal");
                // Same rules as the receipt list: a missing appraisal key leaves the list unset,
                // an empty array gives an empty list, and non-object entries are dropped.
                if (appraisalArray != null) {
                    List<RetSubscribeDetails.AppraisalInfo> appraisalInfos = new ArrayList<RetSubscribeDetails.AppraisalInfo>();
                    mRetSubscribeDetails.setAppraisalList(appraisalInfos);
                    for (int i = 0; i < appraisalArray.length(); i++) {
                        JSONObject obj = appraisalArray.optJSONObject(i);
                        if (obj != null) {
                            RetSubscribeDetails.AppraisalInfo appraisalItem = new RetSubscribeDetails.AppraisalInfo();
                            appraisalItem.setBusName(obj.optString("busName"));
                            appraisalItem.setWoStep(obj.optString("woStep"));
                            appraisalItem.setStepName(obj.optString("stepName"));
                            appraisalItem.setIndividualName(obj
                                    .optString("individualName"));
                            appraisalItem.setContactVal(obj
                                    .optString("contactVal"));
                            appraisalItem
                                    .setAppraisalId(obj.optString("appraisalId"));
                            appraisalItem.setAppraisalVal(obj
                                    .optString("appraisalVal"));
                            appraisalItem
                                    .setAppraisalComment(obj
                                            .optString("appraisalComment"));
                            appraisalItem
                                    .setCreateTime(obj.optString("createTime"));
                            appraisalItem
                                    .setAppraisalImg(obj.optString("appraisalImg"));
                            appraisalItem
                                    .setWoStatus(obj.optString("woStatus"));
                            appraisalItem
                                    .setImgList(obj.optString("imgList"));
                            appraisalItem
                                    .setHeadImg(obj.optString("headImg"));
                            appraisalItem
                                    .setAppraisalCount(obj.optString("appraisalCount"));
                            appraisalInfos.add(appraisalItem);
                        }
                    }
                }
            }
            mRetSubscribeDetails.print();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //解析订单详情返回结果
    public RetSubscribeDetails parseListResponse(String response) throws Exception {
        // Unlike parseResponse, this reads subscribes, receiptInfo, appraisal, buttons, isComment
        // and isShowBoardroom from the top level of the given JSON, and it lets parse errors
        // propagate to the caller.
        mRetSubscribeDetails = new RetSubscribeDetails();
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject(response);
        //是否评价
        String iscomment = jsonObject.optString("isComment");

        // 用户
        String order = jsonObject.optString("subscribes");
        // subscribes is re-serialised by optString and mapped with Gson; isComment sits outside
        // that object, so it is copied on afterwards. For example
        // {"isComment":"1","subscribes":{"id":"7"}} yields details with id "7" and isComment "1".
        RetSubscribeDetails.SubscribeDetailsInfo subInfo = gson.fromJson(order, RetSubscribeDetails.SubscribeDetailsInfo.class);
        //isComment 是否评价
        subInfo.setIsComment(iscomment);
        mRetSubscribeDetails.setDetailsInfo(subInfo);

        //凭证信息
        String receiptList = jsonObject.optString("receiptInfo");
        // Each list is read as its JSON text and deserialised with a TypeToken so Gson keeps the
        // element type; an absent key gives an empty string, and Gson returns null for empty
        // input.
        List<RetSubscribeDetails.ReceiptInfo> ReceiptList = gson.fromJson(receiptList,
                new TypeToken<List<RetSubscribeDetails.ReceiptInfo>>() {
                }.getType());
        mRetSubscribeDetails.setReceiptInfo(ReceiptList);

        //评价信息
        String appraisalInfo = jsonObject.optString("appraisal");
        List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList = gson.fromJson(appraisalInfo,
                new TypeToken<List<RetSubscribeDetails.AppraisalInfo>>() {
                }.getType());
        mRetSubscribeDetails.setAppraisalList(appraisalInfoList);

        //功能层
        String btnInfo = jsonObject.optString("buttons");
        // Buttons and isShowBoardroom are set only by this parser; parseResponse never fills them.
        List<RetSubscribeDetails.ButtonInfo> buttonInfoList = gson.fromJson(btnInfo,
                new TypeToken<List<RetSubscribeDetails.ButtonInfo>>() {
                }.getType());
        mRetSubscribeDetails.setButtonList(buttonInfoList);

        //是否显示会议
        mRetSubscribeDetails.setIsShowBoardroom(jsonObject.optString("isShowBoardroom"));
        // The returned object is the same instance stored in mRetSubscribeDetails, so getRet
        // returns it too until clear runs.
        return mRetSubscribeDetails;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // Clears the held result and drops the reference, so getRet returns null afterwards until
        // a parser runs again.
        if (mRetSubscribeDetails != null) {
            mRetSubscribeDetails.clear();
            mRetSubscribeDetails = null;
        }
    }

}
