/*
 * Meeting-room order screen that takes the room detail from the Intent, or fetches it by id, and
 * shows the price and a total prorated by the hour. It submits the order through
 * BookMeetingRoomElement. When the server returns a positive actual price, the screen opens
 * SelectPaymentMethodActivity with REQUEST_PAY, and onActivityResult routes the outcome to
 * checkPayResult. A free order goes straight to checkPayResult(true). mBegin and mEnd are the
 * shared state: the date and time pickers edit them, and showTime, getMinutes and bookMeetingRoom
 * read them.
 */
package com.evritor.community.ework.ordermeeting;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.commissary.view.DetailHeaderBannerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.data.BookMeetingRoomSuccessModel;
import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.ework.download.BookMeetingRoomElement;
import com.evritor.community.ework.download.MeetingRoomDetailElement;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * 会议室预订下单：确认时间、签到人、额外需求，同意协议后下单，需付费时进入支付
 */
public class BookMeetingRoomOrderActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.banner)
    DetailHeaderBannerView mBannerView;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_name_meeting_room)
    TextView mTvNameMeetingRoom;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_time)
    TextView mTvPriceTime;
    @BindView(R.id.et_person_name)
    TextView mEtSignInPersonName;
    @BindView(R.id.rl_person_name)
    RelativeLayout mRlSignInPersonName;
    @BindView(R.id.et_reservaion_extra_demand)
    EditText mEtReservaionExtraDemand;
    @BindView(R.id.cb_konw_agreement)
    CheckBox mCbKonwAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAggrement;
    @BindView(R.id.tv_totle_money)
    TextView mTvTotleMoney;
    @BindView(R.id.id_order_date_text)
    TextView mOrdeDateTextView;
    @BindView(R.id.id_order_time_text)
    TextView mOrdeTimeTextView;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(com.lzy.ninegrid.R.id.custom)
    TextView mCustomTextView;
    @BindView(R.id.tv_price_meeting_bar_detail)
    TextView mBarTextView;
    /**
     * Request code used only to recognise the payment screen's result in onActivityResult.
     */
    private static final int REQUEST_PAY = 6;
    private MeetingRoomDetailModel mDetailModel;
    private MeetingRoomDetailElement mDetailElement;
    private BookMeetingRoomElement mBookElement;
    private PickContactUtil mPickContactUtil;
    /**
     * Read from the launching Intent and sent with the order as projector "1" or "0".
     */
    private boolean needProjector;
    /**
     * Start and end of the booking. A date pick gives both the same date, and the time pickers
     * change only their hour and minute.
     */
    private final Calendar mBegin = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /**
     * Shared format for parsing Intent times and splitting formatted output. In "yyyy-MM-dd
     * HH:mm", substring(0, 10) is the date and HH:mm starts at index 11.
     */
    private final SimpleDateFormat hmDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Always two decimals, e.g. 50 formats as "50.00".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Set from the booking response and used by checkPayResult both for the result Intent and for
     * opening the order detail screen.
     */
    private String orderId;
    private String messageBookSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_meeting_room_order);
        // White status and navigation bars with dark icons; fitsSystemWindows keeps the content
        // below the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        // Binding must happen before the bound views receive text below.
        ButterKnife.bind(this);
        mBookElement = new BookMeetingRoomElement();
        mPickContactUtil = new PickContactUtil(this);
        needProjector = getIntent().getBooleanExtra("key_order_meeting_need_projector", false);
        // Missing or malformed times fall back to defaults inside initTime.
        initTime(getIntent().getStringExtra("key_order_meeting_begin_time"), getIntent().getStringExtra("key_order_meeting_end_time"));
        String name = CacheUtils.getLoginInfo().getUserName();
        // Uses the user name, falling back to the nickname when the name is empty.
        mEtSignInPersonName.setText(TextUtils.isEmpty(name) ? CacheUtils.getLoginInfo().getNickName() : name);
        mDetailModel = (MeetingRoomDetailModel) getIntent().getSerializableExtra("key_meeting_room_detail_info");
        // A detail passed in the Intent is shown at once. Otherwise the room is loaded by id and
        // shown when the response arrives.
        if (mDetailModel != null) {
            fillView();
        } else {
            getMeetingRoomDetail(getIntent().getStringExtra("key_id_meeting_room_detail"));
        }
    }

    /**
     * 未带时间时默认为下一个整点起一小时
     */
    private void initTime(String begin, String end) {
        // If either parse throws, for example on a null extra, both calendars are rebuilt from the
        // current time. At 14:37, begin becomes 15:00 and end 16:00. Seconds and milliseconds are
        // left as they were, but both calendars share them, so the minute difference stays exact.
        try {
            mBegin.setTime(hmDateFormat.parse(begin));
            mEnd.setTime(hmDateFormat.parse(end));
        } catch (Exception e) {
            mBegin.set(Calendar.MINUTE, 0);
            mBegin.add(Calendar.HOUR_OF_DAY, 1);
            mEnd.setTime(mBegin.getTime());
            mEnd.add(Calendar.HOUR_OF_DAY, 1);
        }
    }

    private void getMeetingRoomDetail(String id) {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog();
        // Kept in a field so onDestroy can cancel its pending request.
        mDetailElement = new MeetingRoomDetailElement();
        mDetailElement.setId(id);
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<MeetingRoomDetailModel>(mDetailElement, MeetingRoomDetailModel.class, new Response.Listener<MeetingRoomDetailModel>() {
            @Override
            public void onResponse(MeetingRoomDetailModel model) {
                dissmissLoadingDialog();
                mDetailModel = model;
                // A null model leaves the screen unfilled, and bookMeetingRoom then returns early
                // on its null check.
                if (model != null) {
                    fillView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Shows the generic network error for any failure of the detail fetch.
                VolleyErrorHelper.handleError(volleyError, BookMeetingRoomOrderActivity.this, R.string.error_network);
            }
        }));
    }

    private void fillView() {
        // Images come as one comma-separated string; a null or empty value leaves the banner
        // unbound.
        if (!TextUtils.isEmpty(mDetailModel.getBoardroomImages())) {
            mBannerView.bindData(new ArrayList<String>(Arrays.asList(mDetailModel.getBoardroomImages().split(","))));
        }
        mTvNameMeetingRoom.setText(mDetailModel.getName());
        // Currency unit followed by the price formatted to two decimals.
        mTvPrice.setText(getString(R.string.money_unit_rmb) + decimalFormat.format(mDetailModel.getPrice()));
        mTvPriceTime.setText(mDetailModel.getPriceUnit());
        mCustomTextView.setText(mDetailModel.getCustom());
        // Refreshes the date, time and totals now that the price is known.
        showTime();
    }

    /**
     * 时间或会议室变化后刷新时间和总价（按小时计价）
     */
    private void showTime() {
        String begin = hmDateFormat.format(mBegin.getTime()), end = hmDateFormat.format(mEnd.getTime());
        // The first 10 characters are the date, and the text from index 11 is the HH:mm time.
        mOrdeDateTextView.setText(begin.substring(0, 10));
        mOrdeTimeTextView.setText(begin.substring(11) + "-" + end.substring(11));
        // Without a detail model only the times are shown, because the total needs the price.
        if (mDetailModel == null) {
            return;
        }
        // The hourly price is prorated by minutes. A price of 60 for 90 minutes gives 60 × 90 / 60
        // = 90, shown as "90.00".
        String total = decimalFormat.format(mDetailModel.getPrice() * getMinutes() / 60f);
        mTvTotleMoney.setText(getString(R.string.money_unit_rmb) + total);
        // The same total is shown in two places on the screen.
        mBarTextView.setText(getString(R.string.money_unit_rmb) + total);
    }

    private long getMinutes() {
        // Milliseconds divided by 60000 gives whole minutes; the division truncates any partial
        // minute.
        return (mEnd.getTimeInMillis() - mBegin.getTimeInMillis()) / 60000;
    }

    /**
     * One handler for every listed view, dispatched by view id.
     */
    @OnClick({R.id.img_back_action_bar_top, R.id.rl_person_name, R.id.tv_agreement, R.id.btn_confirm, R.id.id_order_date, R.id.id_order_time, R.id.ll_meeting_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.rl_person_name:
                // The picked contact comes back through onActivityResult.
                mPickContactUtil.pickContact();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, MeetingRoomAgreementActivity.class));
                break;
            case R.id.id_order_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Only the date changes; both calendars keep their own hour and minute and
                        // now share the chosen day.
                        mBegin.set(year, month, day);
                        mEnd.set(year, month, day);
                        showTime();
                    }
                }, mBegin.get(Calendar.YEAR), mBegin.get(Calendar.MONTH), mBegin.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.id_order_time:
                // Starts the chained pickers: begin first, then end.
                pickTime(mBegin, true);
                break;
            case R.id.ll_meeting_phone:
                if (mDetailModel != null) {
                    // Does nothing until the room detail is available.
                    Utils.callUp(this, mDetailModel.getConsultTel());
                }
                break;
            case R.id.btn_confirm:
                // Ignores rapid repeat taps so one tap sends only one order request.
                if (!Utils.isFastDoubleClick()) {
                    bookMeetingRoom();
                }
                break;
        }
    }

    /**
     * 先选开始时间，再选结束时间
     */
    private void pickTime(final Calendar calendar, final boolean begin) {
        // The dialog is preset to the calendar's current hour and minute, in 24-hour mode.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Refreshes after each pick, so the total is already updated if the user cancels
                // the end picker.
                showTime();
                // Only the begin pick opens the end picker; that picker passes false, which ends
                // the chain.
                if (begin) {
                    pickTime(mEnd, false);
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    private void bookMeetingRoom() {
        // No order can be placed before the room detail has loaded.
        if (mDetailModel == null) {
            return;
        }
        if (!mCbKonwAgreement.isChecked()) {
            ToastUtil.shwoBottomToast(this, "请先阅读并同意预订协议");
            return;
        }
        // Rejects zero or negative spans; for example, an end equal to the begin gives 0 minutes.
        if (getMinutes() <= 0) {
            ToastUtil.shwoBottomToast(this, "结束时间必须晚于开始时间");
            return;
        }
        showLoadingDialog();
        // Formats both times so the same substring split used in showTime yields the date, start
        // and end.
        String begin = hmDateFormat.format(mBegin.getTime()), end = hmDateFormat.format(mEnd.getTime());
        // Only begin's date is sent; end contributes just its HH:mm.
        mBookElement.setParams(mDetailModel.getId(), mDetailModel.getName(), mDetailModel.getCode(), begin.substring(0, 10), begin.substring(11), end.substring(11),
                mEtSignInPersonName.getText().toString(), mEtReservaionExtraDemand.getText().toString(), needProjector);
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mBookElement, BookMeetingRoomSuccessModel.class, new Response.Listener<BookMeetingRoomSuccessModel>() {
            @Override
            public void onResponse(BookMeetingRoomSuccessModel model) {
                dissmissLoadingDialog();
                // A null parsed model is treated as a network failure.
                if (model == null) {
                    ToastUtil.shwoBottomToast(BookMeetingRoomOrderActivity.this, R.string.error_network);
                    return;
                }
                orderId = model.getSubscribeId();
                messageBookSuccess = model.getSuccessMsg();
                // A positive actual price goes to payment with the server's actual id and the
                // order id, with the amount formatted to two decimals. Zero or less is treated as
                // already paid.
                if (model.getActualPrice() > 0) {
                    SelectPaymentMethodActivity.selectPaymentMethod(BookMeetingRoomOrderActivity.this, mDetailModel.getName(), mDetailModel.getName(),
                            decimalFormat.format(model.getActualPrice()), model.getActualId(), orderId, REQUEST_PAY);
                } else {
                    checkPayResult(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Server status errors show their own description; every other failure shows the
                // generic network message.
                if (volleyError instanceof UnkonwStatusException) {
                    VolleyErrorHelper.handleError(volleyError, BookMeetingRoomOrderActivity.this, ((UnkonwStatusException) volleyError).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, BookMeetingRoomOrderActivity.this, R.string.error_network);
                }
            }
        }));
    }

    /**
     * 支付成功把订单号和提示带回列表页；未支付则打开订单详情继续处理
     */
    private void checkPayResult(boolean paysuccess) {
        // On success, returns RESULT_OK with the order id and message to the launching screen.
        if (paysuccess) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_pay_complete", true);
            resultIntent.putExtra("key_id_subscribe_detail", orderId);
            resultIntent.putExtra("result_book_success_message", messageBookSuccess);
            setResult(RESULT_OK, resultIntent);
        } else {
            ToastUtil.shwoBottomToast(this, "支付失败");
            clearToast = false;
            Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", orderId);
            startActivity(intent);
        }
        // Both branches close this screen, so after a failed payment the user is left on the order
        // detail screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY) {
            // A null Intent or a missing flag, such as when the payment screen closes without a
            // result, counts as a payment failure.
            checkPayResult(data != null && data.getBooleanExtra("result_pay_complete", false));
        } else if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            mEtSignInPersonName.setText(mPickContactUtil.getContactName());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tied to each element so that no callback runs against a
        // destroyed activity.
        MyApplication.getInstance().cancelPendingRequests(mBookElement);
        // This element exists only when the detail was fetched rather than passed in the Intent.
        if (mDetailElement != null) {
            MyApplication.getInstance().cancelPendingRequests(mDetailElement);
        }
        super.onDestroy();
    }
}
