/*
 * Confirmation screen opened after a deposit payment reports success. It only sets the title and a
 * back button that closes the screen; initView and initData do nothing. It reads no intent extras,
 * so it shows no details of the reservation.
 */
package com.evritor.community.most.flat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class FlatDepositSucceedActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flat_deposit_succeed);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        Button btn_back = (Button) this.findViewById(R.id.btn_back);
        tv_title.setText("提交成功");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlatDepositSucceedActivity.this.finish();
            }
        });
    }

    private void initView() {

    }

    private void initData() {

    }
}
