/*
 * Reuses its parent's token-only parameters but asks the pass-code server for the page's jump
 * target.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

/**
 * 通行码页的跳转
 */
public class PassCodeJumpElement extends PassCodeActivitiesElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PASS_CODE_PUSH + "/passCode/getJump";
    }
}
