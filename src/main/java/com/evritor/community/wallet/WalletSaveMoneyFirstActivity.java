/*
 * Shows the top-up screen: a back arrow, a title, and an OK button that opens one of two popups.
 * onCreate binds the views, then sets up the top bar, then creates the bank-selection window, the
 * insufficient-balance notice and the pay-code input window in initView, and finally wires the OK
 * button in initListener, which needs those popups to exist. The OK handler keeps its own tap
 * counter and picks the popup from it.
 */
package com.evritor.community.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.wallet.dailogue.BankSelectWindow;
import com.evritor.community.wallet.dailogue.ConfirmDailogue;
import com.evritor.community.wallet.dailogue.WalletPayCodeInputWindow;
import com.onecloudmall.wende.client.R;

public class WalletSaveMoneyFirstActivity extends BaseSwipBackAppCompatActivity {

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
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    private BankSelectWindow mBankSelectWindow;
    /**
     * Reused notice; its text is set again on each tap that shows it.
     */
    private ConfirmDailogue mMoneyNotEnough;
    private WalletPayCodeInputWindow mWalletPayCodeInputWindow;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_save_money_first);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it uses the bound back and title views.
        initTopBar();
        initView();
        // Last, because its handler reads mWalletPayCodeInputWindow and mMoneyNotEnough.
        initListener();
    }

    private void initTopBar () {
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });
        mTvTitleActionBarTop.setText("充值");
    }

    private void initView () {

        //各种创建弹窗的
        mBankSelectWindow = new BankSelectWindow(this);
        mMoneyNotEnough = new ConfirmDailogue(this);
        //输入密码的弹窗
        mWalletPayCodeInputWindow = new WalletPayCodeInputWindow(this);

    }

    private void initListener () {

        //1. 弹出输入密码窗口  测试用
        mTvOk.setOnClickListener(new View.OnClickListener() {
            // count belongs to this listener instance and keeps its value between taps: 0 opens
            // the pay-code window, 1 opens the balance notice.
            int count = 0; //测试用的值 - 如果是0 进入输入密码 如果是1 进入欠费提醒
            @Override
            public void onClick (View v) {
                // Values 2 to 4 match no case and show nothing, and reaching 5 after the increment
                // resets to 0, so taps cycle: pay-code, notice, then three silent taps.
                switch (count) {
                    case 0:
                        mWalletPayCodeInputWindow.showAtBottom(WalletSaveMoneyFirstActivity.this);
                        break;
                    case 1:
                        mMoneyNotEnough.setText("您的银行卡可用余额不足，请核实后再试");
                        mMoneyNotEnough.showAtCenter(WalletSaveMoneyFirstActivity.this);
                        break;
                }
                count++;
                if (count == 5) {
                    count = 0;
                }
            }
        });

    }
}
