/*
 * Serializable product entry with an image path, name, float price, sales text and id. The int
 * constructor builds an item that carries nothing but dataType, and the no-arg constructor leaves
 * dataType at 0.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class CompanyProductModel implements Serializable {
    private String productImgPath;
    private String productName;
    private float price;
    private String sales;
    private int dataType;
    private String id;

    public String getProductImgPath() {
        return productImgPath;
    }

    public String getProductName() {
        return productName;
    }

    public float getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CompanyProductModel() {
    }

    public CompanyProductModel(int dataType) {
        this.dataType = dataType;
    }
}
