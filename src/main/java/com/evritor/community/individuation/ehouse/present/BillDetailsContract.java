/*
 * Contract for the bill details page. The view shows a BillDataBean and opens payment for a bill
 * number. The presenter requests the order and receives results from screens opened by the page
 * through onActivityResult. checkPayResult, setResult and finish let the view report and close.
 */
package com.evritor.community.individuation.ehouse.present;

import android.content.Intent;

import com.evritor.community.individuation.ehouse.bean.BillDataBean;

/**
 * 账单明细与合并缴费
 */
public interface BillDetailsContract {
    interface View extends BaseView<Presenter> {
        void checkPayResult(boolean paysuccess, Intent data);

        void finish();

        void setResult();

        void showBillDetails(BillDataBean billDataBean);

        void skipToPayActivity(String billNumber);
    }

    interface Presenter extends BasePresenter {
        void requestBillOrder();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
