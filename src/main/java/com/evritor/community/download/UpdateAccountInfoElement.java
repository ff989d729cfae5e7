/*
 * Sends an account change for one user. setFixedParams stores the user id, setParams stores the
 * account, phone and two email values, and generateParams sends them with the cached token.
 * parseResponse fills a new RetUpdatePersonalInfo through parseRet, and getRet returns it until
 * clear resets it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 修改账号信息：账号、手机、个人邮箱、企业邮箱，只填要改的一项
 */
public class UpdateAccountInfoElement extends BaseElement {
    private String mUserId;
    private String mSysAccount;
    private String mTel;
    private String mPEmail;
    private String mCEmail;
    private RetUpdatePersonalInfo mRet;

    /**
     * Only the user id is kept; the token parameter is not stored, and the request uses
     * CacheUtils.getToken().
     */
    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String sysAccount, String tel, String pEmail, String cEmail) {
        mSysAccount = sysAccount;
        mTel = tel;
        mPEmail = pEmail;
        mCEmail = cEmail;
    }

    public RetUpdatePersonalInfo getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/updateAccountInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "userId", mUserId, "sysAccount", mSysAccount, "tel", mTel,
                "pEmail", mPEmail, "cEmail", mCEmail);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetUpdatePersonalInfo();
        parseRet(response, mRet);
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
