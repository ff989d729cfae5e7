/*
 * Builds the paged welfare flat list query from the chosen filters. Unlike the other requests, it
 * assembles the pairs itself: token and paging first, then each filter that applies. It then
 * passes the finished list to the inherited sign. The response is not kept.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.WelfareFlatDetailFilterBean;
import com.evritor.community.data.WelfareFlatFilterAreaBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WelfareFlatListElement extends BaseElement {
    private String mToken;
    private WelfareFlatFilterAreaBean houseRegion;
    private WelfareFlatDetailFilterBean roomType;
    private WelfareFlatDetailFilterBean houseType;
    private List<WelfareFlatDetailFilterBean> roomConfig;
    private WelfareFlatDetailFilterBean area;
    private WelfareFlatDetailFilterBean price;
    /**
     * When the setters are not called, both page fields keep the default 0 and are sent as "0".
     */
    private int pageIndex;
    private int pageSize;

    public void setHouseRegion(WelfareFlatFilterAreaBean houseRegion) {
        this.houseRegion = houseRegion;
    }

    public void setRoomType(WelfareFlatDetailFilterBean roomType) {
        this.roomType = roomType;
    }

    public void setHouseType(WelfareFlatDetailFilterBean houseType) {
        this.houseType = houseType;
    }

    public void setRoomConfig(List<WelfareFlatDetailFilterBean> roomConfig) {
        this.roomConfig = roomConfig;
    }

    public void setArea(WelfareFlatDetailFilterBean area) {
        this.area = area;
    }

    public void setPrice(WelfareFlatDetailFilterBean price) {
        this.price = price;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Adds the pair only when a bean is given and marked selected. An unselected choice leaves the
     * key out entirely instead of sending an empty value.
     */
    private static void add(List<NameValuePair> params, String name, WelfareFlatDetailFilterBean bean) {
        if (bean != null && bean.isSelect()) params.add(new BasicNameValuePair(name, bean.getVal()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getWelfareFlatList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        add(params, "area", area);
        add(params, "houseType", houseType);
        add(params, "price", price);
        add(params, "roomType", roomType);
        // The region is sent by its subsort value, with no isSelect check.
        if (houseRegion != null) params.add(new BasicNameValuePair("houseRegion", houseRegion.getRegionSubsort()));
        if (roomConfig != null) {
            StringBuilder sb = new StringBuilder();
            // Joins every bean's value with commas, whatever its isSelect state. For values a, b
            // and c the parameter is "a,b,c", and an empty list sends an empty string.
            for (WelfareFlatDetailFilterBean bean : roomConfig) sb.append(sb.length() > 0 ? "," : "").append(bean.getVal());
            params.add(new BasicNameValuePair("roomConfig", sb.toString()));
        }
        // sign receives the finished list, so every pair must be added before this call.
        return sign(params);
    }

    @Override
    public void parseResponse(String response) {
    }
}
