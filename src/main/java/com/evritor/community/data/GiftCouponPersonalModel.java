/*
 * Groups personal coupon entries into three separate lists, type1 to type3, each holding
 * GiftCouponPersonalBaseModel items; with no setters or initialisers, a list never assigned reads
 * as null rather than empty.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class GiftCouponPersonalModel implements Serializable {
    private List<GiftCouponPersonalBaseModel> type1;
    private List<GiftCouponPersonalBaseModel> type2;
    private List<GiftCouponPersonalBaseModel> type3;

    public List<GiftCouponPersonalBaseModel> getType1() {
        return type1;
    }

    public List<GiftCouponPersonalBaseModel> getType2() {
        return type2;
    }

    public List<GiftCouponPersonalBaseModel> getType3() {
        return type3;
    }
}
