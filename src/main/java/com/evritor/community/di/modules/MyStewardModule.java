/*
 * Dagger module for the steward page, binding the view and a steward use case for one project id.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.http.rxcase.MyStewardUseCase;
import com.evritor.community.individuation.ehouse.present.MyStewardContract;
import com.evritor.community.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

/**
 * 我的管家页的依赖：当前项目
 */
@Module
public class MyStewardModule {
    private final MyStewardContract.View mView;
    private final String mProjectId;

    public MyStewardModule(MyStewardContract.View view, String projectId) {
        mView = view;
        mProjectId = projectId;
    }

    @Provides
    MyStewardContract.View view() {
        return mView;
    }

    /**
     * Bound as the base UseCase type, so the component resolves any UseCase request to a new
     * MyStewardUseCase.
     */
    @Provides
    UseCase myStewardUseCase() {
        return new MyStewardUseCase(mProjectId);
    }
}
