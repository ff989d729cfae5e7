/*
 * Places an order for the unpaid bills of one unit's given months, sending unitCode and
 * paymentMonth fixed at construction. getType is String, so the reply comes back as one string,
 * and splitting its comma-separated parts happens outside this class.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 为所选月份的未缴账单下单，返回"金额,支付单号,订单id"
 */
public class BillOrderCase extends HttpCase<String> {
    private String mUnitCode;
    private String mPaymentMonth;

    public BillOrderCase(String unitCode, String paymentMonth) {
        mUnitCode = unitCode;
        mPaymentMonth = paymentMonth;
    }

    @Override
    protected String getPath() {
        return "/addBillOrder";
    }

    @Override
    protected Type getType() {
        return String.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("unitCode", mUnitCode));
        params.add(new BasicNameValuePair("paymentMonth", mPaymentMonth));
    }
}
