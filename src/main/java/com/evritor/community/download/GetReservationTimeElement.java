/*
 * Asks the home server for reservation times on a date for one vendor, sending both caller-set
 * strings and the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetReservationTimeElement extends BaseElement {
    private String date;
    private String vendorId;

    /**
     * The date string is sent as given; no format is checked or converted here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/reservation/getReservationTime";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "date", date, "vendorId", vendorId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
