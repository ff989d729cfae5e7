/*
 * Loads the payment overview of each of the user's houses as List<PaymentBean>, and does not
 * override addParams. PaymentPresenter receives it by injection as the list use case that
 * ListPresenter.start runs.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.PaymentBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import javax.inject.Inject;

/**
 * 各房屋的缴费概况
 */
public class PaymentListCase extends HttpCase<List<PaymentBean>> {

    @Inject
    public PaymentListCase() {
    }

    @Override
    protected String getPath() {
        return "/getPaymentHouseList";
    }

    @Override
    protected Type getType() {
        return new TypeToken<List<PaymentBean>>() {
        }.getType();
    }
}
