/*
 * Hosts the pay-password entry screen. onCreate sets the layout and binds the views, then sets the
 * title from an intent extra and makes the back image close the screen. It then places a new
 * WalletEnterPayCodeFragment into the frame container. The public extra keys below are the names
 * under which a starting Intent supplies the title and bank card details.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.wallet.fragment.WalletEnterPayCodeFragment;
import com.onecloudmall.wende.client.R;

/**
 * <p>
 * 输入支付密码
 */
public class WalletEnterPayCodeActivity extends BaseSwipBackAppCompatActivity {


    private final static String TAG = "WalletEnterPayCodeActiv" ;

    // 标题文字
    public static final String INTENT_TITLE_STRING = "intent_title_string" ;

    // 银行卡号
    public static final String INTENT_WALLET_BANK_NUMBER= "intent_wallet_bank_number" ;

    // 银行卡尾4位
    public static final String INTENT_WALLET_BANK_LAST_4_NUM = "intent_wallet_bank_last_4_number";

    // Toolbar
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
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
    @BindView(R.id.tv_save_action_bar_top)
    TextView mTvSaveActionBarTop;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView mTvSubscribeActionBarTop;
    @BindView(R.id.tv_more_action_bar_top)
    TextView mTvMoreActionBarTop;
    @BindView(R.id.tv_invite_action_bar_top)
    TextView mTvInviteActionBarTop;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Holds the fragment placed by initFragment, which is the only place it is set.
     */
    private WalletEnterPayCodeFragment mWalletEnterPayCodeFragment ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_enter_pay_code);
        // Binding must follow setContentView, and initTopBar reads the bound title and back views,
        // so the order of these calls matters.
        ButterKnife.bind(this) ;
        initTopBar();
        iniData();
        initFragment();
        initListener();
    }


    /**
     * 初始化Toolbar
     */
    private void initTopBar() {
        // If the extra is absent, getStringExtra returns null and the TextView shows empty text.
        String titleString = getIntent().getStringExtra(INTENT_TITLE_STRING) ;
        mTvTitleActionBarTop.setText(titleString);
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish ends this activity, which takes the user back to the previous screen in
                // the task.
                finish();
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager() ;
        FragmentTransaction transaction = fragmentManager.beginTransaction() ;
        // A fresh fragment is created on every onCreate, including after recreation; replace
        // removes any fragment the manager restored into fl_container, so only this one remains.
        mWalletEnterPayCodeFragment = new WalletEnterPayCodeFragment() ;
        transaction.replace(R.id.fl_container,mWalletEnterPayCodeFragment);
        // commit is asynchronous: the fragment is attached when the main thread next runs pending
        // transactions, not before onCreate returns.
        transaction.commit() ;
    }

    /**
     * 初始化数据
     */
    private void iniData() {
        Intent intent = getIntent() ;
    }

    /**
     * 初始化点击监听
     */
    private void initListener() {

    }


}
