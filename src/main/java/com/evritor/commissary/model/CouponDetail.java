/*
 * Read-only holder for a coupon detail reply, filled by Gson through field names, so each name
 * must match its JSON key exactly.
 */
package com.evritor.commissary.model;

import java.io.Serializable;

public class CouponDetail implements Serializable {
    /**
     * Missing keys leave the string fields null.
     */
    private String act_status;
    /**
     * The only boolean here, so Gson needs a JSON boolean for it; a missing key leaves it false.
     */
    private boolean personsStatus;
    private String is_replay;
    private String iconUrl;
    private String shop_name;
    private String shop_add;
    private String business_hours;
    private String view_num;
    private String comment;
    private String remarks;

    public String getAct_status() {
        return act_status;
    }

    public boolean isPersonsStatus() {
        return personsStatus;
    }

    public String getIs_replay() {
        return is_replay;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_add() {
        return shop_add;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public String getView_num() {
        return view_num;
    }

    public String getComment() {
        return comment;
    }

    public String getRemarks() {
        return remarks;
    }
}
