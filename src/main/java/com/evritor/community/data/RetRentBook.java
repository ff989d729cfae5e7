/*
 * Rental-booking reply carrying only a getter-only orderId, which stays null unless written into
 * the field directly.
 */
package com.evritor.community.data;

public class RetRentBook extends RetBase {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
