/*
 * Pairs a bill list result with the PaymentDetailsCase that was passed in with it. A receiver can
 * read the unit code and payment status through the case's getters instead of separate fields.
 * Both references are final and set once.
 */
package com.evritor.community.individuation.ehouse.payment;

import com.evritor.community.individuation.ehouse.bean.PaymentDataBean;
import com.evritor.community.individuation.ehouse.http.rxcase.PaymentDetailsCase;

/**
 * 账单列表结果，连同请求它的用例(其中有房屋与缴费状态)
 */
public class PaymentBillEvent {
    private final PaymentDataBean paymentDataBean;
    private final PaymentDetailsCase paymentDetailsCase;

    public PaymentBillEvent(PaymentDataBean paymentDataBean, PaymentDetailsCase paymentDetailsCase) {
        this.paymentDataBean = paymentDataBean;
        this.paymentDetailsCase = paymentDetailsCase;
    }

    public PaymentDataBean getPaymentDataBean() {
        return paymentDataBean;
    }

    public PaymentDetailsCase getPaymentDetailsCase() {
        return paymentDetailsCase;
    }
}
