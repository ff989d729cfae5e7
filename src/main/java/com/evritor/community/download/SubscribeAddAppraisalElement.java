/*
 * Submits an appraisal for a subscription order. setParams stores the ids, type, comment and image
 * id, two more setters add the appraisal node and a list of evaluation entries, and generateParams
 * sends them all with the cached token. parseResponse creates a new RetSubscribeAddAppraisal and
 * passes it to parseRet; getRet returns that object until clear sets it back to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetSubscribeAddAppraisal;
import com.evritor.community.data.SaveEvaluateInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class SubscribeAddAppraisalElement extends BaseElement {
    private String mSubId;
    private String mWoId;
    private String mBusStepId;
    private String mAppraisalType;
    private String mAppraisalComment;
    private String mImgId;
    private String mAppraisalNode;
    private List<SaveEvaluateInfo> mSaveEvaluateInfoList;
    private RetSubscribeAddAppraisal mRet;

    /**
     * The token argument is ignored, since generateParams reads CacheUtils.getToken().
     */
    @Deprecated
    public void setFixedParams(String token) {
    }

    public void setParams(String subId, String woId, String busStepId, String appraisalType, String appraisalComment, String imgId) {
        mSubId = subId;
        mWoId = woId;
        mBusStepId = busStepId;
        mAppraisalType = appraisalType;
        mAppraisalComment = appraisalComment;
        mImgId = imgId;
    }

    public void setAppraisalNode(String appraisalNode) {
        mAppraisalNode = appraisalNode;
    }

    public void setSaveEvaluateInfoList(List<SaveEvaluateInfo> saveEvaluateInfoList) {
        mSaveEvaluateInfoList = saveEvaluateInfoList;
    }

    public RetSubscribeAddAppraisal getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/addAppraisal";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Gson serializes the evaluation list to a JSON array. When no list was set, evaluateList
        // is passed as null, while an empty list becomes "[]".
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId, "woId", mWoId, "busStepId", mBusStepId,
                "appraisalType", mAppraisalType, "appraisalComment", mAppraisalComment, "imgId", mImgId,
                "appraisalNode", mAppraisalNode,
                "evaluateList", mSaveEvaluateInfoList == null ? null : new Gson().toJson(mSaveEvaluateInfoList));
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetSubscribeAddAppraisal();
        parseRet(response, mRet);
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
