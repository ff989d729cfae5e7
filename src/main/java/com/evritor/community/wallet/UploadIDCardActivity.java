/*
 * Lets the user pick an ID-card photo with an image picker and returns the picker's result intent
 * unchanged, with RESULT_OK. Tapping the upload area starts the pick. A cancelled pick or an empty
 * result leaves this screen open.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

/**
 * 上传身份证:从相册选择身份证照片,选中后带回照片地址
 */
public class UploadIDCardActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "UploadIDCardActivity";
    /**
     * Request code that ties the pick intent to its result in onActivityResult.
     */
    private static final int REQUEST_PICK = 1;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.ll_upload_id_card)
    LinearLayout ll_upload_id_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_id_card);
        ButterKnife.bind(this);
        tvTitle.setText("上传身份证");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_upload_id_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled pick brings no data and keeps this screen open.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            LogUtils.i(TAG, "身份证照片:" + data.getData());
            // Passes the whole intent back, so the caller reads the chosen image URI from getData.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
