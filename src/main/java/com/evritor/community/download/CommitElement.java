/*
 * Submits a service booking order to the home server. All ten order fields are stored together by
 * setParams and sent by generateParams alongside the token cached at send time. Nothing is read
 * back from the response.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 提交服务预约订单
 */
public class CommitElement extends BaseElement {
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

    /**
     * Arguments map one-to-one onto fields in the order given. Calling it again replaces every
     * field, and any field never set stays null.
     */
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
        // Arguments alternate key then value, so the list must keep an even count. The token is
        // appended last, after the ten order fields.
        return signedParams("productId", mProductId, "productCode", mProductCode, "linkman", mLinkman,
                "linkTel", mLinkTel, "enterprise", mEnterprise, "askContent", mAskContent, "enterDate", mEnterDate,
                "leaveDate", mLeaveDate, "roomType", mRoomType, "productClassify", mProductClassify,
                "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
