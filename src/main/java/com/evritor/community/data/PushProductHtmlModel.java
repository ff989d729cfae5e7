/*
 * Carries a pushed product reference (product, message and activity ids) and a type code that
 * three checks classify.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class PushProductHtmlModel implements Serializable {
    private String type;
    private String productId;
    private String messageId;
    private String actType;
    private String actId;

    public String getProductId() {
        return productId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getActType() {
        return actType;
    }

    public String getActId() {
        return actId;
    }

    /**
     * Each check calls equals on a string constant, so a null type makes all three false without
     * throwing; type can match at most one of "1", "2" or "3", and any other value, say "4",
     * matches none.
     */
    public boolean isPushNormalProduct() {
        return "1".equals(type);
    }

    public boolean isPushCrazyBuyProduct() {
        return "2".equals(type);
    }

    public boolean isPushGroupOnProduct() {
        return "3".equals(type);
    }
}
