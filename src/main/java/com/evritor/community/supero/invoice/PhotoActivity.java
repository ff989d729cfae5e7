/*
 * Full-screen viewer for an invoice image: it loads the location passed under key_code_invoice_img
 * with Glide and closes when the image is tapped.
 */
package com.evritor.community.supero.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

/**
 * 查看发票大图,点击图片关闭
 */
public class PhotoActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ImageView ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        // The launching intent must supply that extra; Glide loads the image asynchronously into
        // the view once the layout is set.
        Glide.with(this).load(getIntent().getStringExtra("key_code_invoice_img")).into(ivPhoto);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
