package com.evritor.community.supero.invoice;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 未读消息数
 */
public class ElementCheckMsgNum extends BaseElement {

    @Override
    public String getUrl() {
        // Served from SERVER_PERSONAL, not the SERVER_HOME base.
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getUnreadMsgNum";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Only the token and stat entries are sent, and the list is returned without sign().
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
