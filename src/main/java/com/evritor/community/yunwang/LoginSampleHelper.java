/*
 * Singleton around the IM SDK. login_Sample gets a kit for the user id and app key, then logs in
 * with the caller's callback. loginOut_Sample logs out the most recent kit and clears
 * GetIMLoginData's success flag.
 */
package com.evritor.community.yunwang;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.evritor.community.utils.ConfigUtils;

/**
 * 云旺客服登录管理：以客服登录信息登录IM，退出时登出并标记未登录
 */
public class LoginSampleHelper {
    private static final LoginSampleHelper instance = new LoginSampleHelper();
    private YWIMKit mIMKit;

    public static LoginSampleHelper getInstance() {
        return instance;
    }

    public void login_Sample(String userId, String password, IWxCallback callback) {
        // Each login replaces the stored kit, so logout acts only on the one from the latest
        // login.
        mIMKit = YWAPI.getIMKitInstance(userId, ConfigUtils.YUN_WANG_APP_KEY);
        mIMKit.getLoginService().login(YWLoginParam.createLoginParam(userId, password), callback);
    }

    public void loginOut_Sample() {
        if (mIMKit != null) {
            // Logout is sent with no callback; the flag below is cleared right away, without
            // waiting for the SDK.
            mIMKit.getLoginService().logout(null);
        }
        // Runs even when no login ever happened, so the flag is false after every call.
        GetIMLoginData.getInstance().setImIsLoginSuccess(false);
    }
}
