/*
 * Serializable vendor record that combines display text, a product list, delivery times and
 * delivery-area data. isInvoice is kept as a string and read back as a boolean, and
 * vendorNoDeliveryRegion is tested for emptiness. Lists are held as passed, with no copying. The
 * int constructor creates a bare item with only dataType set, while the no-arg one leaves dataType
 * at 0.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class FoodCompanyModel implements Serializable {
    /**
     * Stored as a raw string code: setIsInvoice takes the string as is, and only isInvoice()
     * interprets it.
     */
    private String isInvoice;
    private String enterImgPath;
    private String companyName;
    private String averageScore;
    private String averageConsume;
    private String projectName;
    private String cuisineName;
    private String averageTime;
    private String productDesc;
    private List<CompanyProductModel> product;
    private int dataType;
    private String companyId;
    /**
     * Returned by reference, so a caller that edits the list changes this object.
     */
    private List<DeliveryModel> deliveryList;
    private String deliveryPrj;
    private String deliveryPrjName;
    private List<String> vendorNoDeliveryRegion;

    public String getEnterImgPath() {
        return enterImgPath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public String getAverageConsume() {
        return averageConsume;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCuisineName() {
        return cuisineName;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public List<CompanyProductModel> getProduct() {
        return product;
    }

    public int getDataType() {
        return dataType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public List<DeliveryModel> getDeliveryList() {
        return deliveryList;
    }

    public String getDeliveryPrj() {
        return deliveryPrj;
    }

    public String getDeliveryPrjName() {
        return deliveryPrjName;
    }

    public List<String> getVendorNoDeliveryRegion() {
        return vendorNoDeliveryRegion;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeliveryList(List<DeliveryModel> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEnterImgPath(String enterImgPath) {
        this.enterImgPath = enterImgPath;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setDeliveryPrj(String deliveryPrj) {
        this.deliveryPrj = deliveryPrj;
    }

    public void setDeliveryPrjName(String deliveryPrjName) {
        this.deliveryPrjName = deliveryPrjName;
    }

    public void setVendorNoDeliveryRegion(List<String> vendorNoDeliveryRegion) {
        this.vendorNoDeliveryRegion = vendorNoDeliveryRegion;
    }

    public FoodCompanyModel() {
    }

    public FoodCompanyModel(int dataType) {
        this.dataType = dataType;
    }

    /**
     * True only for exactly "1"; null, "0", "true" or anything else gives false.
     */
    public boolean isInvoice() {
        return "1".equals(isInvoice);
    }

    /**
     * True when the list is null or has no entries; e.g. a list that holds one region gives false.
     */
    public boolean isEmptyMailAddress() {
        return vendorNoDeliveryRegion == null || vendorNoDeliveryRegion.isEmpty();
    }
}
