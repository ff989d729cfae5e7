/*
 * Shows the wallet's real-name screen. Tapping the upload row opens UploadIDCardActivity for a
 * result, and a successful result's data Uri is kept in idCardPhoto.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

/**
 * 钱包实名认证:进入上传身份证
 */
public class RealNameAuthenticationActivity extends BaseSwipBackAppCompatActivity {
    /**
     * Request code that ties the upload screen's result back to onActivityResult.
     */
    private static final int REQUEST_UPLOAD = 1;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.ll_upload_id_card)
    LinearLayout ll_upload_id_card;
    /** 上传身份证页带回的照片地址 */
    Uri idCardPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, so the bound views exist.
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        tvTitle.setText("实名认证");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_upload_id_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(RealNameAuthenticationActivity.this, UploadIDCardActivity.class), REQUEST_UPLOAD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave idCardPhoto unchanged.
        if (requestCode == REQUEST_UPLOAD && resultCode == RESULT_OK) {
            idCardPhoto = data.getData();
        }
    }
}
