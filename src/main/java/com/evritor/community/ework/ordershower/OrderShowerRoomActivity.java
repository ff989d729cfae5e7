/*
 * Books a shower room: it loads the room's description, price and optional fixed gender, and
 * separately loads an image carousel, each with its own status view that retries when tapped. The
 * user picks a date (current or next year, not before today) and, when the server leaves gender
 * open, a gender. OrderChooseTimeActivity is then opened with request code 4 to pick a slot.
 * Changing the date or gender clears the slot and disables submit. Submitting sends the date,
 * gender and slot id. A positive price hands off to SelectPaymentMethodActivity, whose result goes
 * through checkPayResult; a zero price goes straight to checkPayResult(true). onDestroy cancels
 * pending requests.
 */
package com.evritor.community.ework.ordershower;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetHomeAd;
import com.evritor.community.download.HomeAdElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.data.BathRoomRemarkModel;
import com.evritor.community.ework.data.BookBathRoomTimeModel;
import com.evritor.community.ework.data.BookMeetingRoomSuccessModel;
import com.evritor.community.ework.download.BathRoomRemarkElement;
import com.evritor.community.ework.download.BookBathRoomElement;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * This is the shower room booking screen. The user picks a date, a gender and a time slot, then
 * submits. A paid booking opens the payment flow with REQUEST_SELECT_PAYMENT_METHOD.
 */
