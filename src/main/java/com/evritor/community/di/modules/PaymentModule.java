/*
 * Dagger module that binds only the property payment page's view, supplied through the
 * constructor.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.present.PaymentContract;

import dagger.Module;
import dagger.Provides;

/**
 * 物业缴费页的依赖
 */
@Module
public class PaymentModule {
    private final PaymentContract.View mView;

    public PaymentModule(PaymentContract.View view) {
        mView = view;
    }

    @Provides
    PaymentContract.View view() {
        return mView;
    }
}
