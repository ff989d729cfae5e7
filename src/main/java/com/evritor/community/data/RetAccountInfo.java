/*
 * Wraps an account response: RetBase supplies code and describe, and the nested AccountInfo holds
 * the system account, phone and two email strings. The constructor passes the tag "AccountInfo" to
 * RetBase, so the inherited print and AccountInfo's own print both use that same tag. Every
 * account field has a setter, so the holder can be changed after a response arrives.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * 账号信息
 */
public class RetAccountInfo extends RetBase {
    private AccountInfo accountInfo;

    public RetAccountInfo() {
        super("AccountInfo");
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public static class AccountInfo implements Serializable {
        private String sysAccount;
        private String tel;
        private String pEmail;
        private String cEmail;

        public String getSysAccount() {
            return sysAccount;
        }

        public void setSysAccount(String sysAccount) {
            this.sysAccount = sysAccount;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPEmail() {
            return pEmail;
        }

        public void setPEmail(String pEmail) {
            this.pEmail = pEmail;
        }

        public String getCEmail() {
            return cEmail;
        }

        public void setCEmail(String cEmail) {
            this.cEmail = cEmail;
        }

        /**
         * Writes all four account fields; string concatenation turns any null one into the text
         * "null".
         */
        public void print() {
            LogUtils.d("AccountInfo", "sysAccount:" + sysAccount + ",tel:" + tel + ",pEmail:" + pEmail + ",cEmail:" + cEmail);
        }
    }
}
