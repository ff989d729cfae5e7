/*
 * Lets the user switch the app between Simplified Chinese and English. Each of the two text rows
 * calls setLanguage with a fixed Locale. setLanguage rewrites the application-wide resource
 * configuration, has LanguageUtils apply its settings, and closes the screen. The back button only
 * finishes.
 */
package com.evritor.community.setting;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.LanguageUtils;
import com.onecloudmall.wende.client.R;

import java.util.Locale;

/**
 * 多语言：选择中文或英文
 */
public class LanguageActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        ((TextView) findViewById(R.id.tv_title)).setText("多语言");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_zh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks Simplified Chinese, not the generic Chinese locale.
                setLanguage(Locale.SIMPLIFIED_CHINESE);
            }
        });
        findViewById(R.id.tv_en).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLanguage(Locale.ENGLISH);
            }
        });
    }

    private void setLanguage(Locale locale) {
        // Uses the application context's Resources so the change reaches beyond this activity,
        // which finishes right after.
        Resources res = getApplicationContext().getResources();
        Configuration config = res.getConfiguration();
        // Changes the Configuration object that getConfiguration returned and then pushes it back,
        // keeping the current display metrics unchanged.
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        // Called only after updateConfiguration, so the new locale is already in place when
        // LanguageUtils runs.
        LanguageUtils.initLanguage(getApplicationContext());
        finish();
    }
}
