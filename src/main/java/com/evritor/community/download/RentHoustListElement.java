/*
 * Requests a page of rental house projects from VRHouse/getEWhouseProjectList and turns a JSON
 * array reply into a ServiceRentInfo. The caller sets paging with setParams(pageIndex, pageSize)
 * and lets getUrl and generateParams build the request. The caller then hands the reply to
 * parseResponseDataList; parseResponse does nothing. Each parsed entry is tagged with the rent
 * item type before being stored in a ServiceItemBean list.
 */
package com.evritor.community.download;

import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceRentInfo;
import com.evritor.community.supero.topline.RentContentListBean;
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

public class RentHoustListElement extends BaseElement {
    private String mAction;
    private String mUrl;
    private String mProjectId;
    private String pageIndex;
    private String pageSize;
    private String showType;
    private String source;

    private final String TAG = "RentListElement";

    public RentHoustListElement() {
        // The creation time in milliseconds is appended, so instances made at different times
        // carry different action names.
        mAction = "Action.EntryListElement" + System.currentTimeMillis();
    }

    public void setParams(String projectId){
        mProjectId = projectId;
    }

    public void setParams(String pageIndex, String pageSize){
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_HOME + "/VRHouse/getEWhouseProjectList";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // Paging values are sent as given; if setParams(pageIndex, pageSize) was not called, they
        // are added as null.
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        CacheUtils.addStatParams(params);
        LogUtils.d(TAG,"request:" + Utils.getRequest(mUrl, params));
        return params;
    }

    @Override
    public void parseResponse(String result) {
    }

    /**
     * 解析我的服务内容数据
     */
    public ServiceRentInfo parseResponseDataList(String result) {

        // The whole reply must be a JSON array of entries; a Gson parse error is printed and the
        // method returns null.
        List<RentContentListBean> itemInfoList = null;
        try {
            Gson mgson = new Gson();
            itemInfoList = mgson.fromJson(result, new
                    TypeToken<List<RentContentListBean>>() {
                    }.getType());

        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
        ServiceRentInfo mRetServiceInfo = null;
        // A null or empty list also returns null, so callers get null both for no data and for bad
        // data. Null entries are skipped: an array of three with one null yields a list of two.
        if (itemInfoList != null && itemInfoList.size() > 0) {
            mRetServiceInfo = new ServiceRentInfo();
            List<ServiceItemBean> list = new ArrayList<>();
            for (int i = 0; i < itemInfoList.size(); i++) {
                RentContentListBean rentContentListBean = itemInfoList.get(i);
                if (rentContentListBean != null) {
                    RentContentListBean info = rentContentListBean;
                    if (info != null) {
                        // item type of a rent list entry
                        info.setItemType(ServiceItemBean.ITEM_TYPE_RENT);
                        list.add(info);
                    }
                }

            }
            // The parsed RentContentListBean objects themselves go into the ServiceItemBean list,
            // so the result holds the same instances Gson created.
            mRetServiceInfo.setList(list);

        }
        return mRetServiceInfo;
    }

    @Override
    public void clear() {

    }

    public String getAction() {
        return mAction;
    }
}
