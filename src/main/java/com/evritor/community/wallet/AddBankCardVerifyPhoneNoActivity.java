/*
 * Shows a one-field code entry step in the add-bank-card flow and moves on to the result screen.
 * onCreate sets the layout and binds the fields, then sets up the top bar, the view and the
 * listeners, in that order. In this code a text watcher on the input field turns the OK button on
 * and off. The OK click starts the result screen without reading the entered text.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class AddBankCardVerifyPhoneNoActivity extends BaseSwipBackAppCompatActivity {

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
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.et_info_input)
    EditText mEtInfoInput;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_verify_phone);
        // Binding must come after setContentView so the ids can be found in the installed layout.
        ButterKnife.bind(this);
        initTopBar();
        initView();
        initListener();
    }

    private void initTopBar() {
        mTvTitleActionBarTop.setText("验证手机号");
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here returns to the previous step without carrying any entered text
                // back.
                finish();
            }
        });
    }

    private void initView() {

    }

    private void initListener() {
        // Only afterTextChanged does any work; it runs after every edit, including pastes and
        // deletions.
        mEtInfoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the characters: at 5 characters OK stays
                // disabled, at 6 it is enabled, and a 7th disables it again. Until the first edit,
                // OK keeps whatever enabled state the layout gives it.
                if (s.length() == 6) {
                    mTvOk.setEnabled(true);
                } else {
                    mTvOk.setEnabled(false);
                }
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so it stays in the back stack under the result
                // screen.
                startActivity(new Intent(AddBankCardVerifyPhoneNoActivity.this,AddBankCardSuccessActivity.class));
            }
        });
    }



}
