/*
 * Serializable payload that pairs an id with a productNum. Both are set only in the constructor,
 * and neither has a getter.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class DeleteShoppingTrolleyProductModel implements Serializable {
    private String id;
    private String productNum;

    public DeleteShoppingTrolleyProductModel(String id, String productNum) {
        this.id = id;
        this.productNum = productNum;
    }
}
