/*
 * Drives the bill details screen. start loads the bill list through BillDetailsCase.
 * requestBillOrder runs BillOrderCase and hands the string it emits to the view as the bill number
 * for the pay screen. onActivityResult forwards the pay screen's outcome to the view. The view and
 * both use cases come in through constructor injection, and destroy disposes the use cases.
 */
package com.evritor.community.individuation.ehouse.present;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evritor.community.individuation.ehouse.bean.BillDataBean;
import com.evritor.community.individuation.ehouse.http.rxcase.BillDetailsCase;
import com.evritor.community.individuation.ehouse.http.rxcase.BillOrderCase;
import com.evritor.community.net.exception.ApiException;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.onecloudmall.wende.client.R;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * 账单明细：加载所选月份的账单，合并下单后去支付，支付页返回后报告结果
 */
public class BillDetailsPresenter implements BillDetailsContract.Presenter {
    private final BillDetailsContract.View mView;
    private final BillDetailsCase mBillDetailsCase;
    private final BillOrderCase mBillOrderCase;

    /**
     * Field-injected after the constructor runs, so it is not usable inside the constructor; it is
     * used only for the generic error text.
     */
    @Inject
    Activity mActivity;

    @Inject
    public BillDetailsPresenter(BillDetailsContract.View view, BillDetailsCase billDetailsCase, BillOrderCase billOrderCase) {
        mView = view;
        mBillDetailsCase = billDetailsCase;
        mBillOrderCase = billOrderCase;
    }

    /**
     * Method injection runs after construction, so the view receives a fully built presenter.
     */
    @Inject
    void setPresenter() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        mBillDetailsCase.execute(new DisposableObserver<BillDataBean>() {
            @Override
            public void onNext(BillDataBean billDataBean) {
                // A null or empty list calls loadFail(true), while a request error calls
                // loadFail(false), which lets the view tell "no bills" apart from a failure.
                if (billDataBean.getList() == null || billDataBean.getList().isEmpty()) {
                    mView.loadFail(true);
                } else {
                    mView.hideLoading();
                    mView.showBillDetails(billDataBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.loadFail(false);
            }

            @Override
            public void onComplete() {
            }
        }, "");
    }

    @Override
    public void requestBillOrder() {
        mView.showDialog();
        mBillOrderCase.execute(new DisposableObserver<String>() {
            @Override
            public void onNext(String billNumber) {
                mView.dimissDialog();
                mView.skipToPayActivity(billNumber);
            }

            @Override
            public void onError(Throwable e) {
                mView.dimissDialog();
                // The server's describe text is shown when the error is an ApiException that
                // carries one; anything else, such as an IOException, shows the generic network
                // error string.
                String message = e instanceof ApiException ? ((ApiException) e).getErrorDescription() : null;
                mView.showToast(TextUtils.isEmpty(message) ? mActivity.getString(R.string.error_network) : message);
            }

            @Override
            public void onComplete() {
            }
        }, "");
    }

    /** 支付页返回result_pay_complete */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, or one without the result_pay_complete flag, is ignored.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD && data != null && data.hasExtra("result_pay_complete")) {
            mView.checkPayResult(data.getBooleanExtra("result_pay_complete", false), data);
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
        // Disposing both cases stops pending observers from calling into a view that is gone.
        mBillDetailsCase.dispose();
        mBillOrderCase.dispose();
    }
}
