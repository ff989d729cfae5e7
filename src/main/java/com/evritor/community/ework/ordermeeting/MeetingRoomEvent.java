/*
 * Carries two flags for the meeting-booking code: one fixed when the event is built, and a confirm
 * flag that can change afterward.
 */
package com.evritor.community.ework.ordermeeting;

public class MeetingRoomEvent {
    private boolean isInDetailActivity;
    /**
     * Starts false; only setConfirm changes it.
     */
    private boolean confirm;

    public MeetingRoomEvent(boolean isInDetailActivity) {
        this.isInDetailActivity = isInDetailActivity;
    }

    public boolean isInDetailActivity() {
        return isInDetailActivity;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }
}
