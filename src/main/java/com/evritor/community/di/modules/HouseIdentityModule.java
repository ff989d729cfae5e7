/*
 * Dagger module that binds the house verification page's view and the mode flag chosen by the
 * caller.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.present.HouseIdentityContract;

import dagger.Module;
import dagger.Provides;

/**
 * 房屋认证页的依赖：是认证房屋(带身份)还是添加房屋
 */
@Module
public class HouseIdentityModule {
    private final HouseIdentityContract.View mView;
    private final boolean mIsIdentityHouse;

    public HouseIdentityModule(HouseIdentityContract.View view, boolean isIdentityHouse) {
        mView = view;
        mIsIdentityHouse = isIdentityHouse;
    }

    @Provides
    HouseIdentityContract.View view() {
        return mView;
    }

    /**
     * This is an unqualified boolean binding, so every plain boolean injected through this
     * component receives this flag.
     */
    @Provides
    boolean isIdentityHouse() {
        return mIsIdentityHouse;
    }
}
