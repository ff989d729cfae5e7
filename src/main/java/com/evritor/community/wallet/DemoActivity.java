/*
 * Fills a scrolling container with tappable labels, each of which launches an activity class.
 * initView adds one such label, for WalletMyAccountActivity.
 */
package com.evritor.community.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class DemoActivity extends BaseSwipBackAppCompatActivity {


    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_scroll_view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity is instantiated only so generateButton can read its class; this instance is
        // never started or shown.
        mLlContainer.addView(generateButton(new WalletMyAccountActivity()));
    }

    private View generateButton(final Activity activity) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        // Size and margins are raw pixels (400 by 180, with 60 on each side), so the label's
        // physical size changes with screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(400, 180);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(60, 60, 60, 60);
        textView.setLayoutParams(layoutParams);
        textView.setText(activity.getClass().getSimpleName());
        textView.setBackgroundColor(getResources().getColor(R.color.yellow_alph_ripple));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launching by class makes the system create a fresh activity; the instance passed
                // in is not the one that runs.
                startActivity(new Intent(DemoActivity.this, activity.getClass()));
            }
        });
        return textView;
    }
}
