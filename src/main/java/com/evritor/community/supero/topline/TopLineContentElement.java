/*
 * Describes the request for the headline news list and turns its JSON answer into item lists.
 * generateParams builds form parameters from the cached project id and token, plus the optional
 * paging and news type from setParams, and always asks for headlines only. The answer is a JSON
 * array of wrappers, each holding a data type and a showData object. parseResponseData or
 * parseResponseShowData copies each wrapper's type fields onto its inner item and marks it
 * ITEM_TYPE_FIRM_HEADLINE. parseResponse itself does nothing.
 */
package com.evritor.community.supero.topline;

import android.text.TextUtils;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceHeadlineInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TopLineContentElement extends BaseElement {

    private final String TAG = "TopLineContentElement";

    private String mUrl;
    private String mAction;
    private String newsType;
    private String pageIndex;
    private String pageSize;

    public TopLineContentElement() {
        // The timestamp suffix gives each instance its own action string.
        mAction = "Action.TopLineContentElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        // Rebuilt on every call from the current server base.
        mUrl = ConfigUtils.SERVER_HOME + "/bbsApp/getNewsListByType";
        return mUrl;
    }

    /**
     * All three values are strings; null or empty ones are left out of the request entirely rather
     * than sent blank.
     */
    public void setParams(String pageIndex, String pageSize, String newsType) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.newsType = newsType;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        // Project id and token are read from the cache on each call, so a token that changes after
        // setParams is still picked up.
        parms.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        parms.add(new BasicNameValuePair("token", CacheUtils.getToken()));

        if (!TextUtils.isEmpty(newsType)) {
            parms.add(new BasicNameValuePair("newsType", newsType));    //  新闻类型
        }
        if (!TextUtils.isEmpty(pageIndex)) {
            parms.add(new BasicNameValuePair("pageIndex", pageIndex));
        }
        if (!TextUtils.isEmpty(pageSize)) {
            parms.add(new BasicNameValuePair("pageSize", pageSize));
        }
        // Sent on every request, whatever the values from setParams.
        parms.add(new BasicNameValuePair("isNewsHead", "Y"));    //只取头条

        // Added last, after the request's own fields.
        CacheUtils.addStatParams(parms);
        return parms;
    }

    /**
     * Left empty: results are read through the two parse methods below, which return values
     * instead of storing them.
     */
    @Override
    public void parseResponse(String json) {

    }

    /**
     * Returns null on bad JSON and also on an empty or null array; null entries or entries with no
     * showData are dropped. Every kept item is marked ITEM_TYPE_FIRM_HEADLINE.
     */
    public ServiceHeadlineInfo parseResponseData(String json) {
        List<TopLineContentListBean> showDataAll;
        try {

            Gson gson = new Gson();
            showDataAll = gson.fromJson(json, new TypeToken<List<TopLineContentListBean>>() {
            }.getType());

        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }

        // Stays null unless the array has at least one element. An array whose entries are all
        // null or lack showData still yields an info object with an empty list; for example,
        // [null] gives an empty list, not null.
        ServiceHeadlineInfo serviceHeadlineInfo = null;
        if (showDataAll != null && showDataAll.size() > 0) {
            serviceHeadlineInfo = new ServiceHeadlineInfo();
            List<ServiceItemBean> list = new ArrayList<ServiceItemBean>();
            for (int i = 0; i < showDataAll.size(); i++) {
                TopLineContentListBean showDataAllBean = showDataAll.get(i);
                if (showDataAllBean != null) {
                    TopLineContentListBean.ShowDataBean info = showDataAllBean.getShowData();
                    if (info != null) {
                        // Each inner item takes the wrapper's dataType and templetType, so it
                        // carries them on its own once the wrapper is discarded.
                        info.setDataType(showDataAllBean.getDataType());
                        info.setTempletType(showDataAllBean.getTempletType());
                        info.setItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE);
                        list.add(info);
                    }
                }
            }
            serviceHeadlineInfo.setList(list);
        }

        return serviceHeadlineInfo;
    }

    /**
     * Walks the array the same way as parseResponseData but over the home bean types, and only bad
     * JSON gives null. A null, empty or fully dropped array still yields a bean with an empty
     * business list; for example, [] gives an empty list.
     */
    public TopLineHomeContentListBean parseResponseShowData(String json) {
        List<TopLineHomeContentListBean.showDataAll> showDataAll;
        try {

            Gson gson = new Gson();
            showDataAll = gson.fromJson(json, new TypeToken<List<TopLineHomeContentListBean.showDataAll>>() {
            }.getType());

        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
        // Created before the size check, so the returned bean always holds a non-null list.
        List<TopLineHomeContentListBean.ShowDataBean> listShow = new ArrayList<>();
        if (showDataAll != null && showDataAll.size() > 0) {

            for (int i = 0; i < showDataAll.size(); i++) {
                TopLineHomeContentListBean.showDataAll showDataAllBean = showDataAll.get(i);
                if (showDataAllBean != null) {
                    TopLineHomeContentListBean.ShowDataBean info = showDataAllBean.getShowData();
                    if (info != null) {
                        info.setDataType(showDataAllBean.getDataType());
                        info.setTempletType(showDataAllBean.getTempletType());
                        info.setItemType(ServiceItemBean.ITEM_TYPE_FIRM_HEADLINE);
                        listShow.add(info);
                    }
                }
            }
        }
        TopLineHomeContentListBean homeContentListBean = new TopLineHomeContentListBean();
        homeContentListBean.setBusinessList(listShow);
        return homeContentListBean;
    }


    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {

    }
}
