/*
 * Holds a company's id, name and logo path together with a list of ShoppingCartProductModel
 * entries, delivery fields, a DeliveryModel list and string flags. No setter or constructor
 * assigns any field, so values can only come in from outside through serialization or reflection.
 * Only the two boolean methods derive a value; every other getter returns its field unchanged.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class ShoppingTrolleyModel implements Serializable {
    private String isInvoice;
    private List<String> vendorNoDeliveryRegion;
    private List<ShoppingCartProductModel> shoppingCartProductAppBean;
    private String companyId;
    private String companyLogoPath;
    private String companyName;
    private String deliveryPrj;
    private String deliveryPrjName;
    private String isDelivery;
    private List<DeliveryModel> deliveryList;
    private String isSell;

    public List<ShoppingCartProductModel> getShoppingCartProductAppBean() {
        return shoppingCartProductAppBean;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyLogoPath() {
        return companyLogoPath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeliveryPrj() {
        return deliveryPrj;
    }

    public String getDeliveryPrjName() {
        return deliveryPrjName;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public List<DeliveryModel> getDeliveryList() {
        return deliveryList;
    }

    public String getIsSell() {
        return isSell;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other text gives false, and calling
     * equals on the literal makes a null field return false instead of throwing.
     */
    public boolean isInvoice() {
        return "1".equals(isInvoice);
    }

    /**
     * True when vendorNoDeliveryRegion is null or has no entries; a single entry makes it false.
     */
    public boolean isEmptyMailAddress() {
        return vendorNoDeliveryRegion == null || vendorNoDeliveryRegion.isEmpty();
    }
}
