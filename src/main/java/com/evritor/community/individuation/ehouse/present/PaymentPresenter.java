/*
 * Presenter for the payment overview. ListPresenter runs PaymentListCase on start, and a non-empty
 * list goes to showPayResult. onLoadError decides how a failure is shown, and a RESULT_OK from
 * another screen runs start again. It also holds a PaymentDetailsCase, exposed through its getter,
 * and disposes it in destroy after the list case.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.content.Intent;

import com.evritor.community.individuation.ehouse.bean.PaymentBean;
import com.evritor.community.individuation.ehouse.http.rxcase.PaymentDetailsCase;
import com.evritor.community.individuation.ehouse.http.rxcase.PaymentListCase;
import com.evritor.community.net.exception.ApiException;

import java.util.List;

import javax.inject.Inject;

/**
 * 物业缴费：加载各房屋的缴费概况；未认证房屋(800)时提示去认证，认证回来后重新加载
 */
public class PaymentPresenter extends ListPresenter<PaymentBean> implements PaymentContract.Presenter {
    private final PaymentContract.View mView;
    private final PaymentDetailsCase mPaymentDetailsCase;

    @Inject
    public PaymentPresenter(PaymentContract.View view, PaymentListCase paymentListCase, PaymentDetailsCase paymentDetailsCase) {
        super(view, paymentListCase);
        mView = view;
        mPaymentDetailsCase = paymentDetailsCase;
    }

    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    public PaymentDetailsCase getPaymentDetailsCase() {
        return mPaymentDetailsCase;
    }

    @Override
    protected void showList(List<PaymentBean> paymentBeans) {
        mView.showPayResult(paymentBeans);
    }

    @Override
    protected void onLoadError(Throwable e) {
        // Only an ApiException with code "800" counts. That code gives loadFail(true) plus the
        // identity dialog, while any other exception gives loadFail(false) and no dialog.
        boolean noHouse = e instanceof ApiException && "800".equals(((ApiException) e).getErrorCode());
        mView.loadFail(noHouse);
        if (noHouse) {
            mView.showIdentityDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any screen that returns RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            start();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mPaymentDetailsCase.dispose();
    }
}
