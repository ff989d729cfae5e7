/*
 * Shows the outcome of a payment from values in the starting intent, then asks the server whether
 * the order can be invoiced. onCreate's order matters: initData reads the extras and creates
 * mElementCheckInvoice before initView fills the views and checkIsCanInvoice sends the request
 * with mSubId. On success only the result image and message show; on failure the refund note, the
 * status and a tappable service phone line also show. Buttons open the order details or an invoice
 * web page, or close the screen.
 */
package com.evritor.community.parking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.supero.invoice.ElementCheckInvoice;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.Calendar;
import java.util.TimeZone;

public class PayResultActivity extends BaseSwipBackAppCompatActivity {

    private boolean mPayResult;
    private String mAddr;
    private String mName;
    private String mPrice;
    private String mRefund;
    private String mFailed;
    private String mCustomerTel;
    private String mSubId;
    private String mStatus;
    /**
     * Created in initData, used by checkIsCanInvoice, and passed to cancelPendingRequests in
     * onDestroy.
     */
    private ElementCheckInvoice mElementCheckInvoice;

    /**
     * Bound to btn_goback; the title bar's own back button is looked up separately in
     * initTitleBar, and both only finish.
     */
    @BindView(R.id.btn_goback)
    Button btn_back;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_failed)
    TextView tv_failed;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_details)
    Button btn_details;
    @BindView(R.id.tv_customer_tel)
    TextView tv_customer_tel;
    @BindView(R.id.tv_overdue)
    TextView tv_overdue;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);

        initTitleBar();
        initData();
        initView();
        initEvent();
        checkIsCanInvoice();
    }

    /**
     * 查询该订单是否可开发票，可开时显示开票截止日期
     */
    private void checkIsCanInvoice() {
        mElementCheckInvoice.setParams(mSubId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementCheckInvoice, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A non-empty body is taken as the deadline and formatted both ways; an empty body
                // or an error hides the invoice row.
                if (!TextUtils.isEmpty(response)) {
                    String incomesDate = Utils.formatMDTime2(response);
                    String incomesDate1 = Utils.formatMDTime3(response);
                    ViewUtil.visiable(ll_invoice);
                    // The month is read in GMT+08:00; Calendar.MONTH counts from 0, so 11 + 1 ==
                    // 12 picks the December text built with formatMDTime3, and any other month
                    // uses formatMDTime2.
                    TimeZone tz = TimeZone.getTimeZone("GMT+08:00");
                    Calendar mCalendar = Calendar.getInstance(tz);
                    if (mCalendar.get(Calendar.MONTH) + 1 == 12) {
                        tv_overdue.setText(Utils.getString(R.string.subscribe_please) + incomesDate1 + Utils.getString(R.string.overdue));
                    } else {
                        tv_overdue.setText(Utils.getString(R.string.subscribe_please) + incomesDate + Utils.getString(R.string.overdue));
                    }
                } else {
                    ViewUtil.gone(ll_invoice);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ViewUtil.gone(ll_invoice);
            }
        }));
    }

    private void initData() {
        mElementCheckInvoice = new ElementCheckInvoice();
        Intent intent = getIntent();
        // A missing flag defaults to false, so without this extra the failure layout is shown;
        // each string extra may come back null.
        mPayResult = intent.getBooleanExtra("key_type_pay_success", false);
        mFailed = intent.getStringExtra("pay_failed");
        mRefund = intent.getStringExtra("pay_refund");
        mName = intent.getStringExtra("CONTACT");
        mAddr = intent.getStringExtra("ADDR");
        mPrice = intent.getStringExtra("PRODUCTPRICE");
        mSubId = intent.getStringExtra("SUBID");
        mCustomerTel = intent.getStringExtra("PHONE");
        mStatus = intent.getStringExtra("pay_status");
    }

    private void initTitleBar() {
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(Utils.getString(R.string.payment_result));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        if (mPayResult) {
            iv_result.setImageResource(R.drawable.pic_success);
            ViewUtil.gone(tv_refund);
            ViewUtil.gone(tv_status);
            ViewUtil.gone(tv_customer_tel);
            tv_failed.setText(Utils.getString(R.string.pay_success));
        } else {
            iv_result.setImageResource(R.drawable.pic_fail);
            ViewUtil.visiable(tv_refund);
            ViewUtil.visiable(tv_status);
            ViewUtil.visiable(tv_customer_tel);
            tv_failed.setText(mFailed);
            // The refund text is wrapped in full-width brackets; a null mRefund would show as the
            // word null, since Java string concatenation prints null that way.
            tv_refund.setText("（" + mRefund + "）");
            tv_status.setText(mStatus);
            // The phone number is appended to a service label; tapping this line dials
            // mCustomerTel through Utils.callUp.
            tv_customer_tel.setText(Utils.getString(R.string.serverce) + mCustomerTel);
        }
        tv_name.setText(mName);
        tv_addr.setText(mAddr);
        tv_price.setText(mPrice);
    }

    private void initEvent() {
        btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops a quick second tap, so the details screen opens once.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PayResultActivity.this, SubscribeDetailsNewActivity.class);
                    intent.putExtra("key_id_subscribe_detail", mSubId);
                    startActivity(intent);
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_customer_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callUp(PayResultActivity.this, mCustomerTel);
            }
        });

        ll_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invoice page in HtmlActivity without its action bar and closes this
                // screen, so backing out of that page does not return here.
                Intent intent = new Intent(PayResultActivity.this, HtmlActivity.class);
                String invoiceUrl = HtmlUtils.getInvoiceUrl();
                intent.putExtra("key_home_detail_url", invoiceUrl);
                intent.putExtra("key_html_show_action_bar", false);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The same element object that built the invoice request is passed to
        // cancelPendingRequests, after the base class has run its own onDestroy.
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mElementCheckInvoice);
    }
}
