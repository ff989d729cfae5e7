/*
 * Shows a confirmation screen for a meeting-room booking handed in through the launching Intent,
 * creates the order on the server, then passes it to payment. The Intent extras are read before
 * the views are filled, and the end time shown and sent is derived from the start time and
 * duration. The first submit sends the order request; once the response yields order info it is
 * kept in mOrderInfo, so later presses go straight to payment instead of creating another order. A
 * zero price or a returned payment result closes the screen with RESULT_OK and a pay-complete
 * flag, and an unpaid order also opens its subscription detail screen. The invoice is chosen in a
 * separate picker and stored as the title sent with the order.
 */
package com.evritor.community.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetInvoice;
import com.evritor.community.data.RetMeetingRoomDetail;
import com.evritor.community.data.RetMeetingRoomOrder;
import com.evritor.community.download.MeetingRoomOrderElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.supero.invoice.InvoiceActivityNew;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * 功能描述：会议室提交订单界面
 */

public class MeetingRoomOrderActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_booking_time)
    TextView tv_booking_time;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Filled from Intent extras in initData; mBoardRoomInfo is dereferenced with no null check
     * when showing the screen and building the order, so the extra is expected to be present.
     */
    private RetMeetingRoomDetail.BoardRoomInfo mBoardRoomInfo;
    private String mDate, mStartTime, mEndTime, mDuration, mCost, mSubject, mRemind;

    /**
     * Used to build the order request, to parse its response and as the key passed to
     * cancelPendingRequests in onDestroy.
     */
    private MeetingRoomOrderElement mMeetingRoomOrderElement;
    /**
     * Title sent with the order; starts as the default no-invoice text and is replaced when the
     * invoice picker returns.
     */
    private String mInvoiceTitle = "不开发票";
    /**
     * Order returned by the server; null until a response carries order info, and once set it
     * makes submit skip the order request.
     */
    private RetMeetingRoomOrder.OrderInfo mOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room_order);
        ButterKnife.bind(this);

        // initData must run before initView, which reads every field it fills, including the
        // derived mEndTime.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mBoardRoomInfo = (RetMeetingRoomDetail.BoardRoomInfo) getIntent().getSerializableExtra("key_meeting_room_info");
        mDate = getIntent().getStringExtra("key_meeting_room_date");
        mStartTime = getIntent().getStringExtra("key_meeting_room_start_time");
        mDuration = getIntent().getStringExtra("key_meeting_room_duration");
        mCost = getIntent().getStringExtra("key_meeting_room_cost");
        mSubject = getIntent().getStringExtra("key_meeting_room_subject");
        mRemind = getIntent().getStringExtra("key_meeting_room_remind");

        mMeetingRoomOrderElement = new MeetingRoomOrderElement();
        // For example, start "09:30" with duration "1.5" gives "11:00".
        mEndTime = getEndTime(mStartTime, mDuration);
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("确认订单");

        tv_name.setText(mBoardRoomInfo.getName());
        tv_addr.setText(mBoardRoomInfo.getUnitName());

        tv_booking_time.setText(mDate + " " + mStartTime + "-" + mEndTime);
        tv_cost.setText("¥" + mCost);
        tv_price.setText("¥" + mCost);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (mLoadStateView.isLoading())
            return;
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The loading dialog shown here is dismissed in both the success and error callbacks of
        // the request.
        if (mOrderInfo == null) {
            showLoadingDialog();
            getComplainDetail();
        } else {
            payOrder();
        }
    }


    private void initEvent() {

    }

    @OnClick(R.id.id_invoice)
    public void invoice() {
        // A tap that Utils reports as a fast double click is dropped, so one tap opens one picker.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(MeetingRoomOrderActivity.this, InvoiceActivityNew.class);
            intent.putExtra("key_pick_invoice", true);
            startActivityForResult(intent, IntentUtil.REQUEST_CODE_INVOICE);
        }
    }

    private void getComplainDetail() {
        // The invoice title is taken at this moment, so a different invoice picked after an order
        // exists is not sent, since submit then goes straight to payment.
        mMeetingRoomOrderElement.setParams(mBoardRoomInfo.getName(),
                mBoardRoomInfo.getCode(),
                mBoardRoomInfo.getId(),
                mCost,
                mBoardRoomInfo.getPrice(),
                mBoardRoomInfo.getMaxNum(),
                mDate,
                mStartTime,
                mEndTime,
                mInvoiceTitle,
                mSubject,
                mRemind);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetingRoomOrderElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing so the dialog also closes when parsing throws and
                    // the catch shows the network error.
                    dissmissLoadingDialog();
                    RetMeetingRoomOrder retMeetingRoomOrder = mMeetingRoomOrderElement.parseListResponse(response);
                    mOrderInfo = retMeetingRoomOrder.getInfo();
                    if (mOrderInfo != null) {
                        //支付金额为0的时候直接返回成功
                        String price = mOrderInfo.getActualPrice();
                        // A price that parses to zero or less, such as "0.00", skips payment and
                        // reports success; a null or empty price goes to payment.
                        if (price != null && !price.equals("") && Utils.getFloatPrice(price) <= 0) {
                            checkPayResult(true);
                        } else {
                            payOrder();
                        }
                    } else {
                        ToastUtil.shwoBottomToast(MeetingRoomOrderActivity.this, R.string.error_network);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(MeetingRoomOrderActivity.this, R.string.error_network);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // A server status code of "e01" is shown as the slot already being booked; any
                // other code, and any other kind of error, gets the generic network message.
                if (error instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) error;
                    if ("e01".equals(unkonwStatusException.getCode())) {
                        ToastUtil.shwoBottomToast(MeetingRoomOrderActivity.this, "该时段已被预订");
                    } else {
                        ToastUtil.shwoBottomToast(MeetingRoomOrderActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(error, MeetingRoomOrderActivity.this, R.string.error_network);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning OK from the invoice picker with no data, or with no invoice info, resets the
        // choice to no invoice.
        if (requestCode == IntentUtil.REQUEST_CODE_INVOICE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                RetInvoice.InvoiceInfo info = (RetInvoice.InvoiceInfo) data.getSerializableExtra("key_invoice_info");
                if (info != null) {
                    mInvoiceTitle = info.getInvoiceDesc();
                    tv_invoice.setText(mInvoiceTitle);
                } else {
                    mInvoiceTitle = "不开发票";
                    tv_invoice.setText("不开发票");
                }
            } else {
                mInvoiceTitle = "不开发票";
                tv_invoice.setText("不开发票");
            }
        }
        // If the extra is absent, the user stays on this screen and can submit again to retry
        // payment.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD && data != null) {
            if (data.hasExtra("result_pay_complete")) {
                // Only reached when the extra exists, so the false default is never what decides
                // the result.
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any order request still pending under this element when the screen is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mMeetingRoomOrderElement);
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Splits the start on ":", parses hour and minute with Utils.getPrice, turns the duration in
     * hours into whole minutes, adds them and wraps past midnight. Returns an empty string when
     * either input is empty.
     */
    private String getEndTime(String start, String dur) {
        String endTime = "";
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(dur)) {
            String[] tmp = start.split(":");
            int hour = Utils.getPrice(tmp[0]);
            int min = Utils.getPrice(tmp[1]);

            // The cast truncates: "1.5" gives 90 minutes, "0.75" gives 45.
            int mins = (int) (Utils.getFloatPrice(dur) * 60);

            int totalMin = hour * 60 + min + mins;
            // Wraps past midnight: start "23:00" with duration "2" gives 1500 minutes, 1500 % 1440
            // = 60, formatted as "01:00".
            totalMin = totalMin % (24 * 60);
            endTime = String.format("%02d:%02d", totalMin / 60, totalMin % 60);
        }
        return endTime;
    }

    private void payOrder() {
        // Only reached once mOrderInfo is set; the price is formatted to two decimals, and the
        // result comes back to onActivityResult under REQUEST_SELECT_PAYMENT_METHOD.
        SelectPaymentMethodActivity.selectPaymentMethod(this, mBoardRoomInfo.getName(),
                mBoardRoomInfo.getName(),
                Utils.formatPrice(mOrderInfo.getActualPrice(), 2),
                mOrderInfo.getActualId(),
                mOrderInfo.getSubscribeId(),
                SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
    }

    /**
     * Ends the flow in every case with RESULT_OK and the pay-complete flag for the caller; on
     * failure it also opens the subscription detail for this order's subscribe id before
     * finishing.
     */
    private void checkPayResult(boolean paysuccess) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result_pay_complete", paysuccess);
        if (!paysuccess) {
            Intent intent = new Intent(MeetingRoomOrderActivity.this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", mOrderInfo.getSubscribeId());
            startActivity(intent);
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
