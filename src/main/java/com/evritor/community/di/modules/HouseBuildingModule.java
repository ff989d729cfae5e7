/*
 * Dagger module for the building picker page, binding its view and a building use case tied to one
 * project id.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.http.rxcase.HouseBuildingUseCase;
import com.evritor.community.individuation.ehouse.present.HouseBuildingContract;

import dagger.Module;
import dagger.Provides;

/**
 * 选择楼栋页的依赖：项目id
 */
@Module
public class HouseBuildingModule {
    private final HouseBuildingContract.View mView;
    private final String mProjectId;

    public HouseBuildingModule(HouseBuildingContract.View view, String projectId) {
        mView = view;
        mProjectId = projectId;
    }

    @Provides
    HouseBuildingContract.View view() {
        return mView;
    }

    /**
     * Each injection creates a new HouseBuildingUseCase, always with the project id passed to the
     * constructor.
     */
    @Provides
    HouseBuildingUseCase houseBuildingUseCase() {
        return new HouseBuildingUseCase(mProjectId);
    }
}
