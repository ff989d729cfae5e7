/*
 * Models one shopping-cart row and its checkout details: rows with dataType 0 count as products
 * and rows with 1 as companies, through isProduct and isCompany. Rows link into a tree through
 * paraentNode and children, and carry selection flags, quantity, prices, delivery schedule lists,
 * and coupon, invoice and payment-detail objects. Prices arrive as strings and are stored as
 * floats by setPrice and setOriginalPrice; most other values stay as the text received. isSell and
 * isMailOrder read flag strings by exact comparison.
 */
package com.evritor.community.data;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartProductModel implements Serializable {
    /**
     * Read by isFirst() and written only by setisFirst, so bean-style tools that expect setFirst
     * will not find the setter.
     */
    private boolean isFirst;
    private String companyName;
    /**
     * selectAll and select are independent flags; nothing here updates a child's select when a
     * row's selectAll changes.
     */
    private boolean selectAll;
    private String companyLogo;
    private String productName;
    private String specName;
    /**
     * Stored as float, so decimal prices are approximate: "0.1" becomes the nearest float, and
     * sums over many rows can drift by small amounts.
     */
    private float price;
    private float originalPrice;
    /**
     * Set freely by setProductNum; nothing here holds it above zero or at or above lowestNum.
     */
    private int productNum;
    private boolean onSell;
    private boolean select;
    private String productLogoPath;
    /**
     * isProduct reads 0 and isCompany reads 1. The no-arg constructor leaves this at 0, so a row
     * built that way counts as a product.
     */
    private int dataType;
    private int lowestNum;
    /**
     * Parent link in the cart tree. It is set through setParaentNode, and this class does not keep
     * it in step with the parent's children list.
     */
    private ShoppingCartProductModel paraentNode;
    private List<ShoppingCartProductModel> children;
    private String companyId;
    /**
     * sendDays and sendHours each have their own setter; nothing here checks that the hour lists
     * line up with the days.
     */
    private ArrayList<String> sendDays;
    private ArrayList<ArrayList<String>> sendHours;
    private String expectedServiceTime;
    private String expectedSendDay;
    private String expectedSendHour;
    private List<String> sendTimes;
    private List<String> businessHours;
    private ProductCouponPersonalBaseModel couponModel;
    private String invoiceId;
    private String invoiceDesc;
    private int nextDay;
    private List<DeliveryModel> deliveryList;
    private OrderPayItemDetailModel orderPayItemDetailModel;
    private String specCode;
    private String specId;
    private String productId;
    private String isDelivery;
    private String id;
    private String productNameExt;
    /**
     * Kept as text; isSell() further down turns it into a boolean by comparing it with "1".
     */
    private String isSell;
    private String lowestPrice;
    private String actId;
    private String actType;
    private String deliveryPrj;
    private String deliveryPrjName;
    private List<String> vendorNoDeliveryRegion;
    private boolean isInvoice;
    private String businessType;
    private String priceDesc;

    public String getCompanyName() {
        return companyName;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpecName() {
        return specName;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getProductNum() {
        return productNum;
    }

    public boolean isOnSell() {
        return onSell;
    }

    public boolean isSelect() {
        return select;
    }

    public String getProductLogoPath() {
        return productLogoPath;
    }

    public int getDataType() {
        return dataType;
    }

    public int getLowestNum() {
        return lowestNum;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ShoppingCartProductModel getParaentNode() {
        return paraentNode;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public List<ShoppingCartProductModel> getChildren() {
        return children;
    }

    public String getCompanyId() {
        return companyId;
    }

    public ArrayList<String> getSendDays() {
        return sendDays;
    }

    public ArrayList<ArrayList<String>> getSendHours() {
        return sendHours;
    }

    public void setExpectedServiceTime(String expectedServiceTime) {
        this.expectedServiceTime = expectedServiceTime;
    }

    public void setExpectedSendDay(String expectedSendDay) {
        this.expectedSendDay = expectedSendDay;
    }

    public void setExpectedSendHour(String expectedSendHour) {
        this.expectedSendHour = expectedSendHour;
    }

    public List<String> getSendTimes() {
        return sendTimes;
    }

    public List<String> getBusinessHours() {
        return businessHours;
    }

    /**
     * Coupon, invoice and payment detail are stored per row through setters; nothing here passes a
     * change on to the parent or children.
     */
    public void setCouponModel(ProductCouponPersonalBaseModel couponModel) {
        this.couponModel = couponModel;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setParaentNode(ShoppingCartProductModel paraentNode) {
        this.paraentNode = paraentNode;
    }

    public int getNextDay() {
        return nextDay;
    }

    public void setSendDays(ArrayList<String> sendDays) {
        this.sendDays = sendDays;
    }

    public void setSendHours(ArrayList<ArrayList<String>> sendHours) {
        this.sendHours = sendHours;
    }

    public List<DeliveryModel> getDeliveryList() {
        return deliveryList;
    }

    public String getExpectedSendHour() {
        return expectedSendHour;
    }

    public void setOrderPayItemDetailModel(OrderPayItemDetailModel orderPayItemDetailModel) {
        this.orderPayItemDetailModel = orderPayItemDetailModel;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getSpecId() {
        return specId;
    }

    public String getProductId() {
        return productId;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the given list itself, so later changes to that list show up here. It does not set
     * the children's paraentNode.
     */
    public void setChildren(List<ShoppingCartProductModel> children) {
        this.children = children;
    }

    public void setProductNameExt(String productNameExt) {
        this.productNameExt = productNameExt;
    }

    public String getIsSell() {
        return isSell;
    }

    public void setDeliveryList(List<DeliveryModel> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setProductLogoPath(String productLogoPath) {
        this.productLogoPath = productLogoPath;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setIsInvoice(boolean isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public List<String> getVendorNoDeliveryRegion() {
        return vendorNoDeliveryRegion;
    }

    public void setIsSell(String isSell) {
        this.isSell = isSell;
    }

    public String getExpectedSendDay() {
        return expectedSendDay;
    }

    public String getExpectedServiceTime() {
        return expectedServiceTime;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public OrderPayItemDetailModel getOrderPayItemDetailModel() {
        return orderPayItemDetailModel;
    }

    public String getDeliveryPrj() {
        return deliveryPrj;
    }

    public String getDeliveryPrjName() {
        return deliveryPrjName;
    }

    public ProductCouponPersonalBaseModel getCouponModel() {
        return couponModel;
    }

    public ShoppingCartProductModel() {
    }

    /**
     * Sets only dataType; every other field keeps its default, such as null, 0 or false.
     */
    public ShoppingCartProductModel(int dataType) {
        this.dataType = dataType;
    }

    public void setPrice(String price) {
        // Null or empty text gives 0. Otherwise Float.parseFloat is used, so "12.50" gives 12.5,
        // and non-numeric text, including text of only spaces, throws NumberFormatException.
        this.price = TextUtils.isEmpty(price) ? 0 : Float.parseFloat(price);
    }

    public void setOriginalPrice(String originalPrice) {
        // Same parse as setPrice: "" or null gives 0, "8" gives 8.0, and bad text throws
        // NumberFormatException.
        this.originalPrice = TextUtils.isEmpty(originalPrice) ? 0 : Float.parseFloat(originalPrice);
    }

    public float getProductPrice() {
        // Returns the same stored price as getPrice, so the two are interchangeable.
        return price;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setisFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isSell() {
        // True only for exactly "1"; null, "0" or any other text yields false.
        return "1".equals(isSell);
    }

    public boolean isProduct() {
        // Any dataType other than 0 or 1 makes both isProduct and isCompany false.
        return dataType == 0;
    }

    public boolean isCompany() {
        return dataType == 1;
    }

    public boolean isMailOrder() {
        // True only when isDelivery is exactly "2"; null or any other value gives false.
        return "2".equals(isDelivery);
    }
}
