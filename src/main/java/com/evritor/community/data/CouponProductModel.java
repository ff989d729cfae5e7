/*
 * Serializable pair of coupon lists, type1 and type2, each returned as stored and possibly null.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class CouponProductModel implements Serializable {
    private List<CouponBaseModel> type1;
    private List<CouponBaseModel> type2;

    public List<CouponBaseModel> getType1() {
        return type1;
    }

    public List<CouponBaseModel> getType2() {
        return type2;
    }
}
