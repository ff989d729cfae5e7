/*
 * Holds a code and a list of FoodInfo product records; FoodInfo is also embedded in
 * RetFoodDetails. Only the list can be replaced after construction, through setList, and every
 * FoodInfo value is read-only from code.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetFoodList extends RetBase implements Serializable {
    private String code;
    private List<FoodInfo> list;

    public String getCode() {
        return code;
    }

    public List<FoodInfo> getList() {
        return list;
    }

    public void setList(List<FoodInfo> list) {
        this.list = list;
    }

    /**
     * Prices (price, originalPrice, lowestPrice) and sales are Strings while averageVal is a
     * float, so numeric comparisons need parsing first; productImgPath and productImage are
     * separate fields with separate getters.
     */
    public static class FoodInfo implements Serializable {
        private String productName;
        private String sales;
        private String price;
        private String enterpriseName;
        private String unit;
        private float averageVal;
        private String productImgPath;
        private String enterImgPath;
        private int dataType;
        private String id;
        private String productImage;
        private String originalPrice;
        private String lowestPrice;
        private String averageTime;

        public String getProductName() {
            return productName;
        }

        public String getSales() {
            return sales;
        }

        public String getPrice() {
            return price;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getUnit() {
            return unit;
        }

        public float getAverageVal() {
            return averageVal;
        }

        public String getProductImgPath() {
            return productImgPath;
        }

        public String getEnterImgPath() {
            return enterImgPath;
        }

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public String getAverageTime() {
            return averageTime;
        }

        /**
         * Leaves dataType at 0 and every other field null or 0.
         */
        public FoodInfo() {
        }

        /**
         * Creates a record whose only set field is dataType; for example new FoodInfo(2) has
         * dataType 2 and null productName, price and id, so code reading those getters must cope
         * with null.
         */
        public FoodInfo(int dataType) {
            this.dataType = dataType;
        }
    }
}
