/*
 * Requests a verification code from the personal-center endpoint. setParams stores the account and
 * verification type, and generateParams sends them with stat parameters and a time-based
 * signature. parseResponse fills a RetGetAuth with the returned code and describe text, and clear
 * drops that result so getRet returns null again.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetGetAuth;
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
 * Description
 * 验证码获取配置元素
 *
 */
public class CaptchaGainElement extends BaseElement
{
    private final String TAG = "CaptchaGain";

    private String mAccount;
    /**
     * 验证方式
     */
    private String mType;

    /**
     * 请求地址
     */
    private String mUrl;
    /**
     * 返回码信息
     */
    private RetGetAuth mRetGetAuth;

    /**
     * 操作类型，区分不同的请求
     */
    private String mAction;

    public CaptchaGainElement()
    {

        mAction = "Action.CaptchaGain" + System.currentTimeMillis();
    }

    /**
     * 帐号与验证类型
     *
     * @param account   用户账号
     * @param type    验证类型
     */
    public void setParams(String account, String type)
    {
        mAccount = account;
        mType = type;
    }

    /**
     * 获取返回数据
     *
     * @return
     */
    public RetGetAuth getRet()
    {
        return mRetGetAuth;
    }

    @Override
    public String getUrl()
    {
        mUrl = ConfigUtils.SERVER_PERSONAL + "/personalCenter/requestCode";
        LogUtils.d(TAG, "url:" + mUrl);
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams()
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The account travels under the key passStatus and the verification type under passType.
        params.add(new BasicNameValuePair("passStatus", mAccount));
        params.add(new BasicNameValuePair("passType", mType));
        CacheUtils.addStatParams(params);
        // One millisecond value feeds both the timestamp pair and getSign, so the two always
        // match; with time 5000 the request carries timestamp=5000 and sign=getSign("5000").
        Date date = new Date();
        long time = date.getTime();
        params.add(new BasicNameValuePair("timestamp", String.valueOf(time)));
        String result= CacheUtils.getSign(String.valueOf(time));
        params.add(new BasicNameValuePair("sign", result));
        LogUtils.d(TAG, "params:" + params.toString());
        return params;
    }

    @Override
    public void parseResponse(String response)
    {
        LogUtils.d(TAG, "response:" + response);
        try
        {
            // The result object is created before parsing, so a response that is not valid JSON
            // still leaves a non-null RetGetAuth with no code or describe set.
            mRetGetAuth = new RetGetAuth();
            JSONObject ret = new JSONObject(response);
            // Missing keys become empty strings through optString.
            mRetGetAuth.setCode(ret.optString("code"));
            mRetGetAuth.setDescribe(ret.optString("describe"));
            mRetGetAuth.print();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public String getAction()
    {
        return mAction;
    }

    @Override
    public void clear()
    {
        // The null check lets clear be called repeatedly.
        if (mRetGetAuth != null)
        {
            mRetGetAuth.clear();
            mRetGetAuth = null;
        }
    }
}
