/*
 * Displays the card QR code screen. onCreate inflates the layout, sets the title from a string
 * resource and makes the back button finish the activity.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class CardQrcodeActivity extends BaseSwipBackAppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_qrcode);
        initTitleBar();
        init();
    }
    private void initTitleBar() {
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        Button btn_back = (Button)findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_card_qrcode));
        // Back only finishes this activity and sets no result for the caller.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void init(){

    }
}
