/*
 * Describes one purchasable variant of a product: its name and code, id, image, unit, prices as
 * floats, a price description and lowestNum. There are no setters and no constructor arguments, so
 * the class offers no way to change a value after an instance is built.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class ProductSpecificationModel implements Serializable {
    private int lowestNum;
    private float price;
    private float originalPrice;
    private String unit;
    private String productImage;
    private String specName;
    private String specCode;
    private String id;
    private String priceDesc;

    public int getLowestNum() {
        return lowestNum;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getId() {
        return id;
    }

    public String getPriceDesc() {
        return priceDesc;
    }
}
