/*
 * Groups personal coupon entries into three lists, type1 to type3, exposed only through getters
 * with no setters; a list that was never filled is null, so callers must null-check before
 * iterating.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class ProductCouponPersonalModel implements Serializable {
    private List<ProductCouponPersonalBaseModel> type1;
    private List<ProductCouponPersonalBaseModel> type2;
    private List<ProductCouponPersonalBaseModel> type3;

    public List<ProductCouponPersonalBaseModel> getType1() {
        return type1;
    }

    public List<ProductCouponPersonalBaseModel> getType2() {
        return type2;
    }

    public List<ProductCouponPersonalBaseModel> getType3() {
        return type3;
    }
}
