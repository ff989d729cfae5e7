/*
 * Builds the request that records one share event through share/addShareRecord. The caller
 * supplies the shared business item and the share target with setParams, then calls getUrl and
 * generateParams. The token comes from CacheUtils, and share-specific stat parameters are appended
 * through addStatParamsShare. The reply is not parsed.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetBase;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShareStatisticsElement extends BaseElement {
    private String mAction;
    private String mUrl;
    @Deprecated
    private String mToken;
    private String busId;
    private String busDesc;
    private String busType;
    private String shareTarget;
    private RetBase mRet;

    public ShareStatisticsElement() {
        // The creation time in milliseconds is appended to the action prefix, so instances made at
        // different times differ.
        this.mAction = "Action.PaymentConfig" + System.currentTimeMillis();
    }

    private final String TAG = "ShareStatisticsElement";

    @Deprecated
    public void setFixedParams(String token) {
        this.mToken = token;
    }

    /**
     * busId 商品id
     */
    public void setParams(String busId,String busDesc, String busType, String shareTarget) {
        // All four values are sent unchanged under the same key names, and nothing here checks
        // them for null or empty.
        this.busId = busId;
        this.busDesc = busDesc;
        this.busType = busType;
        this.shareTarget = shareTarget;

    }

    public RetBase getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_PERSONAL+"/share/addShareRecord";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("busId", busId));
        params.add(new BasicNameValuePair("busDesc", busDesc));
        params.add(new BasicNameValuePair("busType", busType));
        // The source value is fixed at "1" for every share record and cannot be set by the caller.
        params.add(new BasicNameValuePair("source", "1"));
        params.add(new BasicNameValuePair("shareTarget", shareTarget));
        // Uses the share variant of the stat helper instead of CacheUtils.addStatParams, which the
        // other elements call.
        CacheUtils.addStatParamsShare(params);
        LogUtils.d(TAG, "request:" + Utils.getRequest(mUrl, params));
        return params;
    }


    @Override
    public void parseResponse(String result) {

    }

    @Override
    public void clear() {

    }

    public String getAction() {
        return mAction;
    }
}
