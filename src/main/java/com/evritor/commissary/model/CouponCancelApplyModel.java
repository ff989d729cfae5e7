/*
 * Sends the same token-and-id request as applying for a coupon, but to the cancel endpoint.
 */
package com.evritor.commissary.model;

import com.evritor.community.utils.ConfigUtils;

public class CouponCancelApplyModel extends CouponApplyModel {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/commissary/cancelApplyCoupon";
    }
}
