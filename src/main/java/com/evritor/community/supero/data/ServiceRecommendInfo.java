/*
 * Describes one recommendation block. It holds the business it belongs to (busCode and busName), a
 * gameId, a raw metaData string and a list of RecommendProductInfo products. Each product has an
 * id, productName, coverUrl, price, isNew and label.
 */
package com.evritor.community.supero.data;

import java.util.List;

/**
 * 推荐商品
 */
public class ServiceRecommendInfo extends ServiceItemBean {
    private String busCode;
    private String busName;
    private String gameId;
    /**
     * Kept as an unparsed string.
     */
    private String metaData;
    /**
     * Stays null when the response has no products.
     */
    private List<RecommendProductInfo> recommondProducts;

    public String getBusCode() {
        return busCode;
    }

    public String getBusName() {
        return busName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getMetaData() {
        return metaData;
    }

    public List<RecommendProductInfo> getRecommondProducts() {
        return recommondProducts;
    }

    public static class RecommendProductInfo extends ServiceItemBean {
        private String id;
        private String productName;
        private String coverUrl;
        /**
         * price and isNew are strings as received, so converting them to a number or a boolean is
         * left to the caller.
         */
        private String price;
        private String isNew;
        private String label;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getLabel() {
            return label;
        }
    }
}
