/*
 * Dagger component for the add-member page. Its builder must be given an ApplicationComponent and
 * instances of both modules, because neither module has a no-argument constructor.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.AddHouseMemberModule;
import com.evritor.community.individuation.ehouse.present.AddHouseMemberPresenter;

import dagger.Component;

/**
 * 添加成员页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, AddHouseMemberModule.class})
public interface AddHouseMemberComponent {
    // Dagger fills the presenter from the view, HouseBean and AddHouseMemberUseCase bound by
    // AddHouseMemberModule.
    AddHouseMemberPresenter getAddHouseMemberPresenter();
}
