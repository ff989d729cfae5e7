/*
 * Booking result read by BookMeetingRoomOrderActivity. subscribeId becomes the order id, an
 * actualPrice above zero sends the user to payment with actualId, and successMsg is returned on
 * success.
 */
package com.evritor.community.ework.data;

public class BookMeetingRoomSuccessModel {
    private String subscribeId;
    private String actualId;
    private float actualPrice;
    private String successMsg;

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getActualId() {
        return actualId;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public String getSuccessMsg() {
        return successMsg;
    }
}
