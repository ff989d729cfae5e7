/*
 * Loads the current project's discount entries and repackages them as a ServiceDiscountInfo list
 * of ServiceItemBean rows. Each row is tagged as a discount item, so a list that mixes item types
 * can tell these rows apart.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceDiscountInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 当前项目的优惠信息
 */
public class ServiceDiscountElement extends BaseElement {

    public ServiceDiscountInfo parseResponseData(String response) {
        try {
            List<ServiceDiscountInfo.MessageDiscountBean> list = new Gson().fromJson(response, new TypeToken<List<ServiceDiscountInfo.MessageDiscountBean>>() {
            }.getType());
            ServiceDiscountInfo info = new ServiceDiscountInfo();
            List<ServiceItemBean> items = new ArrayList<ServiceItemBean>();
            // A null parse result, for example from a null response, leaves items empty rather
            // than null, so the wrapper always holds a list on success.
            if (list != null) {
                for (ServiceDiscountInfo.MessageDiscountBean item : list) {
                    // Every entry gets ITEM_TYPE_DISCOUNT before it is added; a reply with three
                    // entries ends with three beans, all carrying that type.
                    item.setItemType(ServiceItemBean.ITEM_TYPE_DISCOUNT);
                    items.add(item);
                }
            }
            info.setList(items);
            return info;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Only malformed JSON reaches this null return.
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getDiscountList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
