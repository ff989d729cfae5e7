/*
 * Hosts the shared-space screen: once the layout is set, it creates a new ShareSpaceFragment and
 * places it in the fl_container view, which holds all of the screen's content.
 */
package com.evritor.community.supero.sharespace;

import android.os.Bundle;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

/**
 * 共享空间主界面
 */

public class ShareSpaceActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "ShareSpaceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space);
        // initData has to come after setContentView, because addFragment targets a container
        // inside that layout.
        initData();
    }

    private void initData() {
        ShareSpaceFragment shareSpaceFragment = ShareSpaceFragment.newInstance();
        addFragment(R.id.fl_container, shareSpaceFragment);
    }
}
