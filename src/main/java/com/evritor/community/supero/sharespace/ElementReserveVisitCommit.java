/*
 * Sends a new visit booking: setParams stores the six visitor fields, and generateParams signs
 * them together with the current cached token. No project id is sent here, unlike the visit
 * address list request.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementReserveVisitCommit extends BaseElement {
    private String mVisitorName;
    private String mTel;
    private String mAddrId;
    private String mVisitorEnterprise;
    private String mVisitTime;
    private String mNumOfVisitors;

    /**
     * Values are stored as given with no empty, null or format checks; the visit time and visitor
     * count travel as text, so callers must format them first.
     */
    public void setParams(String visitorName, String tel, String addrId, String visitorEnterprise, String visitTime,
                          String numOfVisitors) {
        mVisitorName = visitorName;
        mTel = tel;
        mAddrId = addrId;
        mVisitorEnterprise = visitorEnterprise;
        mVisitTime = visitTime;
        mNumOfVisitors = numOfVisitors;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/addVisit";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "visitorName", mVisitorName, "tel", mTel, "addrId", mAddrId,
                "visitorEnterprise", mVisitorEnterprise, "visitTime", mVisitTime, "numOfVisitors", mNumOfVisitors);
    }

    @Override
    public void parseResponse(String response) {
    }
}
