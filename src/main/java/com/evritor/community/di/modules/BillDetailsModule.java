/*
 * Dagger module for the bill details page. It keeps the view and the unit, payment status and
 * month chosen by the caller, and builds the two bill use cases from them.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.http.rxcase.BillDetailsCase;
import com.evritor.community.individuation.ehouse.http.rxcase.BillOrderCase;
import com.evritor.community.individuation.ehouse.present.BillDetailsContract;

import dagger.Module;
import dagger.Provides;

/**
 * 账单明细页的依赖：房屋、缴费状态与所选月份
 */
@Module
public class BillDetailsModule {
    private final BillDetailsContract.View mView;
    private final String mUnitCode;
    private final String mPaymentStatus;
    private final String mPaymentMonth;

    /**
     * The values are stored as passed, and none of the three strings is checked here.
     */
    public BillDetailsModule(BillDetailsContract.View view, String unitCode, String paymentStatus, String paymentMonth) {
        mView = view;
        mUnitCode = unitCode;
        mPaymentStatus = paymentStatus;
        mPaymentMonth = paymentMonth;
    }

    @Provides
    BillDetailsContract.View view() {
        return mView;
    }

    /**
     * The detail query uses all three filters: unit, status and month.
     */
    @Provides
    BillDetailsCase billDetailsCase() {
        return new BillDetailsCase(mUnitCode, mPaymentStatus, mPaymentMonth);
    }

    /**
     * The order use case leaves out the payment status and needs only unit and month.
     */
    @Provides
    BillOrderCase billOrderCase() {
        return new BillOrderCase(mUnitCode, mPaymentMonth);
    }
}