public class OrderShowerRoomActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.slider_fragment_ework)
    SliderLayout mSliderFragmentEwork;
    @BindView(R.id.tv_order_remark)
    TextView mTvOrderRemark;
    @BindView(R.id.tv_order_cost)
    TextView mTvOrderCost;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    PercentLinearLayout mLayoutUiContainer;
    @BindView(R.id.ll_select_sex)
    LinearLayout mLlSelectSex;
    @BindView(R.id.layout_loading_pic)
    LoadStateView mLoadStateView;
    private static final String TAG = "OrderShowerRoomActivity";
    /**
     * The three request elements are reused across sends and are also passed to
     * cancelPendingRequests in onDestroy.
     */
    private BathRoomRemarkElement mRemarkElement;
    private BookBathRoomElement mBookBathRoomElement;
    private TimePickerView datePickerView; // 预订时间控件
    private SimpleDateFormat ymdDateFormat;
    private SimpleDateFormat hmDateFormat;
    private DecimalFormat decimalFormat;
    /**
     * The actual price from the booking response; a value above zero decides whether the payment
     * screen opens.
     */
    private float payMoney;
    private String selectDate;
    /**
     * Holds the chosen slot's id; set to an empty string whenever the date or gender changes, and
     * filled from the slot result.
     */
    private String timeId;
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    /**
     * Reused across picture reloads; it is cleared before new paths are added.
     */
    private ArrayList<String> imagePaths;

    /**
     * Today at midnight: formatting then parsing with yyyy-MM-dd drops the time of day. If the
     * screen opens at 15:30, this holds 00:00 of the same day, so any time on today's date is not
     * "before" it and today stays selectable.
     */
    private Date currenYMDtDate;
    /**
     * The moment the screen was created, used as the picker's initial date.
     */
    private Date currentDate;
    private HomeAdElement mHomeAdElement;
    private String orderId;
    private String messageBookSuccess;
    /**
     * Starts as man and may be overwritten by the gender the server returns with the room details.
     */
    private boolean sexMan = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shower_room);
        ImmersionBar.with(OrderShowerRoomActivity.this).statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true)
                .autoDarkModeEnable(true).init();
        ButterKnife.bind(this);
        initTitleBar();
        // initData must run first, because initView shows selectDate and initEvent uses
        // currentDate and currenYMDtDate; the two loads that follow are independent and report to
        // separate status views.
        initData();
        initView();
        initEvent();
        getBathRoomRemark();
        getBathRoomPic();
    }

    //初始化标题头部
    private void initTitleBar() {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        Button btn_back = (Button) this.findViewById(R.id.btn_back);
        tv_title.setText(R.string.shower_room);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        mRemarkElement = new BathRoomRemarkElement();
        mBookBathRoomElement = new BookBathRoomElement();
        mHomeAdElement = new HomeAdElement();
        imagePaths = new ArrayList<>();
        ymdDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        hmDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Always two decimals: a price of 12.5 becomes "12.50" and 0.5 becomes "0.50" when passed
        // to the payment screen.
        decimalFormat = new DecimalFormat("##0.00");
        currentDate = new Date();
        // The selected date starts as today in yyyy-MM-dd form, which is also what the slot screen
        // and booking request receive.
        selectDate = ymdDateFormat.format(currentDate);
        String currentDateStr = ymdDateFormat.format(currentDate);
        // The parsed string was just produced by the same format, so this parse is expected to
        // succeed; the catch only logs.
        try {
            currenYMDtDate = ymdDateFormat.parse(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        tv_order_date.setText(selectDate);
    }

    @OnClick(R.id.tv_order_date)
    public void orderDate() {
        if (!Utils.isFastDoubleClick()) {
            // datePickerView is built in initEvent, which onCreate runs before any click can
            // arrive.
            datePickerView.show();

        }
    }

    @OnClick(R.id.tv_order_time)
    public void orderTime() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(OrderShowerRoomActivity.this, OrderChooseTimeActivity.class);
            intent.putExtra("key_date_book_bath_room", selectDate);
            intent.putExtra("key_sex_book_bath_room", sexMan);
            // Request code 4 is matched in onActivityResult to read the chosen slot back.
            startActivityForResult(intent, 4);
        }

    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (!Utils.isFastDoubleClick()) {
            bookBathRoom();
        }
    }

    /**
     * One handler serves the two gender buttons and both status views; each status view retries
     * only its own request, and only when it is not already loading.
     */
    @OnClick({R.id.iv_select_man, R.id.iv_select_woman, R.id.layout_loading_status, R.id.layout_loading_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_loading_status:
                if (!mLayoutLoadingStatus.isLoading()) {
                    getBathRoomRemark();
                }
                break;
            case R.id.layout_loading_pic:
                if (!mLoadStateView.isLoading()) {
                    getBathRoomPic();
                }
                break;

            case R.id.iv_select_man:
                // The gender row is hidden once a gender is picked.
                ViewUtil.gone(mLlSelectSex);
                selectSex(true);
                break;
            case R.id.iv_select_woman:
                selectSex(false);
                ViewUtil.gone(mLlSelectSex);
                break;
        }

    }

    /** Another gender drops the chosen slot, so submit waits for a slot of that gender. */
    private void selectSex(boolean man) {
        // If sexMan is true and the user picks woman, the slot text and timeId are cleared and
        // submit is disabled; picking the same gender again keeps the current slot.
        if (sexMan != man) {
            btn_submit.setEnabled(false);
            tv_order_time.setText("");
            timeId = "";
        }
        sexMan = man;
    }


    private void initEvent() {
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                // The slide's bundle supplies the image paths and the tapped index, which defaults
                // to 0, for the full-screen viewer.
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(OrderShowerRoomActivity.this,
                        LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };

        Calendar calendar = Calendar.getInstance();
        datePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Only dates in the current and next calendar year can be scrolled to.
        datePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        datePickerView.setTitle(getString(R.string.book_date));
        datePickerView.setCyclic(false);
        datePickerView.setCancelable(true);
        datePickerView.setTime(currentDate);
        datePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                LogUtils.i(TAG, "currenYMDtDate:" + currenYMDtDate + ",selectDate:" + date);
                // A date before today only shows a toast; the previous selection and slot are
                // kept.
                if (date.before(currenYMDtDate)) {
                    ToastUtil.shwoBottomToast(OrderShowerRoomActivity.this, R.string
                            .order_meeting_room_must_after_current);
                } else {
                    // Slots depend on the date, so a new date clears the chosen slot and disables
                    // submit until another slot is picked.
                    selectDate = ymdDateFormat.format(date);
                    tv_order_date.setText(selectDate);
                    btn_submit.setEnabled(false);
                    tv_order_time.setText("");
                    timeId = "";
                }
            }
        });
    }

    private void getBathRoomRemark() {
        mLayoutLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(
                new GsonRequest<>(mRemarkElement, BathRoomRemarkModel.class,
                        new Response.Listener<BathRoomRemarkModel>() {
                            @Override
                            public void onResponse(BathRoomRemarkModel bathRoomRemarkModel) {

                                // A null model shows the failure state, which can be tapped to
                                // reload.
                                if (bathRoomRemarkModel != null) {
                                    ViewUtil.gone(mLayoutLoadingStatus);
                                    ViewUtil.visiable(mLayoutUiContainer);
                                    // The description goes in as a hint.
                                    mTvOrderRemark.setHint(bathRoomRemarkModel.getDesc());
                                    mTvOrderCost.setText(bathRoomRemarkModel.getPrice() +
                                            getString(R.string.money_unit_rmb_cn));
                                    // An empty gender means the user must choose one, so the
                                    // gender row is shown; otherwise the row stays hidden and
                                    // sexMan follows the server.
                                    if (TextUtils.isEmpty(bathRoomRemarkModel.getGender())) {
                                        ViewUtil.visiable(mLlSelectSex);
                                    } else {
                                        ViewUtil.gone(mLlSelectSex);
                                        // 性别已由服务端给定，"0" 为男
                                        sexMan = bathRoomRemarkModel.getGender().equals("0");
                                    }

                                } else {
                                    mLayoutLoadingStatus.loadDataFail();
                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mLayoutLoadingStatus.loadDataFail();
                        VolleyErrorHelper.handleError(volleyError, OrderShowerRoomActivity.this);
                    }
                })
        );
    }

    private void getBathRoomPic() {
        mLoadStateView.loading();
        // The request is scoped to the cached project id and a fixed position code.
        mHomeAdElement.setParams(CacheUtils.getProjectId(), "ADP005");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeAdElement, new
                        Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    RetHomeAd retHomeAd = mHomeAdElement.parseListResponse(s);
                                    // When the returned list is empty, imagePaths keeps any
                                    // earlier paths and the slider is built from them.
                                    if (!retHomeAd.getList
                                            ().isEmpty()) {
                                        if (!imagePaths.isEmpty()) {
                                            imagePaths.clear();
                                        }
                                        int size = retHomeAd.getList().size();
                                        for (int i = 0; i < size; i++) {
                                            String imgPath =
                                                    retHomeAd.getList().get(i).getAdvertisingImg();
                                            imagePaths.add(imgPath);
                                        }
                                    }
                                    // The status view is hidden and the slider rebuilt after every
                                    // successful parse, even when there are no images.
                                    ViewUtil.gone(mLoadStateView);
                                    SliderLayoutUtils.initFoodsliderLayout(mSliderFragmentEwork,
                                            imagePaths,
                                            OrderShowerRoomActivity.this, sliderClickListener);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception while parsing or building the slider shows the
                                    // picture failure state, which can be tapped to reload.
                                    mLoadStateView.loadDataFail();

                                }

                            }
                        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Picture errors only show the failure state; unlike the other requests, they are
                // not passed to VolleyErrorHelper.
                mLoadStateView.loadDataFail();
            }

        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled slot pick (no RESULT_OK) leaves the current slot and button state unchanged.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            if (data != null) {
                BookBathRoomTimeModel timeModel = data.getParcelableExtra("key_choose_time_result");
                timeId = timeModel.getId();
                tv_order_time.setText(timeModel.getContent());
                btn_submit.setEnabled(true);

            }

        } else if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {//支付回调
            // A missing Intent or a missing completion extra counts as an unpaid result.
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            } else {
                checkPayResult(false);
            }
            // The screen closes after any payment result; on failure, checkPayResult has already
            // opened the booking detail screen.
            finish();
        }
    }

    private void bookBathRoom() {
        // The loading dialog is dismissed in both the success and error callbacks.
        showLoadingDialog();
        mBookBathRoomElement.setSubDate(selectDate);
        mBookBathRoomElement.setGender(sexMan);
        mBookBathRoomElement.setTimerangeId(timeId);
        MyApplication.getInstance().addToRequestQueue(
                new GsonRequest<>(mBookBathRoomElement, BookMeetingRoomSuccessModel.class,
                        new Response.Listener<BookMeetingRoomSuccessModel>() {
                            @Override
                            public void onResponse(BookMeetingRoomSuccessModel
                                                           bookMeetingRoomSuccessModel) {
                                dissmissLoadingDialog();
                                if (bookMeetingRoomSuccessModel != null) {
                                    payMoney = bookMeetingRoomSuccessModel.getActualPrice();
                                    orderId = bookMeetingRoomSuccessModel.getSubscribeId();
                                    messageBookSuccess = bookMeetingRoomSuccessModel.getSuccessMsg();
                                    String description = getString(R.string.title_book_bath_room);

                                    // With an actual price of 0, the booking is treated as paid at
                                    // once; with 12.5, "12.50" is passed to the payment screen
                                    // together with the actual id and order id.
                                    if (payMoney > 0) {
                                        SelectPaymentMethodActivity.selectPaymentMethod(OrderShowerRoomActivity.this,
                                                description, description, decimalFormat.format
                                                        (payMoney),
                                                bookMeetingRoomSuccessModel.getActualId(), orderId,
                                                SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                                    } else {
                                        checkPayResult(true);
                                    }

                                } else {
                                    // A null response body is reported as a network error and
                                    // leaves the screen open for another try.
                                    ToastUtil.shwoBottomToast(OrderShowerRoomActivity.this, R
                                            .string.error_network);
                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dissmissLoadingDialog();
                        if (volleyError instanceof UnkonwStatusException) {
                            UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                            // For the code "e01", the server's own description text is shown;
                            // every other status code and every other error type shows the generic
                            // network error string.
                            if (exception.getCode().equals("e01")) {
                                VolleyErrorHelper.handleError(volleyError, OrderShowerRoomActivity.this, exception.getDescribe());
                            } else {
                                VolleyErrorHelper.handleError(volleyError, OrderShowerRoomActivity
                                        .this, R.string.error_network);
                            }
                        } else {
                            VolleyErrorHelper.handleError(volleyError, OrderShowerRoomActivity
                                    .this, R.string.error_network);
                        }
                    }
                })
        );
    }

    /**
     * On success, the order id and the server's success message go back to the caller with
     * RESULT_OK and the screen closes. On failure, the booking's detail screen opens with the same
     * order id.
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            ToastUtil.shwoBottomToast(this, R.string.pay_success);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("key_id_subscribe_detail", orderId);
            resultIntent.putExtra("result_book_success_message", messageBookSuccess);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            ToastUtil.shwoBottomToast(this, "支付失败");
            clearToast = false;
            Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", orderId);
            startActivity(intent);

        }
    }


    //在onResume()方法中，启动自动轮播
    @Override
    public void onResume() {
        // The carousel cycles only while the screen is in the foreground: it starts here and stops
        // in onPause.
        super.onResume();
        if (mSliderFragmentEwork != null) {
            mSliderFragmentEwork.startAutoCycle();
        }

    }

    //停止轮播
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(TAG, "onPause()");
        if (mSliderFragmentEwork != null) {
            mSliderFragmentEwork.stopAutoCycle();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The carousel is stopped and emptied before MyApplication is asked to cancel pending
        // requests for each of the three request elements.
        if (mSliderFragmentEwork != null) {
            mSliderFragmentEwork.stopAutoCycle();
            mSliderFragmentEwork.removeAllSliders();
        }
        MyApplication.getInstance().cancelPendingRequests(mRemarkElement);
        MyApplication.getInstance().cancelPendingRequests(mBookBathRoomElement);
        MyApplication.getInstance().cancelPendingRequests(mHomeAdElement);

    }

}
