/*
 * Dagger component for the notice list, built from an ApplicationComponent and ActivityModule
 * only.
 */
package com.evritor.community.di.components;

import com.evritor.community.di.modules.ActivityModule;
import com.evritor.community.notice.NoticeListFragment;

import dagger.Component;

/**
 * 公告列表页
 */
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface NoticeComponet {
    void inject(NoticeListFragment fragment);
}
