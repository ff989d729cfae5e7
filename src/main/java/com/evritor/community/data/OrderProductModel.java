/*
 * Adds product id, count and spec id to the shared shop fields filled by OrderShopModel.
 */
package com.evritor.community.data;

public class OrderProductModel extends OrderShopModel {
    private String productId;
    private String productNum;
    private String specId;

    public OrderProductModel(ShoppingCartProductModel product, RetShippingAddress.ShippingAddressInfo address) {
        super(product, address);
        productId = product.getProductId();
        // The count is turned into text with String.valueOf.
        productNum = String.valueOf(product.getProductNum());
        specId = product.getSpecId();
    }
}
