/*
 * Dagger component for the family-member or tenant verification page. Its builder takes an
 * ApplicationComponent and instances of ActivityModule and HouseFamilyOrRenterIdentityModule.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.HouseFamilyOrRenterIdentityModule;
import com.evritor.community.individuation.ehouse.present.HouseFamilyOrRenterIdentityPresenter;

import dagger.Component;

/**
 * 家属或租客认证页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HouseFamilyOrRenterIdentityModule.class})
public interface HouseFamilyOrRenterIdentityComponent {
    // The presenter's bindings are the view and a use case carrying the building id and review
    // type from the module.
    HouseFamilyOrRenterIdentityPresenter getFamilyOrRenterIdentityPresenter();
}
