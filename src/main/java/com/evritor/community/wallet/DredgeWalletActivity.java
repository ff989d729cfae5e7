/*
 * Takes a name and an ID number, checks them locally and sends them in one request while a loading
 * dialog shows. On success it opens the pay-password screen for a result. When that screen returns
 * 101, this one also returns 101 and closes. A request still pending is cancelled on destroy.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.wallet.element.DredgeWalletElement;
import com.onecloudmall.wende.client.R;

/**
 * 开通钱包:填写真实姓名和身份证号,银行核验通过后设置支付密码
 */
public class DredgeWalletActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.et_actual_name)
    EditText et_actual_name;
    @BindView(R.id.et_actual_num)
    EditText et_actual_num;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private DredgeWalletElement mDredgeWalletElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredge_wallet);
        ButterKnife.bind(this);
        // The same element carries the request parameters and is what onDestroy passes to
        // cancelPendingRequests, so it is created once here and reused.
        mDredgeWalletElement = new DredgeWalletElement();
        tvTitle.setText(Utils.getString(R.string.dredge_wallet));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Both inputs are trimmed, so a name of only spaces counts as empty.
        String name = et_actual_name.getText().toString().trim();
        String num = et_actual_num.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showNonRedundantToast("请输入真实姓名");
            return;
        }
        // Accepts exactly 18 characters, 17 digits then a digit or X in either case; a 15-digit
        // number or a trailing letter other than X is refused.
        if (!num.matches("\\d{17}[\\dXx]")) {
            ToastUtil.showNonRedundantToast("请输入正确的身份证号");
            return;
        }
        showLoadingDialog();
        // Upper-cased so a trailing x is sent as X.
        mDredgeWalletElement.setParams(name, num.toUpperCase());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mDredgeWalletElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both listeners dismiss the dialog shown before the request, so every outcome
                // closes it.
                dissmissLoadingDialog();
                // 101 comes back from SetPayPassCodeActivity once the wallet is opened
                startActivityForResult(new Intent(DredgeWalletActivity.this, SetPayPassCodeActivity.class), 101);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // An unknown-status error carries its own description, which is shown as a toast;
                // other errors go to the shared handler.
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    ToastUtil.shwoBottomToast(DredgeWalletActivity.this, ((UnkonwStatusException) error).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(error, DredgeWalletActivity.this);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so any other result from the pay-password screen leaves this
        // screen open.
        if (requestCode == 101 && resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request tagged with the element keeps Volley from delivering its response
        // to an activity that is gone.
        MyApplication.getInstance().cancelPendingRequests(mDredgeWalletElement);
    }
}
