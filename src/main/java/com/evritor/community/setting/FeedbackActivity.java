/*
 * Reuses the PassCodeHelpActivity screen unchanged and only replaces the text of its title view.
 */
package com.evritor.community.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.evritor.community.home.PassCodeHelpActivity;
import com.onecloudmall.wende.client.R;

/**
 * 意见反馈：即 PassCodeHelpActivity 的反馈页，只换标题
 */
public class FeedbackActivity extends PassCodeHelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the lookup below, since findViewById finds tv_title only after the
        // parent has set a content view.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
    }
}
