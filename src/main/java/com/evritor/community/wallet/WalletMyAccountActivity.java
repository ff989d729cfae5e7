/*
 * Shows the wallet account screen: a balance that can be masked or revealed, and a swipeable stack
 * of bank cards with a dot indicator. onCreate binds the views with ButterKnife, sets up the title
 * bar, builds the adapter and delete dialog in initView, and only then attaches listeners in
 * initListener, which needs mAdapter and mDeleteCardAlert to exist already. Taps lead to
 * transaction records, adding a card, the wallet money screen, or, after a delete confirmation
 * dialog, the pay-code entry screen. isShowMoney is the one toggle state, and it decides what the
 * balance text shows.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.wallet.adapter.BankCardPageAdapter;
import com.evritor.community.wallet.bean.BankCardBean;
import com.evritor.community.wallet.dailogue.DoubleSelcetDailog;
import com.evritor.community.wallet.view.DotTab;
import com.evritor.community.wallet.view.cardPageView.CardPageViewLeftMove;
import com.evritor.community.wallet.view.cardPageView.QuickCardHorizonSkipAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的账户 - 我的钱包里面的功能
 * 我的账户里面有 - 自己钱包的信息
 * 银行卡的信息
 */

public class WalletMyAccountActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "WalletMyAccountActivity";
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
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_hide_or_show)
    ImageView mIvHideOrShow;
    @BindView(R.id.tv_add_bank_card)
    TextView mTvAddBankCard;
    @BindView(R.id.bank_card_page)
    CardPageViewLeftMove mBankCardPage;
    @BindView(R.id.dot_tab)
    DotTab mDotTab;
    @BindView(R.id.fl_money_top)
    FrameLayout mFlMoneyTop;

    /**
     * Starts false, so the first tap on the eye icon reveals the balance; showOrHideMoney flips it
     * on every tap.
     */
    private boolean isShowMoney = false;
    /**
     * Created once in initView and reused for every delete request; its OK and dismiss listeners
     * are set in initListener.
     */
    private DoubleSelcetDailog mDeleteCardAlert;
    /**
     * Shown as is after the currency sign when the balance is revealed.
     */
    private String moneyNo; //这里是余额
    /**
     * Created in initView and read later by initListener and the dialog's cancel handler.
     */
    private BankCardPageAdapter mAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_my_account);
        // Must run before the init methods, because they use the @BindView fields.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        // Runs after initView because it registers listeners on mAdapter and mDeleteCardAlert,
        // which would still be null before it.
        initListener();
    }

    private void initView () {

        //1. 绑定数据
        mAdapter = new BankCardPageAdapter(this, generateBankList());
        mBankCardPage.setAdapter(mAdapter);
        mBankCardPage.setPlayMode(1);

        //2. 绑定dot_tab
        final DotTab dotTab = (DotTab) findViewById(R.id.dot_tab);
        // One dot per card, so the six entries from generateBankList give six dots.
        dotTab.generateDots(mAdapter.getCount());
        // Keeps the dot indicator in step with the card on top: each time the adapter reports a
        // new top position, that dot is highlighted.
        mAdapter.setOnItemSelectListener(new QuickCardHorizonSkipAdapter.OnTopItemChangeListener() {
            @Override
            public void refreshTopPosion (int topPosition) {
                dotTab.setPositionDotOnclick(topPosition);
            }
        });

        //3. 创建dailog
        mDeleteCardAlert = new DoubleSelcetDailog(this);
        mDeleteCardAlert.setAlertText("是否要解除尾号银行卡的绑定");
    }



    /**
     * Returns six fixed entries in insertion order; the adapter shows them in this order, and
     * their count sets the number of dots.
     */
    private Collection<? extends BankCardBean> generateBankList () {
        List<BankCardBean> list = new ArrayList<>();
        list.add(new BankCardBean("中国银行", "5645", "储蓄卡"));
        list.add(new BankCardBean("招商银行", "5645", "储蓄卡"));
        list.add(new BankCardBean("建设银行", "5645", "储蓄卡"));
        list.add(new BankCardBean("农业银行", "5645", "储蓄卡"));
        list.add(new BankCardBean("光大银行", "5645", "储蓄卡"));
        list.add(new BankCardBean("民生银行", "5645", "储蓄卡"));
        return list;
    }

    /**
     * Looks the top-bar views up by id, and turns the subscribe-slot text view into a visible link
     * to the transaction records screen.
     */
    private void initTitleBar () {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_action_bar_top);
        ImageView btn_back = (ImageView) findViewById(R.id.img_back_action_bar_top);
        TextView tvRight = (TextView) findViewById(R.id.tv_subscribe_action_bar_top);
        tv_title.setText(getResources().getString(R.string.wallet_tile_my_account));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });

        //右侧按钮 - 跳转到交易记录中去
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("交易记录");
        tvRight.setTextColor(Color.parseColor("#444444"));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                startActivity(new Intent(WalletMyAccountActivity.this, TransactionRecordActivity.class));
            }
        });

    }


    private void initListener () {

        //1.  监听是否显示 余额
        mIvHideOrShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                showOrHideMoney();
            }
        });

        //2. 监听是否添加
        mTvAddBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                //跳转到 添加银行卡的页面中去
                startActivity(new Intent(WalletMyAccountActivity.this, AddBankCardActivity.class));
            }
        });

        //3. 监听是否删除卡片
        mAdapter.setOnDeleteCardListener(new BankCardPageAdapter.OnDeleteCardListener() {
            @Override
            public void onClick (int position, View convertView, ViewGroup parent, ArrayList<BankCardBean> data) {
                Log.d(TAG, "onClick: position  触发删除操作");
                mDeleteCardAlert.showAtCenter(WalletMyAccountActivity.this);
                BankCardBean bean = data.get(position);
                Log.d(TAG, "onClick: " + bean.getBankName());
            }
        });

        //4. 绑定 删除 解除绑定事件
        mDeleteCardAlert.setOkOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Log.d(TAG, "onClick: 选择解除银行卡绑定");
                //跳转到输入支付密码的界面
                Intent intent = new Intent(WalletMyAccountActivity.this, WalletEnterPayCodeActivity.class);
                intent.putExtra("intent_title_string", "解绑银行卡");
                startActivity(intent);
            }
        });
        // On cancel, the adapter's delete controls are hidden again, so the cards return to normal
        // display.
        mDeleteCardAlert.setOnDissmissListener(new DoubleSelcetDailog.OnCancelClickListener() {
            @Override
            public void onClick () {
                Log.d(TAG, "onClick: 取消解除银行卡绑定");
                mAdapter.showDeleteCard(false);
            }
        });

        //5. 绑定 跳转到钱包 - 在钱包里面
        mFlMoneyTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                startActivity(new Intent(WalletMyAccountActivity.this, WalletMoneyGateActivity.class));
            }
        });

    }

    /**
     * Flips between masked and revealed balance: with isShowMoney false, a tap sets the visible
     * icon and the text "¥" plus moneyNo and sets the flag true; the next tap restores "****" and
     * the hidden icon.
     */
    private void showOrHideMoney () {
        if (isShowMoney) { //隐藏
            mIvHideOrShow.setImageResource(R.drawable.icon_invisable_money_wallet);
            mTvMoney.setText("****");
            isShowMoney = false;
        } else {
            mIvHideOrShow.setImageResource(R.drawable.icon_visable_money_wallet);
            mTvMoney.setText("¥" + moneyNo);
            isShowMoney = true;
        }
    }
}
