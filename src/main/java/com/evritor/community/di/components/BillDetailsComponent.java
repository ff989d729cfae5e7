/*
 * Dagger component for the bill details page, built from an ApplicationComponent and explicit
 * ActivityModule and BillDetailsModule instances.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.BillDetailsModule;
import com.evritor.community.individuation.ehouse.present.BillDetailsPresenter;

import dagger.Component;

/**
 * 账单明细页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, BillDetailsModule.class})
public interface BillDetailsComponent {
    // The presenter draws on the view and both bill use cases that BillDetailsModule creates.
    BillDetailsPresenter getBillDetailsPresenter();
}
