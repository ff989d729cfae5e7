package com.evritor.community.di.components;

import dagger.Component;

/**
 * 应用级依赖注入组件，页面组件依赖它
 */
@Component
public interface ApplicationComponent {
}
