/*
 * Contract for the payment overview. The view shows one PaymentBean per house or an identity
 * dialog, and the presenter receives results from screens the page opened through
 * onActivityResult.
 */
package com.evritor.community.individuation.ehouse.present;

import android.content.Intent;

import com.evritor.community.individuation.ehouse.bean.PaymentBean;

import java.util.List;

/**
 * 物业缴费：各房屋的缴费概况
 */
public interface PaymentContract {
    interface View extends BaseView<Presenter> {
        void showIdentityDialog();

        void showPayResult(List<PaymentBean> paymentBeenList);
    }

    interface Presenter extends BasePresenter {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
