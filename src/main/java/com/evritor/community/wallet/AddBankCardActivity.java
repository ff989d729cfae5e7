/*
 * Screen where the user enters a name, phone number, card number and bank details to bind a card.
 * Every edit of the card number re-checks it: a number passing BankInfoUtil.checkBankCard fills in
 * the bank name and card type and enables commit, and otherwise those fields are cleared and
 * commit is disabled. Commit runs ordered field checks and opens the phone verification screen
 * only if they all pass. Agreement to the binding terms is a checkbox toggle held in hasAgreed.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.wallet.utils.BankInfoUtil;
import com.evritor.community.wallet.view.ContentWithSpaceEditText;
import com.evritor.community.wallet.view.WalletInfoInputView;
import com.onecloudmall.wende.client.R;

public class AddBankCardActivity extends BaseSwipBackAppCompatActivity {


    /**
     * Request code for opening the supported-bank list with startActivityForResult.
     */
    private static final int REQUEST_BANK_NAME = 100;
    /**
     * Inner inputs of the bank-name and card-type rows, filled by onCheckCard; they are set in
     * initView.
     */
    private ContentWithSpaceEditText etBankName;
    private ContentWithSpaceEditText etBankCardType;
    private ContentWithSpaceEditText mEtCardInput;

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.img_delete_action_bar_top)
    ImageView mImgDeleteActionBarTop;
    @BindView(R.id.img_share_action_bar_top)
    ImageView mImgShareActionBarTop;
    @BindView(R.id.have_message)
    ImageView mHaveMessage;
    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView mImgShoppingTrolleyActionBarTop;
    @BindView(R.id.tv_number_trolley_action_bar_top)
    TextView mTvNumberTrolleyActionBarTop;
    @BindView(R.id.img_more_action_bar_top)
    ImageView mImgMoreActionBarTop;
    @BindView(R.id.tv_more_action_bar_top)
    TextView mTvMoreActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_save_action_bar_top)
    TextView mTvSaveActionBarTop;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView mTvSubscribeActionBarTop;
    @BindView(R.id.tv_invite_action_bar_top)
    TextView mTvInviteActionBarTop;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.item_name)
    WalletInfoInputView mItemName;
    @BindView(R.id.item_phone_num)
    WalletInfoInputView mItemPhoneNum;
    @BindView(R.id.item_bank_card_num)
    WalletInfoInputView mItemBankCardNum;
    @BindView(R.id.item_bank_name)
    WalletInfoInputView mItemBankName;
    @BindView(R.id.item_bank_card_type)
    WalletInfoInputView mItemBankCardType;
    @BindView(R.id.item_credit_card_valid)
    WalletInfoInputView mItemCreditCardValid;
    @BindView(R.id.tv_support_bank_list)
    TextView mTvSupportBankList;
    @BindView(R.id.iv_check_box)
    ImageView mIvCheckBox;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * Starts false, so commit is refused until the user taps the agreement checkbox once.
     */
    private boolean hasAgreed=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Views must be bound before the init methods use them, and initView must run before
        // initListener because the card watcher writes into etBankName and etBankCardType.
        ButterKnife.bind(this);
        initTopbar();
        initView();
        initListener();

    }




    private void initTopbar() {
        mImgBackActionBarTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitleActionBarTop.setText("添加银行卡");
    }
    private void initView() {
        etBankName = mItemBankName.getEtInput();
        etBankCardType = mItemBankCardType.getEtInput();


    }
    private void initListener() {
        mEtCardInput = mItemBankCardNum.getEtInput();
        // afterTextChanged calls onCheckCard on every edit, so the bank name, card type and commit
        // state always follow the current number.
        mEtCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCheckCard();
            }
        });

        mTvSupportBankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBankCardActivity.this,SelectBankActivity.class);
                startActivityForResult(intent,REQUEST_BANK_NAME);
            }
        });
        mIvCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSelect();
            }
        });
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a passing check opens the verification screen; otherwise the user stays
                // here.
                if(checkCommitInfo()) {
                    Intent intent = new Intent(AddBankCardActivity.this,AddBankCardVerifyPhoneNoActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stops at the first failure, in this order: name, empty card number, card number format, card
     * type, credit-card expiry, agreement; returns true only when all pass.
     */
    private boolean checkCommitInfo() {
        boolean result = false;
        if(TextUtils.isEmpty(mItemName.getEtInput().getText())){
            showMessage("您还没有填写用户名");
        }else if(TextUtils.isEmpty(mItemBankCardNum.getEtInput().getText())){
            showMessage("您还没有填写银行卡号");
        }else if(!mItemBankCardNum.getEtInput().checkTextRight()){
            // invalid card number: no message shown
        }else if(TextUtils.isEmpty(mItemBankCardType.getEtInput().getText())){
            showMessage("您还没有填写银行类型");
        }else if("信用卡".equals(mItemBankCardType.getEtInput().getText().toString())&&TextUtils.isEmpty(mItemCreditCardValid.getEtInput().getText())){
            showMessage("您还没有填写信用卡有效期");
        }else if(!hasAgreed){
            showMessage("您还没有同意用户绑卡协议");
        }else{
            result = true;
        }
        return result;
    }

    private void showMessage(String message) {
        ToastUtil.shwoCenterToast(this,message);
    }

    /**
     * Flips hasAgreed and swaps the checkbox image with it, so the picture and the flag stay in
     * step.
     */
    private void checkSelect() {
        if(hasAgreed){
            mIvCheckBox.setImageResource(R.drawable.choose_normal);
            hasAgreed = false;
        }else{
            mIvCheckBox.setImageResource(R.drawable.choose_checked);
            hasAgreed = true;
        }
    }

    private void onCheckCard() {
            // Spaces are removed before checking, so an input of 1234 5678 is checked as 12345678.
            String cardNum = mEtCardInput.getText().toString().replace(" ", "");
            // An empty or failing number clears both read-out fields, restores their hints and
            // disables commit.
            if (TextUtils.isEmpty(cardNum) || !BankInfoUtil.checkBankCard(cardNum)) {
                etBankCardType .setText("");
                etBankCardType.setHint("输入卡号自动匹配银行卡类型");
                etBankName.setText("");
                etBankName.setHint("输入卡号自动匹配银行");

                mTvCommit.setEnabled(false);
            } else {
                // A valid number is looked up through a new BankInfoUtil, whose bank name and card
                // type are copied into the read-out fields.
                BankInfoUtil mInfoUtil = new BankInfoUtil(cardNum);
                etBankName.setText(mInfoUtil.getBankName());
                etBankCardType.setText(mInfoUtil.getCardType());
                mTvCommit.setEnabled(true);
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
