/*
 * Holds the FWP remaining sum as text, exposed through a getter only.
 */
package com.evritor.community.supero.sharespace;

public class FwpCoinTotalBean {
    private String FWPRemainingSum;

    public String getFWPRemainingSum() {
        return FWPRemainingSum;
    }
}
