/*
 * Reports statistics for a pushed message to the food server, sending a token and the message id
 * set by setMessageId; the reply is not parsed here.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class PushProductStatisticsElement extends BaseElement {
    private String mToken;
    private String messageId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/addPushStatistics";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // With mToken null or empty the cached token from CacheUtils is sent; a messageId never
        // set goes out as null.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "messageId", messageId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
