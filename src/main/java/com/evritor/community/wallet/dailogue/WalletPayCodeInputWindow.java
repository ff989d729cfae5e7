/*
 * A wallet payment popup that shows an amount, a password box fed by an on-screen number keyboard,
 * and a link that opens a BankSelectWindow for changing the card. It plugs into
 * BaseWalletPopupWindow by supplying the layout id and the initView and initListener hooks.
 * Keyboard events edit the PasswordInputView's text directly, and a text watcher is attached to
 * that box.
 */
package com.evritor.community.wallet.dailogue;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;
import com.onecloudmall.wende.client.R;

/**
 * 钱包支付输入PAYCODE
 * 弹窗
 */
public class WalletPayCodeInputWindow extends BaseWalletPopupWindow {
    private TextView mTvMoneyNum;
    private final static int DEFAULT_PASS_WORD_LENGTH = 6;
    /**
     * Fixed at six, the number of characters expected in the pay code.
     */
    private static final int mPassWordLength=DEFAULT_PASS_WORD_LENGTH;

    /**
     * Created once per window in the constructor and reused for every card-change tap.
     */
    private final BankSelectWindow mBankSelectWindow;

    public WalletPayCodeInputWindow(Activity context) {
        super(context);
        mBankSelectWindow=new BankSelectWindow(context);
    }



    @Override
    protected int getLayoutResID() {
        return R.layout.layout_wallet_pay_code_input_window;
    }

    @Override
    protected void preSetContentView(Activity activity, View contentView) {

    }

    @Override
    protected void initView(View contentView) {
        mTvMoneyNum = (TextView) contentView.findViewById(R.id.tv_money_num);

    }

    @Override
    protected void initListener(View contentView) {
        final XNumberKeyboardView xNumberKeyboardView = (XNumberKeyboardView) contentView.findViewById(R.id.decode_keybord);
        final PasswordInputView passwordInputView = (PasswordInputView) contentView.findViewById(R.id.et_input_pass_code);
        TextView tvChangeCard = (TextView) contentView.findViewById(R.id.tv_change_card);
        xNumberKeyboardView.setIOnKeyboardListener(new XNumberKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                passwordInputView.append(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                // Removes only the last character. For "123", start is 2 and delete(2, 3) leaves
                // "12"; on empty input start is -1 and nothing happens.
                int start = passwordInputView.length() - 1;
                if (start >= 0)
                    passwordInputView.getText().delete(start, start + 1);
            }

            @Override
            public void onClearKeyEvent(String text) {
                // Clearing empties the whole input at once rather than one character at a time.
                passwordInputView.setText("");

            }
        });


        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == mPassWordLength) {

                }
            }
        });


        tvChangeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card picker at the bottom of the base window's mActivity. The field is
                // read when the tap happens, not when the listener is registered.
                mBankSelectWindow.showAtBottom(mActivity);
            }
        });


    }

    /**
     * Writes into the text view found by initView, so it must not be called before that hook has
     * run.
     */
    public void setTvMoneyNum(String moneyNum) {
        this.mTvMoneyNum.setText(moneyNum);
    }




}
