/*
 * Same signed token and no-op parsing as the banner request, but sent to the modules endpoint.
 */
package com.evritor.community.individuation.mct.element;

import com.evritor.community.utils.ConfigUtils;

/**
 * 服务页的企业服务与个人服务模块
 */
public class MctModuleElement extends MctBannerElement {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/getMctModules";
    }
}
