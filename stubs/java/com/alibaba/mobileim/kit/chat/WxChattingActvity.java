// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service: no IM service here; only what this app calls.
// The SDK's chat screen, plain: the contact it talks to and the custom view the app shows through YWIMKit.
package com.alibaba.mobileim.kit.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;

public class WxChattingActvity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("contactId"));
        root.addView(title);
        TextView state = new TextView(this);
        state.setText(getIntent().getBooleanExtra("loggedIn", false) ? "已连接客服" : "未登录");
        root.addView(state);
        View custom = YWAPI.getIMKitInstance(getIntent().getStringExtra("userId"), getIntent().getStringExtra("appKey")).getCustomView();
        if (custom != null) {
            if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
            root.addView(custom);
        }
        setContentView(root);
    }
}
