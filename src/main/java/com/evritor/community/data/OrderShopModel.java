/*
 * The constructor copies per-shop values from one ShoppingCartProductModel and the address id.
 * OrderProductModel and OrderCouponProductModel call it first, then add their own fields.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 下单时一家商户的商品共有的:商户、配送、地址、送达时间与发票
 */
public class OrderShopModel implements Serializable {
    private String companyId;
    private String isDelivery;
    private String productName;
    private String addressId;
    private String expectedSendDay;
    private String expectedSendHour;
    private String expectedServiceTime;
    private String invoiceId;

    public String getProductName() {
        return productName;
    }

    public OrderShopModel(ShoppingCartProductModel product, RetShippingAddress.ShippingAddressInfo address) {
        companyId = product.getCompanyId();
        isDelivery = product.getIsDelivery();
        productName = product.getProductName();
        // A null address leaves addressId null instead of throwing, so an order without a chosen
        // address can still be built.
        addressId = address == null ? null : address.getId();
        expectedSendDay = product.getExpectedSendDay();
        expectedSendHour = product.getExpectedSendHour();
        expectedServiceTime = product.getExpectedServiceTime();
        invoiceId = product.getInvoiceId();
    }
}
