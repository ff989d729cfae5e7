/*
 * Carries what a product detail view reads: the product, its company, specs, labels, evaluations,
 * delivery data and timing values. Nearly every field has only a getter; remindMinite alone has a
 * setter, and desc is never returned, only tested through isDesc. The two derived checks, isDesc
 * and isEmptyMailAddress, fold null and empty into one answer so callers need not test for null
 * themselves.
 */
package com.evritor.community.data;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

public class ProductDetailModel implements Serializable {
    private String desc;
    private String remindMinite;
    private FoodCompanyModel company;
    private String deliveryPrj;
    private String deliveryPrjName;
    private List<String> vendorNoDeliveryRegion;
    private String isRemind;
    private ProductModel product;
    private List<ProductSpecificationModel> spec;
    private boolean hasCourtesy;
    private List<String> label;
    private String evaluationCount;
    private List<RetFoodDetails.EvaluationInfo> evaluation;
    /**
     * The begin, end and now values are kept as strings; nothing in this class parses or checks
     * them, so any arithmetic on them needs conversion first.
     */
    private String beginMillisecond;
    private String endMillisecond;
    private String nowMillisecond;
    private List<RetFoodDetails.LabelInfo> labels;
    private String joinedTotal;
    private String isNew;
    private String endTime;

    /**
     * The only mutator in the class, letting a held detail record change its remind value in
     * place.
     */
    public void setRemindMinite(String remindMinite) {
        this.remindMinite = remindMinite;
    }

    public FoodCompanyModel getCompany() {
        return company;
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

    public String getIsRemind() {
        return isRemind;
    }

    public ProductModel getProduct() {
        return product;
    }

    public List<ProductSpecificationModel> getSpec() {
        return spec;
    }

    public boolean isHasCourtesy() {
        return hasCourtesy;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getEvaluationCount() {
        return evaluationCount;
    }

    public List<RetFoodDetails.EvaluationInfo> getEvaluation() {
        return evaluation;
    }

    public String getBeginMillisecond() {
        return beginMillisecond;
    }

    public String getEndMillisecond() {
        return endMillisecond;
    }

    public String getNowMillisecond() {
        return nowMillisecond;
    }

    public String getRemindMinite() {
        return remindMinite;
    }

    public List<RetFoodDetails.LabelInfo> getLabels() {
        return labels;
    }

    public String getJoinedTotal() {
        return joinedTotal;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is false for both and true for any desc
     * of one character or more, a lone space included.
     */
    public boolean isDesc() {
        return !TextUtils.isEmpty(desc);
    }

    /**
     * True both when the list is missing (null) and when it is present with zero entries; false as
     * soon as it holds one region.
     */
    public boolean isEmptyMailAddress() {
        return vendorNoDeliveryRegion == null || vendorNoDeliveryRegion.isEmpty();
    }
}
