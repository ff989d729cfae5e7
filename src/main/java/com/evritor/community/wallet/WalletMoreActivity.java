/*
 * Shows the wallet "more" menu: a title bar and four row layouts, each given a click listener.
 * onCreate inflates the layout, binds the fields through WalletMoreActivity_ViewBinding, sets the
 * title from a string resource and then attaches the listeners. The back icon closes the screen.
 * Tapping the real-name row opens RealNameAuthenticationActivity.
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
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

/**
 * All fields this class binds are package-private so that the binding class in the same package
 * can assign them.
 */
public class WalletMoreActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "DredgeWalletActivity";

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @BindView(R.id.ll_real_name_authentication)
    LinearLayout ll_real_name_authentication;   //实名认证
    @BindView(R.id.ll_modification_password)
    LinearLayout ll_modification_password;      //修改支付密码
    @BindView(R.id.ll_forgot_password)
    LinearLayout ll_forgot_password;            //忘记支付密码
    @BindView(R.id.ll_without_code_pay)
    LinearLayout ll_without_code_pay;            //无码支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_more);
        // The bind has to come before initView and initEvent, because both methods dereference the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        // The title text comes from the wallet_more string resource through the project's own
        // Utils helper, not ButterKnife's class of the same name.
        tvTitle.setText(Utils.getString(R.string.wallet_more));
    }


    private void initEvent() {
        // A tap on the back icon ends this activity.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_real_name_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the real-name screen with an explicit intent; this screen stays underneath
                // it on the back stack.
                Intent intent = new Intent(WalletMoreActivity.this,RealNameAuthenticationActivity.class);
                startActivity(intent);
            }
        });
        ll_modification_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_without_code_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
