/*
 * Runs a reservation form for one company. The form collects party size, a date and time slot, the
 * booker's name, phone and sex, an optional third party's details and a free-text note. It submits
 * them with Volley and then either goes to payment or returns the booking result to the caller.
 * onCreate calls initData, initView and initEvent in that order. From then on, listeners copy each
 * input into a string field and an isEmpty flag, and refreshConfirmButton derives the submit
 * button's enabled state from those flags alone. Contact picking, date picking and payment all
 * come back through onActivityResult, and checkPayResult is the single exit that sets the activity
 * result and finishes.
 */
package com.evritor.community.goodwelfare;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ReservationCompany;
import com.evritor.community.data.ReservationTimeModel;
import com.evritor.community.download.ReservationConfirmElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 商家预订页面
 */
public class CompanyReservationActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Log tag used to print the raw server reply to the reservation request.
     */
    private static final String TAG = "CompanyReservationActiv";
    // 联系人请求码
    public static final int REQUSET_CODE_CONTACT = 1;
    // 预定时间的请求码
    public static final int REQUSET_CODE_DATE = 2;
    /**
     * ButterKnife fills these views in onCreate, so they must stay non-private, and they are null
     * until bind runs.
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_reservaion_date)
    TextView mTvReservaionDate;
    @BindView(R.id.rg_reservaion_other_sex)
    RadioGroup mRgReservaionOtherSex;
    @BindView(R.id.rg_reservaion_sex)
    RadioGroup mRgReservaionSex;
    @BindView(R.id.btn_reservaion)
    Button mBtnReservaion;
    @BindView(R.id.rl_reservaion_date)
    RelativeLayout mRlReservaionDate;
    /**
     * Despite the invoice ids, this row and its text view show the party size: a click calls
     * selectPersonNumber, and the picker writes "N人" into the text view.
     */
    @BindView(R.id.rl_select_invoice)
    RelativeLayout mRlInputPersonalNumber;
    @BindView(R.id.tv_select_invoice)
    TextView mTvPersonalNumber;
    @BindView(R.id.cb_reservaion_for_other)
    CheckBox mCbReservaionForOther;
    @BindView(R.id.cb_reservaion_single_room)
    CheckBox mCbReservaionSingleRoom;
    /**
     * Holds the third party's phone number despite its name and id; it is filled either by typing
     * or by the contact picker in onActivityResult.
     */
    @BindView(R.id.et_sign_in_person_name)
    EditText mEtReservaionOtherPhone;
    @BindView(R.id.rl_reservaion_single_room)
    RelativeLayout mRlReservaionSingleRoom;
    /**
     * 预定人姓名
     */
    @BindView(R.id.et_reservaion_personal_name)
    EditText mEtReservaionPersonalName;
    /**
     * 预定人电话
     */
    @BindView(R.id.et_reservaion_phone)
    EditText mEtReservaionPhone;
    /**
     * 备注(额外需求)
     */
    @BindView(R.id.et_reservaion_extra_demand)
    EditText mEtReservaionExtraDemand;
    /**
     * 他人姓名
     */
    @BindView(R.id.et_reservaion_other_personal_name)
    EditText mEtReservaionOtherPersonalName;
    /**
     * Built in initData from a string-array resource in the same order the picker shows, so the
     * picker's first-level index maps straight into this list.
     */
    private ArrayList<String> personNumbers;
    private ReservationCompany mReservationCompany;
    /**
     * mDateFormat gives the month-day label shown to the user, while ymdDateFormat gives the
     * year-month-day string that is sent as the seat time.
     */
    private SimpleDateFormat mDateFormat;
    private OptionsPickerView pvOptions;
    private SimpleDateFormat ymdDateFormat;
    /**
     * A single request object, reused and overwritten field by field on every submit.
     */
    private ReservationConfirmElement mConfirmElement;
    /**
     * Formats the amount passed to the payment screen with exactly two decimals, e.g. 12.5f
     * becomes "12.50" and 0.5f becomes "0.50".
     */
    private DecimalFormat decimalFormat;
    /**
     * 预约订单的id
     */
    private String orderId;
    /**
     * 需要支付的金额
     */
    private float payMoney;
    /**
     * Sex codes are sent as strings, and both the booker and the third party default to SEX_MAN
     * until a radio button changes them.
     */
    private final String SEX_MAN = "1";
    private final String SEX_FEMALE = "2";
    /**
     * Every flag starts true (empty), and refreshConfirmButton reads only these flags plus
     * isReservationForOther, never the text fields themselves.
     */
    private boolean isEmptyPersonNumber = true;
    private boolean isEmptyReservationDate = true;
    private boolean isEmptyReservationPersonName = true;
    private boolean isEmptyReservationPersonPhone = true;
    boolean isReservationForOther = false;
    private boolean isEmptyReservationOtherPersonName = true;
    private boolean isEmptyReservationOtherPersonPhone = true;
    private String mSex = SEX_MAN;
    private String otherSex = SEX_MAN;
    private boolean needVIP = false;
    /**
     * Defaults to "1", but the button stays disabled until the picker clears isEmptyPersonNumber,
     * so this default is never submitted without a pick.
     */
    private String reservationPersonMunber = "1";
    /**
     * These three are set only from the date picker's result; reservationTimeId is sent as the
     * period id, and reservationTime is echoed back to the caller.
     */
    private String reservationDate = "";
    private String reservationTime = "";
    private String reservationTimeId = "";
    private String personName = "";
    private String personPhone = "";
    private String otherPersonName = "";
    private String otherpersonPhone = "";
    private PickContactUtil mPickContactUtil;
    /**
     * Created once and reused by checkPayResult, so extras put on it by earlier calls stay on it.
     */
    private Intent resultIntent;
    @BindView(R.id.ll_reservaion_for_other)
    LinearLayout mLlReservaionForOther;
    /**
     * 额外需求
     */
    private String extraDemand;
    /**
     * 订金提示文本
     */
    @BindView(R.id.tv_reservaion_subscription)
    TextView mTvReservaionSubscription;

    /**
     * Views must be bound before initView and initEvent use them, and initData must run before
     * initView because initView reads mReservationCompany.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_reservaion);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // The caller must supply this extra, because initView calls getDeposit on it without a
        // null check.
        mReservationCompany = (ReservationCompany) getIntent().getSerializableExtra("key_reservation_company");
        personNumbers = new ArrayList<>();
        // Copied into an ArrayList because the picker's setPicker takes this list.
        String[] numbers = getResources().getStringArray(R.array.array_reservaion_person_number);
        for (int i = 0; i < numbers.length; i++) {
            personNumbers.add(numbers[i]);
        }
        mDateFormat = new SimpleDateFormat("MM月dd日");
        ymdDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mConfirmElement = new ReservationConfirmElement();
        decimalFormat = new DecimalFormat("##0.00");
        resultIntent = new Intent();
        mPickContactUtil = new PickContactUtil(this);
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.welfare_reservation_online));
        // The deposit hint is hidden when the deposit is empty or parses to zero or less; "0"
        // hides it and "20" shows it, formatted into the hint string. Any non-empty value must be
        // numeric for parseFloat.
        if (TextUtils.isEmpty(mReservationCompany.getDeposit())){
            ViewUtil.gone(mTvReservaionSubscription);
        }else{
            if (Float.parseFloat(mReservationCompany.getDeposit())<=0){
                ViewUtil.gone(mTvReservaionSubscription);
            }else{
                mTvReservaionSubscription.setText(String.format(getString(R.string.reservaion_subscription),
                        mReservationCompany.getDeposit()));
            }
        }
    }

    private void initEvent() {
        // 选择用餐人数的弹窗
        pvOptions = new OptionsPickerView(this);
        pvOptions.setTitle("用餐人数");
        pvOptions.setPicker(personNumbers);
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                reservationPersonMunber = personNumbers.get(options1);
                mTvPersonalNumber.setText(reservationPersonMunber + "人");
                // Nothing sets this flag back to true, so once a size is picked it always counts
                // as filled.
                isEmptyPersonNumber = false;
                refreshConfirmButton();
            }
        });

        // 点击性别
        mRgReservaionSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the two known buttons leaves the stored sex unchanged.
                switch (checkedId) {
                    case R.id.rb_reservaion_man:
                        mSex = SEX_MAN;
                        break;
                    case R.id.rb_reservaion_woman:
                        mSex = SEX_FEMALE;
                        break;
                }
            }
        });

        // 给他人点单的性别
        mRgReservaionOtherSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_reservaion_other_man:
                        otherSex = SEX_MAN;
                        break;
                    case R.id.rb_reservaion_other_woman:
                        otherSex = SEX_FEMALE;
                        break;
                }
            }
        });


        // 代人点单
        mCbReservaionForOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored before refreshConfirmButton, because the refresh chooses which name and
                // phone flags to check from this value.
                isReservationForOther = isChecked;

                if (isChecked) {
                    ViewUtil.visiable(mLlReservaionForOther);
                } else {
                    ViewUtil.gone(mLlReservaionForOther);
                    // Clearing the fields fires their TextWatchers, which mark the third party's
                    // name and phone as empty again before the refresh below.
                    mEtReservaionOtherPersonalName.setText("");
                    mEtReservaionOtherPhone.setText("");
                }

                refreshConfirmButton();
            }
        });

        // VIP通道
        mCbReservaionSingleRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                needVIP = isChecked;
            }
        });

        // 预定人姓名
        mEtReservaionPersonalName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher here follows the same pattern: copy the text, set the emptiness
                // flag from it, then recompute the button state.
                personName = s.toString();

                if (TextUtils.isEmpty(personName)) {
                    isEmptyReservationPersonName = true;
                } else {
                    isEmptyReservationPersonName = false;
                }

                refreshConfirmButton();
            }
        });

        // 预定人电话
        mEtReservaionPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone is only checked for being non-empty; no format check happens before it
                // is submitted.
                personPhone = s.toString();

                if (TextUtils.isEmpty(personPhone)) {
                    isEmptyReservationPersonPhone = true;
                } else {
                    isEmptyReservationPersonPhone = false;
                }

                refreshConfirmButton();
            }
        });

        // 代点单姓名
        mEtReservaionOtherPersonalName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                otherPersonName = s.toString();

                if (TextUtils.isEmpty(otherPersonName)) {
                    isEmptyReservationOtherPersonName = true;
                } else {
                    isEmptyReservationOtherPersonName = false;
                }

                refreshConfirmButton();
            }
        });

        // 代点单电话
        mEtReservaionOtherPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher also runs when the contact picker or the uncheck handler sets the
                // text programmatically.
                otherpersonPhone = s.toString();

                if (TextUtils.isEmpty(otherpersonPhone)) {
                    isEmptyReservationOtherPersonPhone = true;
                } else {
                    isEmptyReservationOtherPersonPhone = false;
                }

                refreshConfirmButton();
            }
        });

        // 备注(额外需求)
        mEtReservaionExtraDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the note sets extraDemand back to null, as it is if nothing was ever
                // typed.
                if (!TextUtils.isEmpty(s.toString())) {
                    // Storing null rather than an empty string means an untouched or cleared note
                    // is passed to setNote as null.
                    extraDemand = s.toString();
                } else {
                    extraDemand = null;
                }
            }
        });

        // 默认设置用户名和电话
        mEtReservaionPersonalName.setText(CacheUtils.getLoginInfo().getUserName());
        mEtReservaionPhone.setText(CacheUtils.getLoginInfo().getTel());
    }

    /**
     * One click handler for the back button, submit, party-size row, date row and contact row.
     */
    @OnClick({R.id.img_back_action_bar_top, R.id.btn_reservaion, R.id.rl_select_invoice, R.id.rl_reservaion_date, R.id.rl_sign_in_person_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.btn_reservaion:
                // Submission only proceeds when Utils.isFastDoubleClick returns false.
                if (!Utils.isFastDoubleClick()) {
                    confirmReservation();
                }
                break;
            case R.id.rl_select_invoice:
                selectPersonNumber();
                break;
            case R.id.rl_reservaion_date:
                if (!Utils.isFastDoubleClick()) {
                    // 去选择日期时间
                    Intent intent = new Intent(this, SelectReservationTimeActivity.class);
                    intent.putExtra("key_reservation_company", mReservationCompany);
                    startActivityForResult(intent, REQUSET_CODE_DATE);
                }
                break;
            case R.id.rl_sign_in_person_name:
                if (!Utils.isFastDoubleClick()) {
                    // The picked contact comes back through onActivityResult, where
                    // mPickContactUtil is asked first whether the result belongs to it.
                    pickPhone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认预定
     */
    private void confirmReservation() {
        // The loading dialog is shown here and dismissed by both the success listener and the
        // error listener.
        showLoadingDialog();
        mConfirmElement.setSize(reservationPersonMunber);
        mConfirmElement.setSeatTime(reservationDate);
        mConfirmElement.setPeriodId(reservationTimeId);
        mConfirmElement.setNote(extraDemand);
        mConfirmElement.setEnterpriseId(mReservationCompany.getEnterpriseId());
        // setType receives the for-other flag, and the same flag decides whether the booker's or
        // the third party's phone, name and sex are sent.
        mConfirmElement.setType(isReservationForOther);
        if (isReservationForOther) {
            mConfirmElement.setCellPhone(otherpersonPhone);
            mConfirmElement.setName(otherPersonName);
            mConfirmElement.setSex(otherSex);
        } else {
            mConfirmElement.setCellPhone(personPhone);
            mConfirmElement.setName(personName);
            mConfirmElement.setSex(mSex);
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mConfirmElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.d(TAG, "mConfirmElement onResponse: " + s);
                        dissmissLoadingDialog();
                        // The reply is split on commas into price, payment id, order id and an
                        // optional description, so at least three parts are needed. For example,
                        // "30.00,p1,o9,x" gives payMoney 30.0, payId "p1", orderId "o9" and
                        // description "x".
                        String result[] = s.split(",");
                        // 预约后返回的价格
                        payMoney = Float.parseFloat(result[0]);
                        String payId = result[1];
                        // 交易号
                        orderId = result[2];
                        // 交易明细
                        String description = "商家订座";
                        // Without a fourth part, the default description is used as both the
                        // payment title and its detail text.
                        if (result.length > 3) {
                            description = result[3];
                        }
                        // Given the reply "0,p1,o9", nothing needs paying, so checkPayResult(true)
                        // finishes at once. A positive price opens the payment screen instead,
                        // whose result returns under REQUEST_SELECT_PAYMENT_METHOD.
                        if (payMoney > 0) {
                            // 当支付金额大于零时，去付款,当小于等于零时，直接预约成功
                            SelectPaymentMethodActivity.selectPaymentMethod(CompanyReservationActivity.this,
                                    description, description, decimalFormat.format(payMoney),
                                    payId, orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                        } else {
                            checkPayResult(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Failures go to VolleyErrorHelper with the reservation-failed string as the
                // message.
                VolleyErrorHelper.handleError(volleyError, CompanyReservationActivity.this, R.string.reservaion_fail);
            }
        }));
    }

    /**
     * 点击跳到系统联系人
     */
    private void pickPhone() {
        mPickContactUtil.pickContact();
    }

    /**
     * 选择用餐人数
     */
    private void selectPersonNumber() {
        pvOptions.show();
    }

    /**
     * 刷新确定按钮
     */
    private void refreshConfirmButton() {
        // Party size and date are required in every case. After that, only the third party's name
        // and phone are checked when booking for another person, otherwise only the booker's.
        if (isEmptyPersonNumber || isEmptyReservationDate) {
            mBtnReservaion.setEnabled(false);
        } else {
            if (isReservationForOther) {
                if (isEmptyReservationOtherPersonName || isEmptyReservationOtherPersonPhone) {
                    mBtnReservaion.setEnabled(false);
                } else {
                    mBtnReservaion.setEnabled(true);
                }
            } else {
                if (isEmptyReservationPersonName || isEmptyReservationPersonPhone) {
                    mBtnReservaion.setEnabled(false);
                } else {
                    mBtnReservaion.setEnabled(true);
                }
            }
        }
    }

    /**
     * 检查支付结果
     *
     * @param paysuccess true-支付成功  false-支付失败
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            // 支付成功
            resultIntent.putExtra("result_pay_complete", true);
            resultIntent.putExtra("result_pay_order_price", payMoney);
            resultIntent.putExtra("result_reservation_date", reservationDate);
            resultIntent.putExtra("result_reservation_time", reservationTime);
            resultIntent.putExtra("key_id_subscribe_detail", orderId);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            clearToast = false;
            ToastUtil.shwoBottomToast(this, "支付失败");
            // 支付失败
            resultIntent.putExtra("result_pay_complete", false);
            // 去订座详情页
            Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", orderId);
            startActivity(intent);
            setResult(1, resultIntent);// 支付失败
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled here; a cancelled date pick or contact pick is
        // ignored and leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            // The contact utility is asked first, so it claims its own request code before the
            // date and payment codes are compared.
            if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
                otherPersonName = mPickContactUtil.getContactName();
                otherpersonPhone = mPickContactUtil.getContactPhone();
                // Setting the text fires the third-party watchers, which update the flags and
                // refresh the button.
                mEtReservaionOtherPersonalName.setText(otherPersonName);
                mEtReservaionOtherPhone.setText(otherpersonPhone);
            } else if (REQUSET_CODE_DATE == requestCode) {
                // 选择时间
                Date selectDate = (Date) data.getSerializableExtra("result_reservation_date");
                ReservationTimeModel selectTime = (ReservationTimeModel) data.getSerializableExtra("result_reservation_time");
                // The Date is formatted twice: as year-month-day for the request, and as month-day
                // for the label together with the period time.
                reservationDate = ymdDateFormat.format(selectDate);
                reservationTimeId = selectTime.getId();
                reservationTime = selectTime.getPeriodTime();
                mTvReservaionDate.setText(mDateFormat.format(selectDate) + " " + reservationTime);
                isEmptyReservationDate = false;
                refreshConfirmButton();
            } else if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
                // 支付返回的结果
                if (data != null && data.hasExtra("result_pay_complete")) {
                    boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                    checkPayResult(paysuccess);
                } else {
                    checkPayResult(false);
                    resultIntent.putExtra("result_pay_complete", false);
                    setResult(1, resultIntent);
                }
                finish();
            }
        } else if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            checkPayResult(false);
        }
    }
}
