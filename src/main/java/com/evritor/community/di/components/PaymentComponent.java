/*
 * Dagger component for the property payment page, built from an ApplicationComponent plus
 * ActivityModule and PaymentModule instances.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.PaymentModule;
import com.evritor.community.individuation.ehouse.present.PaymentPresenter;

import dagger.Component;

/**
 * 物业缴费页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, PaymentModule.class})
public interface PaymentComponent {
    // PaymentModule binds only the view for this presenter.
    PaymentPresenter getPaymentPresenter();
}
