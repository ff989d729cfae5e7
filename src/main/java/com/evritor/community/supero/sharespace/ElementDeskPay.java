/*
 * Places a desk order. setParams records card id, space id, begin and end times and payment type,
 * and generateParams sends all five with the cached token to the SERVER_EWORK order endpoint.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementDeskPay extends BaseElement {
    private String mCardId;
    private String mSpaceId;
    private String mBeginTime;
    private String mEndTime;
    private String mPayType;

    public void setParams(String cardId, String spaceId, String beginTime, String endTime, String payType) {
        mCardId = cardId;
        mSpaceId = spaceId;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mPayType = payType;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/addDeskOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Times are sent as the caller formatted them; nothing here checks that beginTime comes
        // before endTime or that the pay type is known.
        return signedParams("token", CacheUtils.getToken(), "cardId", mCardId, "spaceId", mSpaceId,
                "beginTime", mBeginTime, "endTime", mEndTime, "payType", mPayType);
    }

    @Override
    public void parseResponse(String response) {
    }
}
