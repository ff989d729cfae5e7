/*
 * Dagger component for the building picker page, built from an ApplicationComponent plus
 * ActivityModule and HouseBuildingModule instances.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.HouseBuildingModule;
import com.evritor.community.individuation.ehouse.present.HouseBuildingPresenter;

import dagger.Component;

/**
 * 选择楼栋页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HouseBuildingModule.class})
public interface HouseBuildingComponent {
    // The presenter's bindings are the view and a HouseBuildingUseCase tied to the module's
    // project id.
    HouseBuildingPresenter getPresenter();
}
