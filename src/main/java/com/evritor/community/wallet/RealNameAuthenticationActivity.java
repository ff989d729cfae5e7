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
import com.onecloudmall.wende.client.R;

/**
 * 钱包实名认证:进入上传身份证
 */
public class RealNameAuthenticationActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.ll_upload_id_card)
    LinearLayout ll_upload_id_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        tvTitle.setText("实名认证");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The upload page is opened with startActivity, not for a result, so the photo address
        // that page returns is not received here.
        ll_upload_id_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RealNameAuthenticationActivity.this, UploadIDCardActivity.class));
            }
        });
    }
}
