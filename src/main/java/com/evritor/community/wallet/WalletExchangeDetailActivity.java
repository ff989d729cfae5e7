/*
 * Drives the exchange-detail screen, which shows a title bar and a vertical list of exchange
 * records. In onCreate the layout is inflated, ButterKnife.bind fills the annotated view fields
 * through the matching _ViewBinding class, and then the title bar and the list are set up in that
 * order. Both setup methods read the bound fields, so they only work after bind has run. This
 * screen is opened from the "more" label in WalletMoneyGateActivity's title bar.
 */
package com.evritor.community.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.individuation.ehouse.base.SwipBackAppCompatActivity;
import com.evritor.community.wallet.adapter.WalletExchaneListAdapter;
import com.evritor.community.wallet.bean.WalletExchangeDetialBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class WalletExchangeDetailActivity extends SwipBackAppCompatActivity {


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
    /**
     * Package-private like the other bound fields, because the binding class in this package
     * assigns it directly; making it private would stop that assignment from compiling.
     */
    @BindView(R.id.list_view)
    RecyclerView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before binding, since binding looks the views up by id in
        // the window content.
        setContentView(R.layout.activity_wallet_exchange_detail);
        // Until this call every @BindView field is null, so initTopBar and initView must come
        // after it.
        ButterKnife.bind(this);
        initTopBar();
        initView();
    }

    private void initTopBar() {
        // This title uses the same text that WalletMoneyGateActivity puts on the title-bar label
        // that opens this screen.
        mTvTitleActionBarTop.setText("明细");
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and returns to whichever screen started it.
                finish();
            }
        });


    }

    private void initView() {
        // A RecyclerView lays out no rows without a layout manager, so this is set before the
        // adapter is attached.
        mListView.setLayoutManager(new LinearLayoutManager(this));
        List<WalletExchangeDetialBean> list = new ArrayList<>();
        // The list always holds exactly ten beans built with the no-argument constructor, so the
        // adapter shows ten rows.
        for (int i = 0; i < 10; i++) {
            list.add(new WalletExchangeDetialBean());
        }
        WalletExchaneListAdapter adapter = new WalletExchaneListAdapter(list);
        mListView.setAdapter(adapter);
    }
}
