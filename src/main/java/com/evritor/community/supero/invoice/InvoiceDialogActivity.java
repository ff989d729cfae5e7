/*
 * Shows a small message screen whose content depends on the key_code_show_flag extra. onCreate
 * binds the views, reads the flag, sets the texts and then wires the button, so initView always
 * sees the flag already read. The PaymentCodeActivity flag shows a confirm button and a bar-code
 * tip with the result content hidden; any other flag hides the button and both texts.
 */
package com.evritor.community.supero.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class InvoiceDialogActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "ReserveDeskActivity";

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_payment_result)
    TextView tv_payment_result;
    @BindView(R.id.tv_payment_success_result_content)
    TextView tv_payment_success_result_content;
    //显示弹窗的页面
    private String showFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_dialog);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("key_code_show_flag")) {
            showFlag = intent.getStringExtra("key_code_show_flag");
        }
    }

    private void initView() {
        // Only the PaymentCodeActivity value is matched; every other value falls to default and
        // leaves the screen with no visible button or text.
        switch (showFlag) {
            case "PaymentCodeActivity":
                ViewUtil.invisible(tv_payment_success_result_content);
                btn_submit.setText(Utils.getString(R.string.wallet_confirm));
                tv_payment_result.setText(Utils.getString(R.string.bar_code_tip));
                break;
            default:
                ViewUtil.invisible(btn_submit);
                ViewUtil.invisible(tv_payment_result);
                ViewUtil.invisible(tv_payment_success_result_content);
        }

    }

    private void initEvent() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 103 tells the caller the confirm button was pressed; leaving by back
                // or swipe returns no such code.
                setResult(103);
                finish();
            }
        });

    }


}
