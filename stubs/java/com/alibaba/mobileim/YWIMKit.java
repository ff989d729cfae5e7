// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service: no IM service here; only what this app calls.
// Logging in takes any account the app's server handed out (a user id and a password); the chatting intent opens
// WxChattingActvity, a plain chat screen with the contact and the custom view the app shows.
package com.alibaba.mobileim;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.kit.chat.WxChattingActvity;
import com.alibaba.mobileim.login.IYWLoginService;

public class YWIMKit {
    final String userId, appKey;
    private View customView;
    private boolean loggedIn;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, IWxCallback callback) {
                loggedIn = userId.equals(param.userId) && !TextUtils.isEmpty(param.password);
                if (loggedIn) callback.onSuccess();
                else callback.onError(-1, "账号或密码为空");
            }

            @Override
            public void logout(IWxCallback callback) {
                loggedIn = false;
                if (callback != null) callback.onSuccess();
            }
        };
    }

    public void showCustomView(View view) {
        customView = view;
    }

    public void hideCustomView() {
        if (customView != null && customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
        customView = null;
    }

    /** The custom view to show on the chat screen, or null. */
    public View getCustomView() {
        return customView;
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(YWChannel.getApplication(), WxChattingActvity.class).putExtra("userId", userId).putExtra("appKey", appKey)
                .putExtra("loggedIn", loggedIn).putExtra("contactId", contact.userId).putExtra("groupId", contact.groupId);
    }
}
