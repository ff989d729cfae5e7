/*
 * Shows a full-screen list of banks under the title 全部银行 and shows the tapped bank's name in a
 * centred toast; the back icon closes the screen. onCreate binds the views and then sets up the
 * top bar, the list and the click listener in that order. Those later steps read bound fields, so
 * binding must come first.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.wallet.adapter.BankListAdapter;
import com.evritor.community.wallet.bean.BankNameBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class SelectBankActivity extends BaseSwipBackAppCompatActivity {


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
    @BindView(R.id.bank_list)
    RecyclerView mBankList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);
        initTopbar();
        initView();
        initListener();

    }

    private void initTopbar() {
        mTvTitleActionBarTop.setText("全部银行");
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {

        mBankList.setLayoutManager(new LinearLayoutManager(this));
        // Uses the same bank list source as the payment-code popup, but here no header row is
        // added, so the adapter's positions line up with its data list.
        List<BankNameBean> list = BankListAdapter.generateBankList();
        BankListAdapter adapter = new BankListAdapter(list);
        mBankList.setAdapter(adapter);

    }

    private void initListener() {
        // Attached to the RecyclerView as an item-touch listener rather than set on the adapter;
        // it receives the adapter and the tapped position.
        mBankList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // With no header rows, i indexes getData() directly. The null check skips a
                // missing entry instead of failing on getBankName.
                BankNameBean bean = (BankNameBean) baseQuickAdapter.getData().get(i);
                if (bean != null) {
                    ToastUtil.shwoCenterToast(SelectBankActivity.this,bean.getBankName());
                }
            }
        });
    }

}
