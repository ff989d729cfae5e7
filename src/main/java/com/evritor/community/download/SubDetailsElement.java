/*
 * Fetches the details of one subscription by its id, always with the cached token. The parsed
 * result stays in mRet until clear sets it to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetSubDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class SubDetailsElement extends BaseElement {
    private String mSubId;
    private RetSubDetails mRet;

    /**
     * Accepts a token but stores nothing; the request always uses the cached token.
     */
    @Deprecated
    public void setFixedParams(String token) {
    }

    public void setParams(String subId) {
        mSubId = subId;
    }

    public RetSubDetails getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/getSubDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetSubDetails();
        // The value parseRet returns goes through the inherited data helper, typed as
        // SubDetailsInfo, and becomes the info of the fresh mRet.
        mRet.setInfo(data(parseRet(response, mRet), RetSubDetails.SubDetailsInfo.class));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
