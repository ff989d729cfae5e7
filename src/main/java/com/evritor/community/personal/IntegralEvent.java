/*
 * Event carrying the refreshed points total as text in a final field.
 */
package com.evritor.community.personal;

/**
 * 积分总数已刷新
 */
public class IntegralEvent {
    public final String sumIntegral;

    public IntegralEvent(String sumIntegral) {
        this.sumIntegral = sumIntegral;
    }
}
