/*
 * Dagger component for the My House page, built from an ApplicationComponent plus ActivityModule
 * and MyHouseModule instances.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.MyHouseModule;
import com.evritor.community.individuation.ehouse.present.MyHousePresenter;

import dagger.Component;

/**
 * 我的房屋页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MyHouseModule.class})
public interface MyHouseComponent {
    // MyHouseModule binds only the view for this presenter.
    MyHousePresenter getHousePresenter();
}
