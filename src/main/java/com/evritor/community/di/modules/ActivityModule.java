/*
 * Dagger module that hands the Activity given at construction to any graph that needs an Activity.
 */
package com.evritor.community.di.modules;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * 提供当前页面
 */
@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the one stored instance on every call.
     */
    @Provides
    Activity activity() {
        return mActivity;
    }
}
