/*
 * Fetches one coupon's detail with the same token-and-id parameters as the apply request. It keeps
 * the last parsed result in mRet for getRet.
 */
package com.evritor.commissary.model;

import org.json.JSONException;
import android.text.TextUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

public class CouponDetailModel extends CouponApplyModel {
    private CouponDetail mRet;

    public CouponDetail getRet() {
        return mRet;
    }

    public CouponDetail parseListResponse(String data) throws JSONException {
        // An empty body or a null parse becomes an empty CouponDetail, so getRet is non-null after
        // any parse; before the first parse it returns null.
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, CouponDetail.class);
        if (mRet == null) mRet = new CouponDetail();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/commissary/getCouponDetail";
    }
}
