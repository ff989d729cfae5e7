/*
 * Dagger component for the owner verification page. Its builder takes an ApplicationComponent and
 * instances of ActivityModule and HouseOwnerIdentityModule.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.HouseOwnerIdentityModule;
import com.evritor.community.individuation.ehouse.present.HouseOwnerIdentityPresenter;

import dagger.Component;

/**
 * 业主认证页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HouseOwnerIdentityModule.class})
public interface HouseOwnerIdentityComponent {
    // Bindings open to the presenter are the view and three use cases, split between the project
    // id and the building id.
    HouseOwnerIdentityPresenter getIdentityPresenter();
}
