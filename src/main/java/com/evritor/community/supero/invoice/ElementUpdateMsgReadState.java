/*
 * Changes the read state of one personal-center message: setParams stores the message id and the
 * new status value, and generateParams sends them with the cached token.
 */
package com.evritor.community.supero.invoice;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改消息的读取状态
 */
public class ElementUpdateMsgReadState extends BaseElement {
    private String mId;
    private String mMsgStatus;

    public void setParams(String id, String msgStatus) {
        mId = id;
        mMsgStatus = msgStatus;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/updateMsgReadState";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
        params.add(new BasicNameValuePair("msgStatus", mMsgStatus));
        // Statistics parameters are appended last, and the list is returned without sign or
        // signedParams, like the invoice check requests.
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
