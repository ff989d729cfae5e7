/*
 * Shows the result screen after a bank card is added and offers two ways on: back to the home
 * screen, or on to add another card. onCreate sets the layout and binds the annotated fields
 * before it wires the top bar and the two buttons. That order matters, because both setup methods
 * dereference bound fields.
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
import com.evritor.community.home.HomeActivity;
import com.onecloudmall.wende.client.R;

public class AddBankCardSuccessActivity extends BaseSwipBackAppCompatActivity {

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
    @BindView(R.id.tv_continue_add_card)
    TextView mTvContinueAddCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_success);
        // Must follow setContentView, because binding looks up the ids in the content view that
        // call installs.
        ButterKnife.bind(this);
        initTopBar();
        initListener();
    }

    private void initTopBar() {
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen and returns to whichever activity started it.
                finish();
            }
        });
        mTvTitleActionBarTop.setText("绑卡结果");
    }

    private void initListener(){
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBankCardSuccessActivity.this,HomeActivity.class);
                // With CLEAR_TOP, if a HomeActivity is already in the task, every activity above
                // it, this one included, is finished and that instance comes to the front. If none
                // is there, a new one starts on top and this screen stays in the stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        mTvContinueAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBankCardSuccessActivity.this,AddBankCardActivity.class);
                // The same flag unwinds to an existing AddBankCardActivity, if one is in the task,
                // and closes this screen and the steps in between, so the user returns to the form
                // instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
