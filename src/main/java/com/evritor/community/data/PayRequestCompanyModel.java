/*
 * One company's part of a payment request: companyId, an optional courtesy code and its
 * PayRequestProductModel list.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayRequestCompanyModel implements Serializable {
    private String companyId;
    private String courtesyCode;
    private List<PayRequestProductModel> subProductFood;

    public void setCourtesyCode(String courtesyCode) {
        this.courtesyCode = courtesyCode;
    }

    /**
     * Returns the live list, so callers add products through it. The constructor always creates it
     * and no setter replaces it, so it is never null.
     */
    public List<PayRequestProductModel> getSubProductFood() {
        return subProductFood;
    }

    public String getCompanyId() {
        return companyId;
    }

    public PayRequestCompanyModel(String companyId) {
        this.companyId = companyId;
        this.subProductFood = new ArrayList<>();
    }
}
