// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim): no IM service here; only what this app calls.
package com.alibaba.mobileim;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.conversation.EServiceContact;

public class YWIMKit {
    private static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";
    final String userId, appKey;
    private View customView;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public void showCustomView(View view) {
        customView = view;
    }

    public void hideCustomView() {
        customView = null;
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(ACTION_CHATTING).putExtra("userId", userId).putExtra("appKey", appKey)
                .putExtra("contactId", contact.userId).putExtra("groupId", contact.groupId);
    }
}
