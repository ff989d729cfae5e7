/*
 * Dagger module for owner verification. It keeps the view, a project id and a building id, and
 * builds three use cases from them. The project id feeds only the service number lookup, while the
 * building id feeds both the auth code request and the owner verification itself.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.http.rxcase.HouseIdentityRequestAuthCodeCase;
import com.evritor.community.individuation.ehouse.http.rxcase.IdentityHouseOwnerUseCase;
import com.evritor.community.individuation.ehouse.http.rxcase.PropertyServiceNumberUseCase;
import com.evritor.community.individuation.ehouse.present.HouseOwnerIdentityContract;

import dagger.Module;
import dagger.Provides;

/**
 * 业主认证页的依赖：项目与房屋
 */
@Module
public class HouseOwnerIdentityModule {
    private final HouseOwnerIdentityContract.View mView;
    private final String mProjectId;
    private final String mBuildId;

    public HouseOwnerIdentityModule(HouseOwnerIdentityContract.View view, String projectId, String buildId) {
        mView = view;
        mProjectId = projectId;
        mBuildId = buildId;
    }

    @Provides
    HouseOwnerIdentityContract.View view() {
        return mView;
    }

    /**
     * Each injection creates a new use case for the stored project id.
     */
    @Provides
    PropertyServiceNumberUseCase numberUseCase() {
        return new PropertyServiceNumberUseCase(mProjectId);
    }

    /**
     * The auth code request and the verification below share the same building id, so both act on
     * one building.
     */
    @Provides
    HouseIdentityRequestAuthCodeCase requestAuthCodeCase() {
        return new HouseIdentityRequestAuthCodeCase(mBuildId);
    }

    @Provides
    IdentityHouseOwnerUseCase identityHouseOwnerUseCase() {
        return new IdentityHouseOwnerUseCase(mBuildId);
    }
}
