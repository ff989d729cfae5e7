/*
 * Carries a product id and a count as text, set once in the constructor and exposed by no getter.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class OperateShoppingTrolleyProductModel implements Serializable {
    private String id;
    private String productNum;

    public OperateShoppingTrolleyProductModel(String id, String productNum) {
        this.id = id;
        this.productNum = productNum;
    }
}
