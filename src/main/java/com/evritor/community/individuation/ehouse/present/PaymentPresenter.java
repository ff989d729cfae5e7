package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.content.Intent;

import com.evritor.community.individuation.ehouse.bean.PaymentBean;
import com.evritor.community.individuation.ehouse.http.rxcase.PaymentDetailsCase;
import com.evritor.community.individuation.ehouse.http.rxcase.PaymentListCase;
import com.evritor.community.net.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 物业缴费：加载各房屋的缴费概况；未认证房屋(800)时提示去认证，认证回来后重新加载
 */
public class PaymentPresenter implements PaymentContract.Presenter {
    private final PaymentContract.View mView;
    private final PaymentListCase mPaymentListCase;
    private final PaymentDetailsCase mPaymentDetailsCase;

    @Inject
    public PaymentPresenter(PaymentContract.View view, PaymentListCase paymentListCase, PaymentDetailsCase paymentDetailsCase) {
        mView = view;
        mPaymentListCase = paymentListCase;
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
    public void start() {
        mView.showLoading();
        mPaymentListCase.execute(new DisposableObserver<List<PaymentBean>>() {
            @Override
            public void onNext(List<PaymentBean> paymentBeans) {
                if (paymentBeans.isEmpty()) {
                    mView.loadFail(true);
                } else {
                    mView.hideLoading();
                    mView.showPayResult(paymentBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                boolean noHouse = e instanceof ApiException && "800".equals(((ApiException) e).getErrorCode());
                mView.loadFail(noHouse);
                if (noHouse) {
                    mView.showIdentityDialog();
                }
            }

            @Override
            public void onComplete() {
            }
        }, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            start();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        mPaymentListCase.dispose();
        mPaymentDetailsCase.dispose();
    }
}
