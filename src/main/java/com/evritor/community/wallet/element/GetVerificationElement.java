/*
 * Requests a verification code for an account and a type from the login server's requestCode path,
 * then reads the reply into a RetGetAuth. generateParams builds the account and type pairs, adds
 * shared stat parameters, then a timestamp and a signature made from that same timestamp string.
 * parseResponse stores the reply's code and describe fields, getRet hands that result to callers,
 * and clear releases it.
 */
package com.evritor.community.wallet.element;

import com.evritor.community.data.RetGetAuth;
import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码
 */
public class GetVerificationElement extends BaseElement {
    private final String TAG = GetVerificationElement.class.getSimpleName();
    private String mAccount;
    private String mType;
    private String mAction;
    private String mUrl;
    /**
     * Null until parseResponse runs and again after clear; each parse replaces it with a new
     * object.
     */
    private RetGetAuth mRetGetAuth;

    public GetVerificationElement() {
        mAction = "Action." + GetVerificationElement.class.getSimpleName() + System.currentTimeMillis();
    }

    public void setParams(String phone, String type) {
        this.mAccount = phone;
        this.mType = type;
    }

    /**
     * Returns null before any response is parsed or after clear.
     */
    public RetGetAuth getRet() {
        return mRetGetAuth;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_LOGIN + "/user/requestCode";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("passStatus", mAccount));
        params.add(new BasicNameValuePair("passType", mType));
        CacheUtils.addStatParams(params);
        long localTime = new Date().getTime();
        params.add(new BasicNameValuePair("timestamp", String.valueOf(localTime)));
        String sign = CacheUtils.getSign(String.valueOf(localTime));
        params.add(new BasicNameValuePair("sign", sign));
        LogUtils.d(TAG, "params:" + params.toString());
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            // Created before the JSON is parsed, so a malformed reply still leaves getRet with a
            // non-null object whose code and describe are unset.
            mRetGetAuth = new RetGetAuth();
            JSONObject jsonObject = new JSONObject(response);
            // optString gives an empty string when the key is absent rather than throwing.
            mRetGetAuth.setCode(jsonObject.optString("code"));
            mRetGetAuth.setDescribe(jsonObject.optString("describe"));
            mRetGetAuth.print();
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
        // The null check lets clear be called repeatedly, or before any response, without error.
        if (mRetGetAuth != null) {
            mRetGetAuth.clear();
            mRetGetAuth = null;
        }
    }
}
