/*
 * Shows the result of a reservation that did not complete and closes on either button. The
 * "key_code_payment_result" extra picks the content: "1" shows the reservation-failed icon and
 * text, and "2" shows the insufficient-balance ones. With no extra, or with any other value,
 * neither case runs and the layout stays as inflated. initData must run before initView, since
 * initView switches on the value that initData reads.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

/**
 * 预约失败
 */

public class PaymentResultFailActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "ScratchCardActivity";
    @BindView(R.id.iv_payment_logo)
    ImageView mPaymentLogo;
    @BindView(R.id.tv_payment_result)
    TextView mPaymentResult;
    @BindView(R.id.ll_payment_fail_result)
    LinearLayout mLlResultContainer;
    @BindView(R.id.tv_payment_result_content)
    TextView mResultContent;
    @BindView(R.id.btn_submit)
    Button mBtnCommit;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Starts as "" so that the switch in initView has a non-null value even without the extra.
     */
    private String paymentResult = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Views must be bound before initView and initEvent use the annotated fields.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("key_code_payment_result")) {
            paymentResult = intent.getStringExtra("key_code_payment_result");
        }
    }

    private void initView() {
        //1预约失败，2余额不足


        switch (paymentResult) {
            case "1":
                // The result container is made visible only once a known code has been matched.
                ViewUtil.visiable(mLlResultContainer);
                mPaymentLogo.setImageResource(R.drawable.payment_fail);
                mPaymentResult.setText(Utils.getString(R.string.reserve_payment_fail));
                mResultContent.setText(Utils.getString(R.string.reserve_payment_fail_content));
                break;
            case "2":
                ViewUtil.visiable(mLlResultContainer);
                mPaymentLogo.setImageResource(R.drawable.payment_no_money);
                mPaymentResult.setText(Utils.getString(R.string.reserve_payment_no_money));
                mResultContent.setText(Utils.getString(R.string.reserve_payment_no_money_content));
                break;

        }
    }

    private void initEvent() {
        // Both the submit button and the close icon just finish this screen, with no result
        // returned.
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
