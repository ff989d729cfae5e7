/*
 * Confirms a reservation by sending size, seat time, period id, note, enterprise id, a type flag
 * and the contact's phone, name and sex, each filled by its own setter. Unset fields go out as
 * null, and the reply is not parsed here.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ReservationConfirmElement extends BaseElement {
    private String mToken;
    private String size;
    private String seatTime;
    private String periodId;
    private String note;
    private String enterpriseId;
    /**
     * A boolean, so it defaults to false and is sent as the text "true" or "false".
     */
    private boolean type;
    private String cellPhone;
    private String name;
    private String sex;

    public void setSize(String size) {
        this.size = size;
    }

    public void setSeatTime(String seatTime) {
        this.seatTime = seatTime;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/reservation/confirmReservation";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty mToken means the cached token is used; the parameters are sent in this
        // fixed order.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "size", size,
                "seatTime", seatTime, "periodId", periodId, "note", note, "enterpriseId", enterpriseId,
                "type", String.valueOf(type), "cellPhone", cellPhone, "name", name, "sex", sex);
    }

    @Override
    public void parseResponse(String response) {
    }
}
