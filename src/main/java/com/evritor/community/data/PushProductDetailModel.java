/*
 * Pairs a product detail with a company record; ProductDetailModel has a company field of its own,
 * so there are two places a company can come from and this class does not reconcile them.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class PushProductDetailModel implements Serializable {
    private ProductDetailModel productDetail;
    private FoodCompanyModel company;

    public ProductDetailModel getProductDetail() {
        return productDetail;
    }

    public FoodCompanyModel getCompany() {
        return company;
    }
}
