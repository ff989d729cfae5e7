/*
 * Shows one transaction's details. After the layout is set and its views are bound, it fills a
 * list container with four label/value rows built from a small row layout. Each row is inflated on
 * its own and appended, so the rows appear in the order they are added.
 */
package com.evritor.community.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransactionRecordDetailActivity extends BaseSwipBackAppCompatActivity {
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
    @BindView(R.id.iv_head_icon)
    CircleImageView mIvHeadIcon;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record_detail);
        // Binding must follow setContentView, since the bound views are looked up in the content
        // just set; initView below relies on mLlContainer being bound.
        ButterKnife.bind(this);
        // initTopBar adds no behaviour, so the top bar stays as the layout defines it.
        initTopBar();
        initView();
    }

    private void initTopBar() {

    }

    /**
     * The rows are labelled current status, receipt time, transaction number and remark, and each
     * gets the same info text; calling this a second time would append a second set of four rows.
     */
    private void initView() {
        View lineView1 = generateDetailView("当前状态", "sdfasdfas");
        View lineView2 = generateDetailView("收款时间", "sdfasdfas");
        View lineView3 = generateDetailView("交易单号", "sdfasdfas");
        View lineView4 = generateDetailView("备注", "sdfasdfas");
        mLlContainer.addView(lineView1);
        mLlContainer.addView(lineView2);
        mLlContainer.addView(lineView3);
        mLlContainer.addView(lineView4);
    }

    private View generateDetailView(String itemTile, String itemInfo){
        // Inflating with a null parent means the row root's own layout attributes are not applied;
        // addView then gives the row the container's default layout params.
        View item = View.inflate(this,R.layout.layout_transaction_info_detail,null);
        // Both ids must exist in the row layout; otherwise findViewById returns null and setText
        // below throws NullPointerException.
        TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
        TextView tvInfo = (TextView) item.findViewById(R.id.tv_info);
        tvTitle.setText(itemTile);
        tvInfo.setText(itemInfo);
        return item;
    }
}
