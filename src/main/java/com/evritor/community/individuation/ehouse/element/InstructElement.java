/*
 * Lists the access points that can be opened remotely. Everything but the URL comes from
 * MctBannerElement; the URL is switched to the getInstructList path on the pass-code push server.
 */
package com.evritor.community.individuation.ehouse.element;

import com.evritor.community.individuation.mct.element.MctBannerElement;
import com.evritor.community.utils.ConfigUtils;

/**
 * 可远程开门的门禁列表
 */
public class InstructElement extends MctBannerElement {
    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PASS_CODE_PUSH + "/passCode/getInstructList";
    }
}
