/*
 * Rental-payment reply carrying only a getter-only payId, which stays null unless written into the
 * field directly.
 */
package com.evritor.community.data;

public class RetRentPay extends RetBase {
    private String payId;

    public String getPayId() {
        return payId;
    }
}
