/*
 * Callbacks WheelView fires on every touch down and on every release or cancel.
 */
package com.evritor.community.datepicker.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
