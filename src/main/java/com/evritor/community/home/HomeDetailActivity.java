/*
 * Passes the HOME_DATA extra it was started with back to its caller as result 1 when a matching
 * result returns, so the caller can refresh that entry.
 */
package com.evritor.community.home;

import android.content.Intent;

import com.evritor.community.pay.SelectPaymentMethodActivity;

/**
 * 首页详情：即 HtmlActivity，刷新结果(1)时带回 HOME_DATA，供列表刷新该条
 */
public class HomeDetailActivity extends HtmlActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pay-screen result counts whatever its result code; request 1 counts only with result
        // 1.
        if (getIntent().hasExtra("HOME_DATA") && (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD || requestCode == 1 && resultCode == 1)) {
            Intent intent = new Intent();
            intent.putExtra("HOME_DATA", getIntent().getSerializableExtra("HOME_DATA"));
            setResult(1, intent);
        }
    }
}
