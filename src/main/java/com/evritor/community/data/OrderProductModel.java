package com.evritor.community.data;

import java.io.Serializable;

public class OrderProductModel implements Serializable {
    private String companyId;
    private String isDelivery;
    private String productName;
    private String addressId;
    private String expectedSendDay;
    private String expectedSendHour;
    private String expectedServiceTime;
    private String invoiceId;
    private String productId;
    private String productNum;
    private String specId;

    public String getProductName() {
        return productName;
    }

    public OrderProductModel(ShoppingCartProductModel product, RetShippingAddress.ShippingAddressInfo address) {
        companyId = product.getCompanyId();
        isDelivery = product.getIsDelivery();
        productName = product.getProductName();
        addressId = address == null ? null : address.getId();
        expectedSendDay = product.getExpectedSendDay();
        expectedSendHour = product.getExpectedSendHour();
        expectedServiceTime = product.getExpectedServiceTime();
        invoiceId = product.getInvoiceId();
        productId = product.getProductId();
        productNum = String.valueOf(product.getProductNum());
        specId = product.getSpecId();
    }
}
