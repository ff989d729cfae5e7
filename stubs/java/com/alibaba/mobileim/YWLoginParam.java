// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service: no IM service here; only what this app calls.
package com.alibaba.mobileim;

public class YWLoginParam {
    final String userId, password;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
