/*
 * Hosts TransactionRecordFragment in the fl_container frame beneath a top bar. The bar's back icon
 * finishes the activity, and its title is set to fixed text. onCreate inflates the layout, binds
 * the view fields with ButterKnife, sets up the bar and then commits a fragment transaction.
 */
package com.evritor.community.wallet;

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
import com.evritor.community.wallet.fragment.TransactionRecordFragment;
import com.onecloudmall.wende.client.R;

public class TransactionRecordActivity extends BaseSwipBackAppCompatActivity {
    /**
     * Of these bound bar views, only the back icon and the title are used in this class.
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.img_more_action_bar_top)
    ImageView mImgMoreActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;

    @BindView(R.id.have_message)
    ImageView mHaveMessage;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView mImgShoppingTrolleyActionBarTop;
    @BindView(R.id.img_share_action_bar_top)
    ImageView mImgShareActionBarTop;
    @BindView(R.id.img_delete_action_bar_top)
    ImageView mImgDeleteActionBarTop;
    @BindView(R.id.tv_save_action_bar_top)
    TextView mTvSaveActionBarTop;
    @BindView(R.id.tv_more_action_bar_top)
    TextView mTvMoreActionBarTop;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView mTvSubscribeActionBarTop;
    @BindView(R.id.tv_invite_action_bar_top)
    TextView mTvInviteActionBarTop;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView mTvNumberTrolleyActionBarTop;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record_activity);
        // Binding has to follow setContentView so the ids resolve, and precede initTopBar, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initTopBar();
        FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.fl_container);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ts = fm.beginTransaction();
        // replace removes any fragment the container already holds before adding a new
        // TransactionRecordFragment, so the frame shows just this one.
        ts.replace(R.id.fl_container,new TransactionRecordFragment());
        ts.commit();
    }

    private void initTopBar() {
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is fixed text rather than a string resource.
        mTvTitleActionBarTop.setText("交易记录");
    }
}
