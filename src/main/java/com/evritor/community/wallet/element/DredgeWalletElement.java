/*
 * Request descriptor that posts a real name and ID card number, together with the session token,
 * as signed parameters to the wallet-opening endpoint.
 */
package com.evritor.community.wallet.element;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 开通钱包:实名信息提交银行核验
 */
public class DredgeWalletElement extends BaseElement {
    private String mName;
    private String mIdCard;

    /**
     * Set both values before the request is built; generateParams reads the fields at that time.
     */
    public void setParams(String name, String idCard) {
        mName = name;
        mIdCard = idCard;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/wallet/dredgeWallet";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Arguments alternate key and value; name and ID number are sent exactly as given, with no
        // trimming or format check here.
        return signedParams("realName", mName, "idCard", mIdCard, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
