/*
 * Fragment base that builds a fresh Dagger notice component on each call, wired with an empty
 * application component and an activity module around the host activity, then casts it to the
 * requested type.
 */
package com.evritor.community.notice;

import com.evritor.community.BaseFragment;
import com.evritor.community.di.components.ApplicationComponent;
import com.evritor.community.di.components.DaggerNoticeComponet;
import com.evritor.community.di.modules.ActivityModule;

/**
 * 公告页的基类：为页面建依赖注入组件
 */
public abstract class NoticeBaseFragment extends BaseFragment {
    protected <C> C getComponet(Class<C> componentType) {
        // cast throws ClassCastException when the built component does not implement the requested
        // type.
        return componentType.cast(DaggerNoticeComponet.builder()
                .applicationComponent(new ApplicationComponent() {
                })
                .activityModule(new ActivityModule(getActivity()))
                .build());
    }
}
