/*
 * Dagger component for the house verification page, built from an ApplicationComponent plus
 * ActivityModule and HouseIdentityModule instances.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.HouseIdentityModule;
import com.evritor.community.individuation.ehouse.present.HouseIdentityPresenter;

import dagger.Component;

/**
 * 房屋认证页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HouseIdentityModule.class})
public interface HouseIdentityComponent {
    // Bindings open to the presenter are the view and the boolean mode flag from
    // HouseIdentityModule.
    HouseIdentityPresenter getPresenter();
}
