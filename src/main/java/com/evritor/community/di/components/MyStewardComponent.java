/*
 * Dagger component for the steward page, built from an ApplicationComponent plus ActivityModule
 * and MyStewardModule instances.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.di.modules.MyStewardModule;
import com.evritor.community.individuation.ehouse.present.MyStewardPresenter;

import dagger.Component;

/**
 * 我的管家页
 */
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MyStewardModule.class})
public interface MyStewardComponent {
    // Any UseCase the presenter needs resolves to the MyStewardUseCase built for the module's
    // project id.
    MyStewardPresenter getStewardPresenter();
}
