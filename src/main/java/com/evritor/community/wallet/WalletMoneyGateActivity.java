/*
 * Presents the wallet account screen: a title bar plus an OK button, and a balance text view that
 * is bound but not written in the shown code. onCreate inflates the layout, binds the fields
 * through WalletMoneyGateActivity_ViewBinding, and then sets up the title bar and the button
 * listener. The back icon finishes the screen. The now-visible "more" label opens
 * WalletExchangeDetailActivity, and the OK button opens WalletSaveMoneyFirstActivity.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

/**
 * Uses the BaseSwipBackAppCompatActivity base from the community package, not the ehouse base that
 * the detail screen extends.
 */
public class WalletMoneyGateActivity extends BaseSwipBackAppCompatActivity {


    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_save_action_bar_top)
    TextView mTvSaveActionBarTop;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView mTvSubscribeActionBarTop;
    @BindView(R.id.tv_more_action_bar_top)
    TextView mTvMoreActionBarTop;
    @BindView(R.id.tv_invite_action_bar_top)
    TextView mTvInviteActionBarTop;
    @BindView(R.id.img_delete_action_bar_top)
    ImageView mImgDeleteActionBarTop;
    @BindView(R.id.img_more_action_bar_top)
    ImageView mImgMoreActionBarTop;
    @BindView(R.id.have_message)
    ImageView mHaveMessage;
    @BindView(R.id.img_share_action_bar_top)
    ImageView mImgShareActionBarTop;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView mImgShoppingTrolleyActionBarTop;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView mTvNumberTrolleyActionBarTop;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_money_in_wallet)
    TextView mTvMoneyInWallet;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_money_gate);
        // Must run after setContentView and before initTopBar and initListener, because those
        // methods dereference the bound fields.
        ButterKnife.bind(this);
        initTopBar();
        initListener();
    }

    private void initListener() {
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh explicit intent, so repeated taps can stack several
                // copies of the next screen.
                Intent intent = new Intent(WalletMoneyGateActivity.this, WalletSaveMoneyFirstActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTopBar() {
        // Sets the screen title on the shared title-bar layout.
        mTvTitleActionBarTop.setText("我的账户");
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shared title-bar layout has this label as one of several optional controls; here it
        // is made visible and given the detail screen's title text.
        mTvMoreActionBarTop.setVisibility(View.VISIBLE);
        mTvMoreActionBarTop.setText("明细");

        mTvMoreActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the exchange-detail screen on top of this one; its back icon calls finish
                // and returns here.
                Intent intent = new Intent(WalletMoneyGateActivity.this, WalletExchangeDetailActivity.class);
                startActivity(intent);
            }
        });
    }
}
