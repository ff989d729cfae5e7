/*
 * Shows a parking fee order passed in by the caller as a serialized parking record, then drives
 * its payment. Pressing submit fills a pay request from the record and asks the server for a pay
 * id, an order id and the actual price. A positive price opens the payment-method screen, whose
 * result returns through onActivityResult. A completed payment triggers a pay-result query, whose
 * answer opens a result screen or, on error or empty info, the subscription details screen. The
 * record, the three request elements and the pay id, order id and price are shared state, so
 * checkPayResult relies on mOrderId set by the pay-id reply.
 */
package com.evritor.community.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetParkPayResult;
import com.evritor.community.data.RetParkRecord;
import com.evritor.community.download.ParkPayElement;
import com.evritor.community.download.ParkPayResultElement;
import com.evritor.community.download.ParkRecordElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * Also acts as the Alipay listener; onPayFinished opens the success screen when the return code is
 * 0.
 */
public class ParkingOrderActivity extends BaseSwipBackAppCompatActivity implements AlipayUtils.OnAlipayListener {

    @BindView(R.id.id_container)
    View mContainer;

    /**
     * Request element that reload uses to fetch the record again; it is created in initData.
     */
    private ParkRecordElement mParkRecordElement;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.tv_order_name)
    TextView tv_name;

    @BindView(R.id.tv_parking_name)
    TextView tv_parking_name;

    @BindView(R.id.tv_parking_enter)
    TextView tv_parking_enter;

    @BindView(R.id.tv_parking_exit)
    TextView tv_parking_exit;

    @BindView(R.id.tv_order_price)
    TextView tv_price;

    @BindView(R.id.tv_parking_tips)
    TextView tv_tips;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_parking_total)
    TextView tv_total;

    @BindView(R.id.tv_parking_coupon)
    TextView tv_coupon;

    /**
     * The record being paid, filled from the launching intent in onCreate and replaced by
     * getParkingRecord after a successful reload; initData and the text helpers read it without a
     * null check, so it must be set before they run.
     */
    private RetParkRecord.ParkRecordInfo mParkRecordInfo;

    /**
     * Copies the record's parking id, plate, fee, subject, description, order id, address and
     * dates into the pay request, then sends it; does nothing when no record is loaded.
     */
    @OnClick(R.id.btn_submit)
    public void pay() {
        if (mParkRecordInfo != null) {
            mParkPayElement.setParams(mParkRecordInfo.getParkingId(), mParkRecordInfo.getPlate(), mParkRecordInfo.getFee(), getSubject(), getDecs(),
                    mParkRecordInfo.getOrderID(), mParkRecordInfo.getParkingAddress(), mParkRecordInfo.getStartDate(), mParkRecordInfo.getEndDate());
            getParkingPayId();
        }

    }

    /**
     * Tapping the load-state view refetches the record unless a load is already running, which
     * avoids stacking duplicate requests.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            getParkingRecord();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_order);
        ButterKnife.bind(this);
        // The record arrives as a Serializable extra under key_parking_record, and initData reads
        // it straight away.
        mParkRecordInfo = (RetParkRecord.ParkRecordInfo) getIntent().getSerializableExtra("key_parking_record");
        // initView registers this activity as the Alipay listener, and initData creates the
        // request elements that pay and onDestroy use.
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar(){
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(Utils.getString(R.string.title_park_pay));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
    }

    private void initEvent() {
    }

    /**
     * Fills the views from the record passed in, so the page shows at once without a network
     * fetch; getParkingRecord repeats most of this fill after a reload.
     */
    private void initData() {
        mParkRecordElement = new ParkRecordElement();
        mParkPayElement = new ParkPayElement();
        mParkPayResultElement = new ParkPayResultElement();
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(mContainer);
        tv_name.setText(getName());
        tv_parking_name.setText(mParkRecordInfo.getParkingName());
        tv_parking_enter.setText(mParkRecordInfo.getStartDate());
        tv_parking_exit.setText(mParkRecordInfo.getEndDate());
        tv_price.setText(Utils.formatPrice(mParkRecordInfo.getFee(), 2));
        tv_tips.setText(mParkRecordInfo.getParkingDesc());
        if (!TextUtils.isEmpty(mParkRecordInfo.getFee()) && mParkRecordInfo.getFee().equals("0")) {
        }
        // 停车费用
        tv_total.setText(mParkRecordInfo.getReceivableMoney());
        // 优惠金额
        tv_coupon.setText(mParkRecordInfo.getDiscountMoney());
    }

    @Override
    protected void onDestroy() {
        // Cancels pending pay and pay-result requests through their elements, so their replies do
        // not open screens after this page is gone.
        MyApplication.getInstance().cancelPendingRequests(mParkPayElement);
        MyApplication.getInstance().cancelPendingRequests(mParkPayResultElement);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without the completion extra is ignored.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD && data != null && data.hasExtra("result_pay_complete")) {
            // The flag defaults to false, and checkPayResult does nothing for false, so a failed
            // or cancelled payment leaves the user on this page.
            boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
            checkPayResult(paysuccess);
        }
    }

    private void getParkingRecord() {
        // Fetches the record: empty info shows the empty-record state, otherwise the container is
        // shown and the main fields are refilled; total and discount are not refreshed here.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkRecordElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mParkRecordElement.parseResponseData(s);
                mParkRecordInfo = mParkRecordElement.getRet().getInfo();
                if (mParkRecordInfo == null) {
                    mLoadStateView.loadEmptyParkRecord();
                } else {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mContainer);
                    tv_name.setText(getName());
                    tv_parking_name.setText(mParkRecordInfo.getParkingName());
                    tv_parking_enter.setText(mParkRecordInfo.getStartDate());
                    tv_parking_exit.setText(mParkRecordInfo.getEndDate());
                    tv_price.setText(Utils.formatPrice(mParkRecordInfo.getFee(), 2));
                    tv_tips.setText(mParkRecordInfo.getParkingDesc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed fetch switches the load-state view to its failed state, which the user
                // can tap to retry through reload.
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * Sends the filled pay request behind a loading dialog; the reply sets mPayId, mOrderId and
     * mPayPrice, which payOrder, checkPayResult and payResult read later.
     */
    private void getParkingPayId() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkPayElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mParkPayElement.parseResponseData(s);
                dissmissLoadingDialog();
                mPayId = mParkPayElement.getRet().getPayId();
                mOrderId = mParkPayElement.getRet().getOrderId();
                mPayPrice = mParkPayElement.getRet().getActualPrice();
                String isFree = mParkPayElement.getRet().getIsFree(); //是否免密结算 2免密 1不免密
                // A missing or non-positive actual price means there is nothing to charge: with
                // isFree "2" the order counts as paid and goes straight to the result query;
                // otherwise a no-cost toast shows and the user stays. For example, price "0.00"
                // with isFree "1" only shows the toast.
                if (TextUtils.isEmpty(mPayPrice) || Utils.getFloatPrice(mPayPrice) <= 0) {
                    if (isFree != null && "2".equals(isFree)) {
                        checkPayResult(true);
                    } else {
                        ToastUtil.shwoBottomToast(ParkingOrderActivity.this, R.string.no_cost);
                    }
                } else {
                    payOrder();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Server status errors carry their own description to show; any other error gets
                // the shared network-error handling.
                if (volleyError instanceof UnkonwStatusException) {
                    ToastUtil.shwoBottomToast(ParkingOrderActivity.this, ((UnkonwStatusException) volleyError).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, ParkingOrderActivity.this, R.string.error_network);
                }
            }
        }));
    }

    private String getName() {
        // For example, plate ABC123 gives the pay title followed by （ABC123） in full-width
        // parentheses.
        return Utils.getString(R.string.title_park_pay) + "（" + mParkRecordInfo.getPlate() + "）";
    }

    private String getSubject() {
        return Utils.getString(R.string.title_park_pay);
    }

    private String getDecs() {
        // A null user name becomes an empty string, so the description never contains "null".
        String username = CacheUtils.getLoginInfo().getUserName();
        if (username == null || username.equals(""))
            username = "";
        return "客户：" + username + "，入场时间：" + mParkRecordInfo.getStartDate() + "，费用：" + mParkRecordInfo.getFee();
    }

    /**
     * Opens the payment-method screen with request code REQUEST_SELECT_PAYMENT_METHOD, which
     * onActivityResult matches.
     */
    private void payOrder() {
        // The price is formatted to 2 decimals.
        SelectPaymentMethodActivity.selectPaymentMethod(this, getSubject(), getDecs(), Utils.formatPrice(mPayPrice, 2), mPayId, mOrderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }

    private AlipayUtils mAlipayUtils;

    @Override
    public void onCheckFinished(boolean exist) {

    }

    /**
     * Only a return code of 0 opens the success screen with the record fee, sets RESULT_OK for the
     * caller and closes; any other code is only logged.
     */
    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.i("PAY", "onPayFinished:" + ret + "," + result);
        if (ret == 0) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_parking_pay_success");
            intent.putExtra("SUBID", mOrderId);
            intent.putExtra("PRODUCTPRICE", Utils.formatPrice(mParkRecordInfo.getFee(), 2));
            intent.putExtra("CONTACT", getName());
            intent.putExtra("ADDR", mParkRecordInfo.getParkingName());
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Sets RESULT_OK before the query, so the caller sees success even though this page then
     * finishes into another screen.
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            //设置支付结果
            setResult(Activity.RESULT_OK);
            mParkPayResultElement.setParams(mOrderId);
            getParkPayResult();
        }
    }

    /**
     * Pay-flow state created by initData and filled by the pay-id reply; mOrderId also keys the
     * pay-result query and the details screen.
     */
    private ParkPayElement mParkPayElement;
    private ParkPayResultElement mParkPayResultElement;
    private String mPayId;
    private String mOrderId;
    private String mPayPrice;

    private void getParkPayResult() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkPayResultElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mParkPayResultElement.parseResponseData(s);
                dissmissLoadingDialog();
                RetParkPayResult.ParkPayResult info = mParkPayResultElement.getRet().getInfo();
                if (info != null) {
                    // Pay result "000" counts as success; any other code passes the server's
                    // failure, refund, status and phone texts to the result screen. Missing info
                    // or a request error falls back to the order's subscription details.
                    if ("000".equals(info.getPayResult())) {
                        payResult(true, "", "", "", "");
                    } else {
                        payResult(false, info.getFailTips(), info.getRefundTips(), info.getSubscribeStatusStr(), info.getCustomerTel());
                    }
                } else {
                    jumptoSubscribeDetails(mOrderId);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                jumptoSubscribeDetails(mOrderId);

            }
        }));
    }

    /**
     * Sends the result flag under key_type_pay_success and the actual paid price, unlike
     * onPayFinished, which sends the record fee; then closes this page.
     */
    private void payResult(boolean result, String failed, String refund, String status, String tel) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("key_type_pay_success", result);
        intent.putExtra("SUBID", mOrderId);
        intent.putExtra("PRODUCTPRICE", Utils.formatPrice(mPayPrice, 2));
        intent.putExtra("CONTACT", getName());
        intent.putExtra("ADDR", mParkRecordInfo.getParkingName());
        intent.putExtra("pay_failed", failed);
        intent.putExtra("pay_refund", refund);
        intent.putExtra("pay_status", status);
        intent.putExtra("PHONE", tel);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the subscription details for the given order id and closes this page.
     */
    private void jumptoSubscribeDetails(String subId) {
        Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
        intent.putExtra("key_id_subscribe_detail", subId);
        startActivity(intent);
        finish();
    }
}
