/*
 * Describes one product: identity, name and image, prices, unit, sales and rating text, activity
 * ids and a like flag. Prices are floats while figures such as sales, likeNum and averageVal are
 * strings, so arithmetic on those needs parsing first. isLike is the only field with a setter, so
 * a liked state can be flipped on a held instance without reloading it.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class ProductModel implements Serializable {
    private String id;
    /**
     * Float prices carry binary rounding error, so a value such as 0.1 is not held exactly; format
     * for display rather than comparing prices with ==.
     */
    private float price;
    private String productName;
    private String productImage;
    private float originalPrice;
    private String unit;
    private int isLike;
    /**
     * A list of OrderPayItemDetailModel entries; it is null when never filled, so check before
     * iterating.
     */
    private List<OrderPayItemDetailModel> paidItemList;
    private String businessType;
    private String averageVal;
    private String sales;
    private String averageTime;
    private String priceDesc;
    private String isDelivery;
    private float lowestPrice;
    private String actId;
    private String actType;
    private int productNum;
    private String likeNum;

    public String getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<OrderPayItemDetailModel> getPaidItemList() {
        return paidItemList;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getAverageVal() {
        return averageVal;
    }

    public String getSales() {
        return sales;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public float getLowestPrice() {
        return lowestPrice;
    }

    public String getActId() {
        return actId;
    }

    public String getActType() {
        return actType;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getLikeNum() {
        return likeNum;
    }
}
