/*
 * Sends its parent's token-only parameters to the pass-code server to fetch the current QR info.
 */
package com.evritor.community.download;

import com.evritor.community.utils.ConfigUtils;

/**
 * 当前的通行证二维码
 */
public class QRInfoElement extends PassAreaElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PASS_CODE_PUSH + "/passCode/getQRInfo";
    }
}
