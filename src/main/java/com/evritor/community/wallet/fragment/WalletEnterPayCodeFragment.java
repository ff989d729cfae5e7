/*
 * Pay-password entry screen. ButterKnife binds the password box and the number keyboard. A
 * PayPasswordChecker is then built over both in initListener. Its callbacks either finish the host
 * activity with RESULT_OK or show the refusal text as a toast, and the checker is cancelled when
 * the view is destroyed.
 */
package com.evritor.community.wallet.fragment;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.utils.ToastUtil;
import com.evritor.community.wallet.PayPasswordChecker;
import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;
import com.onecloudmall.wende.client.R;

/**
 * 输入支付密码:输满6位后校验,通过则以RESULT_OK关闭所在页面
 */
public class WalletEnterPayCodeFragment extends BaseShowLoadFragment implements PayPasswordChecker.Callback {
    @BindView(R.id.et_input_pass_code)
    PasswordInputView mEtInputPassCode;
    @BindView(R.id.decode_keybord)
    XNumberKeyboardView mDecodeKeybord;
    private PayPasswordChecker mPayPasswordChecker;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wallet_enter_pay_code;
    }

    @Override
    protected void initView(View rootView) {
        // Binding must happen here because initListener, which the base class calls next, hands
        // the bound views to the checker.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(View rootView) {
    }

    @Override
    protected void initListener(View rootView) {
        // Built last in the base-class order, so both bound views are non-null; this fragment
        // receives the checker's result callbacks.
        mPayPasswordChecker = new PayPasswordChecker(getSafeActivity(), mDecodeKeybord, mEtInputPassCode, this);
    }

    @Override
    public void onPasswordPassed() {
        // Both calls go through the cached activity, so they work even after the fragment has
        // detached.
        getSafeActivity().setResult(Activity.RESULT_OK);
        getSafeActivity().finish();
    }

    @Override
    public void onPasswordRefused(String describe) {
        ToastUtil.showNonRedundantToast(describe);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The checker is created during onCreateView, so it is non-null here whenever a view was
        // created.
        mPayPasswordChecker.cancel();
    }
}
