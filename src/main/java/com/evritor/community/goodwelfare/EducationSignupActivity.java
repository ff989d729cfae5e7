/*
 * Lets the user confirm a training course passed in by intent and sign up for it. Confirming
 * copies the course fields into a request element and queues the request; the reply carries the
 * amount, payment id and order id. A positive amount opens the payment chooser, whose result
 * returns through onActivityResult. A zero amount or a successful payment returns the sign-up data
 * to the caller, a failed payment opens the order details, and either way this screen then
 * finishes.
 */
package com.evritor.community.goodwelfare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.WelfareWebFilterModel;
import com.evritor.community.download.EducationPayElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.text.DecimalFormat;

/**
 * 培训报名缴费：确认课程信息，可勾选为他人缴费，下单后支付
 */
public class EducationSignupActivity extends BaseSwipBackAppCompatActivity {
    private WelfareWebFilterModel mEducationInfo;
    /**
     * The same object builds the request and is later passed to cancelPendingRequests in
     * onDestroy.
     */
    private EducationPayElement mEducationPayElement;
    private CheckBox cb_pay_for_other;
    /**
     * Set from the reply before payment, so both branches of checkPayResult can refer to the
     * order.
     */
    private String orderId;
    /**
     * Always shows two decimals; for example, 12.5 becomes "12.50".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_signup);
        // The course must be passed under key_education_sign_in; every field below and the request
        // read from it.
        mEducationInfo = (WelfareWebFilterModel) getIntent().getSerializableExtra("key_education_sign_in");
        mEducationPayElement = new EducationPayElement();
        ViewUtil.visiable(findViewById(R.id.img_back_action_bar_top));
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(Utils.getString(R.string.evritor_education));
        ((TextView) findViewById(R.id.tv_name)).setText(mEducationInfo.getTitle());
        ((TextView) findViewById(R.id.tv_address)).setText(mEducationInfo.getAddress());
        ((TextView) findViewById(R.id.tv_time)).setText(mEducationInfo.getBegTime() + " - " + mEducationInfo.getEndTime());
        ((TextView) findViewById(R.id.tv_price)).setText(getString(R.string.money_unit_rmb) + mEducationInfo.getPrice());
        cb_pay_for_other = (CheckBox) findViewById(R.id.cb_pay_for_other);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are filtered, so a single tap creates only one order.
                if (!Utils.isFastDoubleClick()) {
                    signup();
                }
            }
        });
    }

    private void signup() {
        // The loading dialog stays up until either the response or the error callback dismisses
        // it.
        showLoadingDialog();
        mEducationPayElement.setProductId(mEducationInfo.getProductId());
        mEducationPayElement.setType(mEducationInfo.getType());
        mEducationPayElement.setSubject(mEducationInfo.getTitle());
        mEducationPayElement.setTrainAddress(mEducationInfo.getAddress());
        mEducationPayElement.setBegTime(mEducationInfo.getBegTime());
        mEducationPayElement.setEndTime(mEducationInfo.getEndTime());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEducationPayElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                // 返回 "金额,支付id,订单id"
                String[] result = response.split(",");
                // The reply must have at least three comma-separated parts with a number first.
                // For example, "12.5,P1,O9" gives amount 12.5, payment id "P1" and order id "O9".
                float payMoney = Float.parseFloat(result[0]);
                orderId = result[2];
                // A zero or negative amount skips payment and is treated as paid.
                if (payMoney > 0) {
                    // Passes the title, then the head and title joined by a comma, the two-decimal
                    // amount, the payment id and the order id.
                    SelectPaymentMethodActivity.selectPaymentMethod(EducationSignupActivity.this, mEducationInfo.getTitle(),
                            mEducationInfo.getHead() + "," + mEducationInfo.getTitle(), decimalFormat.format(payMoney), result[1], orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                } else {
                    checkPayResult(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, EducationSignupActivity.this, R.string.error_network);
            }
        }));
    }

    /**
     * 支付成功把报名信息带回；未支付则打开订单详情
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            Intent data = new Intent();
            data.putExtra("result_pay_complete", true);
            data.putExtra("result_education_info", mEducationInfo);
            // Pay-for-self is the inverse of the pay-for-other checkbox.
            data.putExtra("result_education_pay_for_self", !cb_pay_for_other.isChecked());
            data.putExtra("key_id_subscribe_detail", orderId);
            setResult(RESULT_OK, data);
        } else {
            ToastUtil.shwoBottomToast(this, "支付失败");
            clearToast = false;
            Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", orderId);
            startActivity(intent);
        }
        // Finishes in both cases. On failure no result is set, so the caller receives the default
        // cancelled result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            // Missing data or a missing extra counts as a failed payment, which opens the order
            // details.
            checkPayResult(data != null && data.getBooleanExtra("result_pay_complete", false));
        }
    }

    @Override
    protected void onDestroy() {
        // Asks MyApplication to cancel pending requests for the element the sign-up request was
        // built from, before the screen goes away.
        MyApplication.getInstance().cancelPendingRequests(mEducationPayElement);
        super.onDestroy();
    }
}
