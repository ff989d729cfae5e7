/*
 * Dagger module that binds only the My House page's view, which is given at construction.
 */
package com.evritor.community.di.modules;

import com.evritor.community.individuation.ehouse.present.MyHouseContract;

import dagger.Module;
import dagger.Provides;

/**
 * 我的房屋页的依赖
 */
@Module
public class MyHouseModule {
    private final MyHouseContract.View mView;

    public MyHouseModule(MyHouseContract.View view) {
        mView = view;
    }

    @Provides
    MyHouseContract.View view() {
        return mView;
    }
}
