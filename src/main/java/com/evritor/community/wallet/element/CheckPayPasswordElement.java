/*
 * Request descriptor for checking the wallet pay password: it sends the MD5 hash of the stored
 * password together with the session token as signed parameters.
 */
package com.evritor.community.wallet.element;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.MD5;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 校验钱包支付密码
 */
public class CheckPayPasswordElement extends BaseElement {
    private String mPassword;

    /**
     * Call before the request is built, since generateParams hashes whatever value is stored here
     * at that moment.
     */
    public void setParams(String password) {
        mPassword = password;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/wallet/checkPayPassword";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Only the MD5 hash is sent, never the raw password; arguments alternate name and value.
        return signedParams("payPassword", MD5.getMD5(mPassword), "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
