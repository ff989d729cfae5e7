package com.evritor.community.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCouponProductModel implements Serializable {
    private String companyId;
    private String isDelivery;
    private String productName;
    private String addressId;
    private String expectedSendDay;
    private String expectedSendHour;
    private String expectedServiceTime;
    private String invoiceId;
    private String courtesyCode;
    private List<PayRequestProductModel> subProductFood;

    public String getProductName() {
        return productName;
    }

    public OrderCouponProductModel(ShoppingCartProductModel product, RetShippingAddress.ShippingAddressInfo address) {
        companyId = product.getCompanyId();
        isDelivery = product.getIsDelivery();
        productName = product.getProductName();
        addressId = address == null ? null : address.getId();
        expectedSendDay = product.getExpectedSendDay();
        expectedSendHour = product.getExpectedSendHour();
        expectedServiceTime = product.getExpectedServiceTime();
        invoiceId = product.getInvoiceId();
        courtesyCode = product.getCouponModel() == null ? null : product.getCouponModel().getCourtesyCardCode();
        subProductFood = new ArrayList<>();
    }

    public void addSubProductFood(ShoppingCartProductModel product, String msgId) {
        PayRequestProductModel model = new PayRequestProductModel(product.getProductId(), String.valueOf(product.getPrice()), String.valueOf(product.getProductNum()),
                product.getSpecId(), product.getSpecCode(), product.getSpecName());
        model.setMsgId(msgId);
        subProductFood.add(model);
    }
}
