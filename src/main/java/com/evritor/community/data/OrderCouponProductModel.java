/*
 * Extends the per-shop order data with a courtesy code and a list of PayRequestProductModel items,
 * added one product at a time.
 */
package com.evritor.community.data;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponProductModel extends OrderShopModel {
    private String courtesyCode;
    private List<PayRequestProductModel> subProductFood;

    public OrderCouponProductModel(ShoppingCartProductModel product, RetShippingAddress.ShippingAddressInfo address) {
        super(product, address);
        // Null when the product has no coupon model, avoiding a NullPointerException from
        // getCourtesyCardCode.
        courtesyCode = product.getCouponModel() == null ? null : product.getCouponModel().getCourtesyCardCode();
        subProductFood = new ArrayList<>();
    }

    public void addSubProductFood(ShoppingCartProductModel product, String msgId) {
        // String.valueOf turns price and count into text, since the request model keeps them as
        // strings.
        PayRequestProductModel model = new PayRequestProductModel(product.getProductId(), String.valueOf(product.getPrice()), String.valueOf(product.getProductNum()),
                product.getSpecId(), product.getSpecCode(), product.getSpecName());
        model.setMsgId(msgId);
        subProductFood.add(model);
    }
}
