/*
 * Describes one product card for a list: product and company ids, names, image paths, price and
 * sales text, delivery options, and flags such as isInvoice and isNew kept as strings. Unlike
 * ProductModel, price here is a String, so it is shown as given and must be parsed for any math.
 * The int dataType lets a list hold placeholder rows alongside real products.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class ProductStaggeredModel implements Serializable {
    private String id;
    private String companyId;
    private List<DeliveryModel> deliveryList;
    private String enterpriseName;
    private String enterImgPath;
    private String isInvoice;
    private String productImgPath;
    private String businessType;
    private String priceDesc;
    private String price;
    private String sales;
    private String productName;
    private String isNew;
    private String label;
    private int dataType;

    public String getId() {
        return id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public List<DeliveryModel> getDeliveryList() {
        return deliveryList;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterImgPath() {
        return enterImgPath;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getProductImgPath() {
        return productImgPath;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getProductName() {
        return productName;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getLabel() {
        return label;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * The no-arg form leaves dataType at 0; the int form sets only dataType, so every string and
     * the delivery list stay null in such a row.
     */
    public ProductStaggeredModel() {
    }

    public ProductStaggeredModel(int dataType) {
        this.dataType = dataType;
    }
}
