package com.evritor.community.yunwang;

/**
 * 云旺客服登录管理(替身)：退出即标记未登录
 */
public class LoginSampleHelper {
    private static final LoginSampleHelper instance = new LoginSampleHelper();

    public static LoginSampleHelper getInstance() {
        return instance;
    }

    public void loginOut_Sample() {
        GetIMLoginData.getInstance().setImIsLoginSuccess(false);
    }
}
