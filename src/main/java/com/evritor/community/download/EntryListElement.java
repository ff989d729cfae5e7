/*
 * Builds a request for the entry list and parses its reply. getUrl sets the address from the
 * server home, and generateParams adds the project id, token and stat params.
 * parseResponseDataList turns a JSON array into a ServiceEntryInfo whose items are all marked as
 * entry items. generateParams logs mUrl, which is only set by getUrl, so getUrl must run first for
 * the log to show the address.
 */
package com.evritor.community.download;

import com.evritor.community.supero.data.ServiceEntryInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.topline.EntryContentListBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 入口列表配置元素
 *
 *
 */
public class EntryListElement extends BaseElement
{
    private final String TAG = "EntryListElement";


    /**
     * 请求地址
     */
    private String mUrl;
    /**
     * 操作类型，区分不同的请求
     */
    private String mAction;
    public EntryListElement()
    {
        // The millisecond timestamp gives each instance its own action, unless two instances are
        // created in the same millisecond.
        mAction = "Action.EntryListElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl()
    {
        // The address is rebuilt and stored on every call, and generateParams reads the stored
        // value.
        mUrl = ConfigUtils.SERVER_HOME + "/util/entry";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams()
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
         params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // The stat params are appended to the same list, after projectId and token.
        CacheUtils.addStatParams(params);
        LogUtils.d(TAG, "request:" + Utils.getRequest(mUrl, params));
        return params;
    }

    @Override
    public void parseResponse(String response)
    {

    }
    /**
     * Returns null for malformed JSON and for a null or empty array; for example, "[]" parses to
     * an empty list and yields null.
     */
    public ServiceEntryInfo parseResponseDataList(String response)
     {
         List<EntryContentListBean> typeMaxList = null;
         try {
             Gson gson = new Gson();
             typeMaxList = gson.fromJson( response,
                     new TypeToken<List<EntryContentListBean>>() {
                     }.getType());
         } catch (JsonParseException e) {
             e.printStackTrace();
             return null;
         }

        ServiceEntryInfo retheadLineDateVo = null;
         if (typeMaxList != null && typeMaxList.size() > 0) {
            retheadLineDateVo = new ServiceEntryInfo();
             List<ServiceItemBean> entryList = new ArrayList<ServiceItemBean>();
             for (int i = 0; i < typeMaxList.size(); i++) {
                 EntryContentListBean typeList = typeMaxList.get(i);
                 // Null elements in the array are skipped, so the result can hold fewer items than
                 // the JSON.
                 if (typeList != null) {
                     EntryContentListBean  info = typeList;
                     if (info != null) {
                         // 41: 入口列表条目类型
                         info.setItemType(ServiceItemBean.ITEM_TYPE_ENTRY);
                         // This add compiles only because EntryContentListBean is a subtype of
                         // ServiceItemBean.
                         entryList.add(info);
                     }
                 }
             }
             retheadLineDateVo.setList(entryList);

         }
         return retheadLineDateVo;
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
