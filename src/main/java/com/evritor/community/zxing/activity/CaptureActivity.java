// Stand-in for the camera QR scanner (needs a device): it scans nothing; a test hands it a code through handleDecode.
package com.evritor.community.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

/**
 * 扫一扫:链接用网页打开,其它内容显示未识别
 */
public class CaptureActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "CaptureActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText("扫一扫");
        // The shared action-bar back icon is made visible and set to close this screen.
        ImageView imgBack = (ImageView) findViewById(R.id.img_back_action_bar_top);
        ViewUtil.visiable(imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Takes a decoded code: text starting with http opens in HtmlActivity and this screen closes.
     * Anything else, including null or empty, opens NotFindContentActivity with request code 0
     * while this screen stays.
     */
    public void handleDecode(String result) {
        LogUtils.i(TAG, "扫描结果:" + result);
        // A plain prefix check, so both http and https links pass, as does any text that starts
        // with those four letters.
        if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtra("key_home_detail_url", result);
            startActivity(intent);
            finish();
        } else {
            // Started for result so onActivityResult can decide whether this screen closes too.
            startActivityForResult(new Intent(this, NotFindContentActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 未识别页点返回(结果1)时一并关闭,点"再扫一次"则留在扫描页
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }
}
