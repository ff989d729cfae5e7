/*
 * Builds a statistics report request from a JSON object. setParams copies its fields, getUrl
 * appends the JSON's url path to the personal-server base, and generateParams turns the fields
 * into form pairs. Seven core pairs are always sent, six descriptive fields only when non-empty,
 * and token, uid and projectId come from the login caches. getUrl stores the address that
 * generateParams logs, so the logged address is only right once getUrl has run.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetBase;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Description
 * 统计上报配置元素
 *
 */
public class CallStatisticsElement extends BaseElement
{
    private final String TAG = "ShareStatisticsElement";

    private String url;
    private String objectId;
    private String isShare;
    private String sourceShare;
    private String sourceUid;
    private String source;
    private String target;

    private String spaceName;
    private String spaceType;
    private String houseProjectId;
    private String houseProjectName;
    private String houseName;
    private String serviceName;


    @Deprecated
    private String mToken;
    private String mUrl;

    /**
     * 返回码信息
     */
    private RetBase mRet;

    /**
     * 操作类型，区分不同的请求
     */
    private String mAction;

    public CallStatisticsElement()
    {
        // The millisecond suffix tells instances apart, e.g. a suffix of 1234 gives
        // Action.PaymentConfig1234; two instances made in the same millisecond share an action
        // name.
        mAction = "Action.PaymentConfig" + System.currentTimeMillis();
    }

    /**
     * 通配参数
     *
     * @param token   通行证
     */

    @Deprecated
    public void setFixedParams(String token)
    {
        mToken = token;
    }

    /**
     * 设置参数
     *
     */
    public void setParams(JSONObject ret)
    {

        // optString gives an empty string for an absent key, so after this call a missing field
        // reads as "" rather than null, and the isEmpty checks in generateParams then skip it.
        url= ret.optString("url");
        objectId= ret.optString("objectId");
        isShare= ret.optString("isShare");
        sourceShare= ret.optString("sourceShare");
        sourceUid= ret.optString("sourceUid");
        source= ret.optString("source");
        target= ret.optString("target");
        spaceName= ret.optString("spaceName");
        spaceType= ret.optString("spaceType");
        houseProjectId= ret.optString("houseProjectId");
        houseProjectName= ret.optString("houseProjectName");
        houseName=ret.optString("houseName");
        serviceName=ret.optString("serviceName");

    }

    /**
     * 获取返回数据
     *
     * @return
     */
    public RetBase getRet()
    {
        return mRet;
    }

    @Override
    public String getUrl()
    {
        // url is a path taken from the JSON; with url "/stat/share" the result is SERVER_PERSONAL
        // followed by "/stat/share". Before setParams, url is null and Java concatenation appends
        // the text "null".
        mUrl =  ConfigUtils.SERVER_PERSONAL + url;
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams()
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The token and the six pairs after it are always sent, even when their values are empty
        // strings.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("objectId",objectId));
        params.add(new BasicNameValuePair("isShare", isShare));
        params.add(new BasicNameValuePair("sourceShare", sourceShare));
        params.add(new BasicNameValuePair("sourceUid", sourceUid));
        params.add(new BasicNameValuePair("target", target));
        params.add(new BasicNameValuePair("source", source));

        // Each optional location field below is added only when non-empty, so JSON without
        // spaceName sends no spaceName key at all.
        if(!TextUtils.isEmpty(spaceName)){
            params.add(new BasicNameValuePair("spaceName", spaceName));
        }

        if(!TextUtils.isEmpty(spaceType)){
            params.add(new BasicNameValuePair("spaceType", spaceType));
        }

        if(!TextUtils.isEmpty(houseProjectId)){
            params.add(new BasicNameValuePair("houseProjectId", houseProjectId));
        }

        if(!TextUtils.isEmpty(houseProjectName)){
            params.add(new BasicNameValuePair("houseProjectName", houseProjectName));
        }

        if(!TextUtils.isEmpty(houseName)){
            params.add(new BasicNameValuePair("houseName", houseName));
        }

        if(!TextUtils.isEmpty(serviceName)){
            params.add(new BasicNameValuePair("serviceName", serviceName));
        }

        // Falls back to an empty uid when no login info is cached; getLoginInfo is called twice,
        // once for the test and once for the id.
        params.add(new BasicNameValuePair("uid", LoginCacheUtil.getLoginInfo()!=null?LoginCacheUtil.getLoginInfo().getId():""));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        CacheUtils.addStatParamsShare(params);
        // mUrl is the value stored by the last getUrl call, and null if getUrl has not run yet.
        LogUtils.d(TAG, "request:" + Utils.getRequest(mUrl, params));
        return params;
    }

    @Override
    public void parseResponse(String response)
    {

    }

    @Override
    public String getAction()
    {
        return mAction;
    }

    @Override
    public void clear()
    {

    }
}
