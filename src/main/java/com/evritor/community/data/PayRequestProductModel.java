/*
 * One product line of a payment request with id, price, count, spec id, spec code and spec name,
 * all strings, plus a msgId set afterwards.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class PayRequestProductModel implements Serializable {
    private String productId;
    private String productPrice;
    private String productNum;
    private String specId;
    private String specCode;
    private String specName;
    private String msgId;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public PayRequestProductModel(String productId, String productPrice, String productNum) {
        this.productId = productId;
        this.productPrice = productPrice;
        this.productNum = productNum;
    }

    /**
     * Delegates the first three values to the shorter constructor, which leaves the spec fields
     * null, then fills in the spec fields.
     */
    public PayRequestProductModel(String productId, String productPrice, String productNum, String specId, String specCode, String specName) {
        this(productId, productPrice, productNum);
        this.specId = specId;
        this.specCode = specCode;
        this.specName = specName;
    }
}
