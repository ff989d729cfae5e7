package com.evritor.community.wallet.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.wallet.element.CheckPayPasswordElement;
import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;
import com.onecloudmall.wende.client.R;

/**
 * 输入支付密码:输满6位后校验,通过则以RESULT_OK关闭所在页面
 */
public class WalletEnterPayCodeFragment extends BaseShowLoadFragment {
    @BindView(R.id.et_input_pass_code)
    PasswordInputView mEtInputPassCode;
    @BindView(R.id.decode_keybord)
    XNumberKeyboardView mDecodeKeybord;
    private CheckPayPasswordElement mCheckPayPasswordElement;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wallet_enter_pay_code;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(View rootView) {
        mCheckPayPasswordElement = new CheckPayPasswordElement();
    }

    @Override
    protected void initListener(View rootView) {
        mDecodeKeybord.setIOnKeyboardListener(new XNumberKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                mEtInputPassCode.append(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                int start = mEtInputPassCode.length() - 1;
                if (start >= 0)
                    mEtInputPassCode.getText().delete(start, start + 1);
            }

            @Override
            public void onClearKeyEvent(String text) {
                mEtInputPassCode.setText("");
            }
        });
        mEtInputPassCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    checkPassword(s.toString());
                }
            }
        });
    }

    private void checkPassword(String password) {
        showLoadingDialog();
        mCheckPayPasswordElement.setParams(password);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCheckPayPasswordElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                getSafeActivity().setResult(Activity.RESULT_OK);
                getSafeActivity().finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                mEtInputPassCode.setText("");
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    ToastUtil.showNonRedundantToast(((UnkonwStatusException) error).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(error, getSafeActivity());
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getInstance().cancelPendingRequests(mCheckPayPasswordElement);
    }
}
