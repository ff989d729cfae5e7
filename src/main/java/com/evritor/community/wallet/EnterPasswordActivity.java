package com.evritor.community.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.wallet.element.CheckPayPasswordElement;
import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;
import com.onecloudmall.wende.client.R;

/**
 * 输入支付密码开通付款码;校验通过后以结果码0x66返回
 */
public class EnterPasswordActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.edit_text)
    PasswordInputView editText;
    @BindView(R.id.tv_enter_pwd)
    TextView tv_enter_pwd;
    @BindView(R.id.view_keyboard)
    XNumberKeyboardView keyboardView;
    private CheckPayPasswordElement mCheckPayPasswordElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        ButterKnife.bind(this);
        mCheckPayPasswordElement = new CheckPayPasswordElement();
        tvTitle.setText(R.string.payment_code);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keyboardView.setIOnKeyboardListener(new XNumberKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                editText.append(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                int start = editText.length() - 1;
                if (start >= 0)
                    editText.getText().delete(start, start + 1);
            }

            @Override
            public void onClearKeyEvent(String text) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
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
                setResult(0x66);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                editText.setText("");
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    tv_enter_pwd.setText(((UnkonwStatusException) error).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(error, EnterPasswordActivity.this);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mCheckPayPasswordElement);
    }
}
