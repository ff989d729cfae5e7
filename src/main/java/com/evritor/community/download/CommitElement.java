package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交服务预约订单
 */
public class CommitElement extends BaseElement {
    private final String TAG = "CommitElement";
    private String mAction = "Action.CommitElement" + System.currentTimeMillis();
    private String mProductId;
    private String mProductCode;
    private String mLinkman;
    private String mLinkTel;
    private String mEnterprise;
    private String mAskContent;
    private String mEnterDate;
    private String mLeaveDate;
    private String mRoomType;
    private String mProductClassify;

    public void setParams(String productId, String productCode, String linkman, String linkTel, String enterprise, String askContent, String enterDate, String leaveDate, String roomType, String productClassify) {
        mProductId = productId;
        mProductCode = productCode;
        mLinkman = linkman;
        mLinkTel = linkTel;
        mEnterprise = enterprise;
        mAskContent = askContent;
        mEnterDate = enterDate;
        mLeaveDate = leaveDate;
        mRoomType = roomType;
        mProductClassify = productClassify;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/epService/addServiceOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("productId", mProductId));
        params.add(new BasicNameValuePair("productCode", mProductCode));
        params.add(new BasicNameValuePair("linkman", mLinkman));
        params.add(new BasicNameValuePair("linkTel", mLinkTel));
        params.add(new BasicNameValuePair("enterprise", mEnterprise));
        params.add(new BasicNameValuePair("askContent", mAskContent));
        params.add(new BasicNameValuePair("enterDate", mEnterDate));
        params.add(new BasicNameValuePair("leaveDate", mLeaveDate));
        params.add(new BasicNameValuePair("roomType", mRoomType));
        params.add(new BasicNameValuePair("productClassify", mProductClassify));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(new Date().getTime());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
