/*
 * Holds a list of IdentityInfo code and value pairs; the constructor passes Identity to RetBase,
 * and getList and setList read and replace the mList field.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 可认证的身份类型列表
 */
public class RetIdentity extends RetBase {
    private List<IdentityInfo> mList;

    public RetIdentity() {
        super("Identity");
    }

    public List<IdentityInfo> getList() {
        return mList;
    }

    public void setList(List<IdentityInfo> list) {
        mList = list;
    }

    /**
     * Both strings have getters only, so they are filled by reflection or deserialization.
     */
    public static class IdentityInfo implements Serializable {
        private String code;
        private String val;

        public String getCode() {
            return code;
        }

        public String getVal() {
            return val;
        }
    }
}
