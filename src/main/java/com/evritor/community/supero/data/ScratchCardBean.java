/*
 * Result of a scratch-card draw: whether it won, the productName, the winningTips and the
 * drawCount as text. It has no setters, so the fields are filled reflectively, for example by a
 * JSON parser.
 */
package com.evritor.community.supero.data;

import java.io.Serializable;

/**
 * 刮刮卡结果
 */
public class ScratchCardBean implements Serializable {
    private String drawCount;
    private String winningTips;
    private String productName;
    private boolean winning;

    public String getDrawCount() {
        return drawCount;
    }

    public String getWinningTips() {
        return winningTips;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isWinning() {
        return winning;
    }
}
