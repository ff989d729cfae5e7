/*
 * Dagger module for family-member or tenant verification, binding the view and a use case built
 * from the building id and review type given at construction.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.http.rxcase.IdentityHouseFamilyOrRenterCase;
import com.evritor.community.individuation.ehouse.present.HouseFamilyOrRenterIdentityContract;

import dagger.Module;
import dagger.Provides;

/**
 * 家属或租客认证页的依赖：房屋与身份
 */
@Module
public class HouseFamilyOrRenterIdentityModule {
    private final HouseFamilyOrRenterIdentityContract.View mView;
    private final String mBuildId;
    private final String mReviewType;

    public HouseFamilyOrRenterIdentityModule(HouseFamilyOrRenterIdentityContract.View view, String buildId, String reviewType) {
        mView = view;
        mBuildId = buildId;
        mReviewType = reviewType;
    }

    @Provides
    HouseFamilyOrRenterIdentityContract.View view() {
        return mView;
    }

    /**
     * The method is unscoped, so every injection gets a fresh use case; both strings are passed
     * through unchanged and in that order.
     */
    @Provides
    IdentityHouseFamilyOrRenterCase houseFamilyOrRenterCase() {
        return new IdentityHouseFamilyOrRenterCase(mBuildId, mReviewType);
    }
}
