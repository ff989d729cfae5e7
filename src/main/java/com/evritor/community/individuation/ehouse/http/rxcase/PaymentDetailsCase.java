/*
 * Loads one unit's monthly bills for one payment status, with the reply parsed as PaymentDataBean.
 * Both values are set after injection and can also be read back. This lets a holder of the case,
 * such as PaymentBillEvent, tell which unit and status a result was requested for.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.PaymentDataBean;

import java.lang.reflect.Type;
import java.util.List;
import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 房屋按月的账单；paymentStatus 01未缴，03已缴
 */
public class PaymentDetailsCase extends HttpCase<PaymentDataBean> {
    private String mUnitCode;
    private String mPaymentStatus;

    @Inject
    public PaymentDetailsCase() {
    }

    public void setUnitCode(String unitCode) {
        mUnitCode = unitCode;
    }

    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    public String getUnitCode() {
        return mUnitCode;
    }

    public String getPaymentStatus() {
        return mPaymentStatus;
    }

    @Override
    protected String getPath() {
        return "/getBillList";
    }

    @Override
    protected Type getType() {
        return PaymentDataBean.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("unitCode", mUnitCode));
        params.add(new BasicNameValuePair("paymentStatus", mPaymentStatus));
    }
}
