/*
 * Fills in the TYPE extra before the inherited rate screen starts, so SubscribeRateActivity gets
 * "repair" or "cmplain" as chosen by key_is_repair_comment.
 */
package com.evritor.community.repair;

import android.os.Bundle;

import com.evritor.community.personal.SubscribeRateActivity;

/**
 * 报修/投诉评价界面：详情页以 key_is_repair_comment 打开，评价类型(TYPE)按报修("repair")给出，显示评价项
 */
public class RepairCommentActivity extends SubscribeRateActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A TYPE already set by the caller wins, and a missing flag defaults to true, which gives
        // "repair".
        if (!getIntent().hasExtra("TYPE")) {
            getIntent().putExtra("TYPE", getIntent().getBooleanExtra("key_is_repair_comment", true) ? "repair" : "cmplain");
        }
        // Called only after the extra is written, so the parent's onCreate already sees it.
        super.onCreate(savedInstanceState);
    }
}
