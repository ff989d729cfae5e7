/*
 * Fetches one unit's bill details for the chosen months and payment status, with the reply parsed
 * as BillDataBean. All three values are fixed at construction and sent unchanged as unitCode,
 * paymentStatus and paymentMonth. paymentMonth is passed through as given, so joining several
 * months with commas into one string is done before construction.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.BillDataBean;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 所选月份(逗号分隔)的账单明细
 */
public class BillDetailsCase extends HttpCase<BillDataBean> {
    private String mUnitCode;
    private String mPaymentStatus;
    private String mPaymentMonth;

    public BillDetailsCase(String unitCode, String paymentStatus, String paymentMonth) {
        mUnitCode = unitCode;
        mPaymentStatus = paymentStatus;
        mPaymentMonth = paymentMonth;
    }

    @Override
    protected String getPath() {
        return "/getBillDetails";
    }

    @Override
    protected Type getType() {
        return BillDataBean.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("unitCode", mUnitCode));
        params.add(new BasicNameValuePair("paymentStatus", mPaymentStatus));
        params.add(new BasicNameValuePair("paymentMonth", mPaymentMonth));
    }
}
