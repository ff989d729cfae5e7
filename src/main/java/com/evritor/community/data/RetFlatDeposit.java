/*
 * Carries a room name and its deposit as two read-only strings on top of RetBase's code and
 * describe.
 */
package com.evritor.community.data;

public class RetFlatDeposit extends RetBase {
    private String roomName;
    private String deposit;

    public String getRoomName() {
        return roomName;
    }

    public String getDeposit() {
        return deposit;
    }
}
