/*
 * Fetches community switching data from the advertisement server's /util/park path, sending the
 * cached token and stat parameters. Responses are decoded outside parseResponse. The static
 * parseData turns a JSON array into ProjectInfo entries with name, url and img. parseResponseData
 * maps a JSON object onto ServiceADInfo with Gson.
 */
package com.evritor.community.download;

import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.push.ChangeProjectData;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * Description
 * 切换小区配置元素
 *
 */
public class ChangeProjectElement extends BaseElement
{
    private final String TAG = "ChangeProjectElement";

    /**
     * 请求地址
     */
    private String mUrl;

    /**
     * 操作类型，区分不同的请求
     */
    private String mAction;

    public ChangeProjectElement()
    {
        mAction = "Action.ChangeProjectElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl()
    {
        mUrl = ConfigUtils.SERVER_ADV+"/util/park";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams()
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The token is read from CacheUtils each time the parameters are built.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        // Logs mUrl as last set by getUrl.
        LogUtils.d(TAG, "request:" + Utils.getRequest(mUrl, params));
        return params;
    }

    @Override
    public void parseResponse(String response)
    {

    }
    public static List<ChangeProjectData.ProjectInfo> parseData(String result) {
        List<ChangeProjectData.ProjectInfo> retParkingList = new ArrayList<ChangeProjectData.ProjectInfo>();
        // A null, empty or whitespace-only result gives an empty list, never null.
        if (!StringUtil.isBlank(result)) {
            JSONArray array = null;
            try {
                array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    ChangeProjectData.ProjectInfo parkingInfo = new ChangeProjectData.ProjectInfo();
                    JSONObject obj = array.getJSONObject(i);
                    // getString throws when a key is missing, and the catch below ends the loop.
                    // Entries parsed before the bad one stay, so an array of three whose second
                    // entry lacks img yields a list of one.
                    parkingInfo.setName(obj.getString("name"));
                    parkingInfo.setUrl(obj.getString("url"));
                    parkingInfo.setImg(obj.getString("img"));
                    retParkingList.add(parkingInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retParkingList;
    }

    public ServiceADInfo parseResponseData(String response) {
        LogUtils.d(TAG, "response:" + response);
        ServiceADInfo retAdver = null;
        try {
            Gson gson = new Gson();
            // Any parse failure is caught and null is returned, so the result can be null.
            retAdver = gson.fromJson(response,
                    ServiceADInfo.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return retAdver;
    }
    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear()
    {

    }
}
