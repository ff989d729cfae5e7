/*
 * Places an education order on the home server. Each order field has its own setter, and
 * generateParams reads all of them together with the cached token. Every setter must run before
 * the request is built, or its field is passed to signedParams as null.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class EducationPayElement extends BaseElement {
    private String productId;
    private String type;
    private String subject;
    private String trainAddress;
    private String begTime;
    private String endTime;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTrainAddress(String trainAddress) {
        this.trainAddress = trainAddress;
    }

    public void setBegTime(String begTime) {
        this.begTime = begTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/welfare/addEducationOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Keys and values alternate in the argument list. The token leads, followed by the six
        // order fields in declaration order.
        return signedParams("token", CacheUtils.getToken(), "productId", productId, "type", type,
                "subject", subject, "trainAddress", trainAddress, "begTime", begTime, "endTime", endTime);
    }

    @Override
    public void parseResponse(String response) {
    }
}
