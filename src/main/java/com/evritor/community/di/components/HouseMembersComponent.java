/*
 * Dagger component for the house members page, built from an ApplicationComponent plus
 * ActivityModule and HouseMembersModule instances.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.HouseMembersModule;
import com.evritor.community.individuation.ehouse.present.HouseMembersPresenter;

import dagger.Component;

/**
 * 房屋成员页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HouseMembersModule.class})
public interface HouseMembersComponent {
    // Any UseCase the presenter asks for resolves to the HouseMembersUseCase that
    // HouseMembersModule creates.
    HouseMembersPresenter getHouseMembersPresenter();
}
