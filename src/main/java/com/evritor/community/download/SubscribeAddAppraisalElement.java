package com.evritor.community.download;

import com.evritor.community.data.RetSubscribeAddAppraisal;
import com.evritor.community.data.SaveEvaluateInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeAddAppraisalElement extends BaseElement {
    private String mAction = "Action.SubscribeAddAppraisal" + System.currentTimeMillis();
    private String mSubId;
    private String mWoId;
    private String mBusStepId;
    private String mAppraisalType;
    private String mAppraisalComment;
    private String mImgId;
    private String mAppraisalNode;
    private List<SaveEvaluateInfo> mSaveEvaluateInfoList;
    private RetSubscribeAddAppraisal mRet;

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
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("subId", mSubId));
        params.add(new BasicNameValuePair("woId", mWoId));
        params.add(new BasicNameValuePair("busStepId", mBusStepId));
        params.add(new BasicNameValuePair("appraisalType", mAppraisalType));
        params.add(new BasicNameValuePair("appraisalComment", mAppraisalComment));
        params.add(new BasicNameValuePair("imgId", mImgId));
        params.add(new BasicNameValuePair("appraisalNode", mAppraisalNode));
        params.add(new BasicNameValuePair("evaluateList", mSaveEvaluateInfoList == null ? null : new Gson().toJson(mSaveEvaluateInfoList)));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        return params;
    }

    @Override
    public void parseResponse(String response) {
        try {
            JSONObject ret = new JSONObject(response);
            mRet = new RetSubscribeAddAppraisal();
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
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
        mRet = null;
    }
}
