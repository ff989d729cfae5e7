/*
 * Reserves the desk card passed in the intent: the screen shows the card's prices and use period,
 * lets the user pick a start date, a desk and a payment method, then places the order. onCreate
 * binds views, reads the card in initData, lays out free or paid UI, wires clicks, and keeps the
 * pay button disabled until ChooseDeskActivity returns a desk. getPayId sends card id, desk id,
 * dates and method code; a zero price goes to the subscription detail, anything else to goToPay,
 * which hands off to ShareSpacePayUtil or a success screen.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.onecloudmall.wende.client.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReserveDeskDetailActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "ReserveDeskDetailActivity";
    /**
     * Request element reused for every order; getPayId refills its params before each send.
     */
    private ElementDeskPay mElementDeskPay;
    private ShareSpacePayUtil mShareSpacePayUtil;

    @BindView(R.id.tv_reserve_desk_rmb)
    TextView mKindRmb;

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView tvSub;

    @BindView(R.id.tv_reserve_desk_fwp)
    TextView mKindFwp;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_wx_pay)
    LinearLayout mLlWxPay;
    @BindView(R.id.ll_aliy_pay)
    LinearLayout mLlAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox mCbWxPay;
    @BindView(R.id.cb_aliy_pay)
    CheckBox mCbAliyPay;
    @BindView(R.id.btn_go_pay)
    Button mButtonGoPay;
    @BindView(R.id.ll_choose_location)
    LinearLayout mLlChooseLocation;

    @BindView(R.id.ll_begin_time)
    LinearLayout mLlBeginTime;

    @BindView(R.id.ll_payment)
    LinearLayout ll_payment;

    /**
     * Holds the latest confirmation dialog so its button listeners can dismiss it.
     */
    private CustomDialog mDialog;
    @BindView(R.id.ll_fwp_pay)
    LinearLayout mLlFwpPay;
    @BindView(R.id.ll_location)
    LinearLayout mLocation;

    @BindView(R.id.tv_desk_name)
    TextView tv_desk_name;//工位名字
    @BindView(R.id.tv_desk_addr)
    TextView tv_desk_addr;
    @BindView(R.id.cb_fwp_pay)
    CheckBox mCbFwpPay;

    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.tv_reserve_desk_name)
    TextView tv_reserve_desk_name;
    @BindView(R.id.tv_reserve_desk_price_rmb)
    TextView tv_reserve_desk_price_rmb;
    @BindView(R.id.tv_reserve_desk_price_fwp)
    TextView tv_reserve_desk_price_fwp;
    @BindView(R.id.tv_reserve_desk_use_times)
    TextView tv_reserve_desk_use_times;
    @BindView(R.id.tv_reserve_desk_kind_name)
    TextView tv_reserve_desk_kind_name;


    /**
     * Id of the desk returned by ChooseDeskActivity; it stays null until onActivityResult receives
     * one, and it is sent with the order.
     */
    private String mSpaceId;
    private ReserveDeskBean.CardBean mCardBean;
    private TimePickerDialog mDialogYearMonthDay;
    private OnDateSetListener mOnDateSetListener;
    /**
     * Start and end of the use period as yyyy/MM/dd strings, sent as they are with the order;
     * mEndTime stays null when the card has no use-month value.
     */
    private String mBeginTime;
    private String mEndTime;
    /**
     * Method code sent to the server, set by the three selected* methods: "1" for aliy, "2" for wx
     * and "3" for coins. This numbering differs from the card's pay type, where "3" means both.
     */
    private String mPayType;
    /**
     * True only once a desk has been chosen; checkCommit copies it onto the pay button's enabled
     * state.
     */
    private boolean spaceId = false;

    /**
     * 30 × 24 × 60 × 60 = 2,592,000 still fits in an int, and the trailing l makes the × 1000 step
     * long, giving 2,592,000,000 ms (30 days) without int overflow; it sets the date picker's
     * latest day.
     */
    private long oneYear = 30 * 24 * 60 * 60 * 1000l;

    private ReserveDeskPayBean mReserveDeskPayBean;
    /**
     * Set in initData by exact string comparison with "0.00", so an amount written "0" or "0.0"
     * counts as paid; for pay type "3" both amounts must be "0.00".
     */
    private boolean isFree;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_reserve_desk_detail);
        // Binding must come before initData, which writes into the bound views; initData must run
        // before initView, which reads isFree.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // Disables the pay button at start, since no desk has been chosen yet.
        checkCommit();
    }

    private void checkCommit() {
        mButtonGoPay.setEnabled(spaceId);
    }

    private void initData() {
        mElementDeskPay = new ElementDeskPay();
        mShareSpacePayUtil = new ShareSpacePayUtil(this);
        // One formatter shared with the date listener below, so picked dates use the same
        // yyyy/MM/dd pattern as the default.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

        Intent intent = getIntent();
        // getExtras() must not be null here; the card is the Serializable under
        // key_code_reserve_desk, and a null card skips all the filling below.
        mCardBean = (ReserveDeskBean.CardBean) intent.getExtras().getSerializable("key_code_reserve_desk");
        if (mCardBean != null) {
            if (mCardBean.getPayType() != null) {
                // Each known pay type shows its price labels and payment rows and preselects a
                // method, which also sets mPayType and the amount text. Any other code, or null,
                // leaves no method checked, mPayType null and isFree false.
                switch (mCardBean.getPayType()) {
                    case "1"://人民币

                        ViewUtil.gone(tv_reserve_desk_price_fwp);
                        ViewUtil.visiable(tv_reserve_desk_price_rmb);
                        tv_reserve_desk_price_rmb.setText(Utils.getString(R.string.type_rmb) + ShareSpaceUtils.formartMoney(mCardBean.getPayAmount()));

                        ViewUtil.gone(mLlFwpPay);
                        ViewUtil.visiable(mLlAliPay);
                        ViewUtil.visiable(mLlWxPay);
                        selectedAliyPay();
                        // Each type's free check looks only at the amounts that type can charge.
                        isFree = "0.00".equals(mCardBean.getPayAmount());
                        break;
                    case "2"://服务币

                        ViewUtil.visiable(tv_reserve_desk_price_fwp);
                        ViewUtil.gone(tv_reserve_desk_price_rmb);
                        tv_reserve_desk_price_fwp.setText(Utils.getString(R.string.type_fwp) + ShareSpaceUtils.formartMoney(mCardBean.getPayAmountFWP()));

                        ViewUtil.gone(mLlAliPay);
                        ViewUtil.gone(mLlWxPay);
                        ViewUtil.visiable(mLlFwpPay);
                        selectedFwpCoin();
                        isFree = "0.00".equals(mCardBean.getPayAmountFWP());

                        break;
                    case "3"://人民币+服务币

                        ViewUtil.visiable(tv_reserve_desk_price_fwp);
                        ViewUtil.visiable(tv_reserve_desk_price_rmb);
                        tv_reserve_desk_price_rmb.setText(Utils.getString(R.string.type_rmb) + ShareSpaceUtils.formartMoney(mCardBean.getPayAmount()));
                        tv_reserve_desk_price_fwp.setText(Utils.getString(R.string.type_fwp) + ShareSpaceUtils.formartMoney(mCardBean.getPayAmountFWP()));

                        ViewUtil.visiable(mLlAliPay);
                        ViewUtil.visiable(mLlWxPay);
                        ViewUtil.visiable(mLlFwpPay);
                        // Mixed cards start with coins selected.
                        selectedFwpCoin();
                        isFree = "0.00".equals(mCardBean.getPayAmountFWP()) && "0.00".equals(mCardBean.getPayAmount());

                        break;
                }
            }
            if (!TextUtils.isEmpty(mCardBean.getTitle())) {
                tv_reserve_desk_name.setText(mCardBean.getTitle());
            }
            if (!TextUtils.isEmpty(mCardBean.getIntroduction())) {
                tv_reserve_desk_use_times.setText(mCardBean.getIntroduction());
                // Bolds the introduction through the paint's fake-bold flag, which keeps the
                // view's typeface.
                TextPaint tpSub =tv_reserve_desk_use_times.getPaint();
                tpSub.setFakeBoldText(true);

            }
            if (!TextUtils.isEmpty(mCardBean.getDescription())) {
                tv_reserve_desk_kind_name.setText(mCardBean.getDescription());
            }


            // The start date defaults to today.
            mBeginTime = dateFormat.format(new Date());
            tv_begin_time.setText(mBeginTime);

            if (!TextUtils.isEmpty(mCardBean.getUseMonth())) {
                // The end text comes from ShareSpaceUtils.formartTime given the start date,
                // Calendar.MONTH and the use-month count; Integer.parseInt throws
                // NumberFormatException if that value is not numeric.
                mEndTime = ShareSpaceUtils.formartTime(dateFormat, new Date(), Calendar.MONTH, Integer.parseInt(mCardBean.getUseMonth()));
                tv_end_time.setText(mEndTime);
            }
        }

        // Fires when a date is picked and recomputes the start and end text from that date, the
        // same way initData does for today.
        mOnDateSetListener = new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                Date selectDate = new Date(millseconds);
                tv_begin_time.setText(dateFormat.format(selectDate));
                mBeginTime = dateFormat.format(selectDate);
                if (!TextUtils.isEmpty(mCardBean.getUseMonth())) {
                    mEndTime = ShareSpaceUtils.formartTime(dateFormat, selectDate, Calendar.MONTH, Integer.parseInt(mCardBean.getUseMonth()));
                    tv_end_time.setText(mEndTime);
                }
            }
        };
    }

    private void initView() {
        // Free cards hide the payment-method section, show a free label as the amount and relabel
        // the button to reserve now.
        if (isFree) {
            ViewUtil.gone(ll_payment);
            mTvMoney.setText(Utils.getString(R.string.product_free));
            mButtonGoPay.setText(Utils.getString(R.string.reserve_right_now));
        } else {
            mButtonGoPay.setText(Utils.getString(R.string.btn_confirm_pay));
            ViewUtil.visiable(ll_payment);
        }
        ViewUtil.visiable(tvSub);
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_desk));
        // The location block stays hidden until onActivityResult receives a chosen desk.
        ViewUtil.gone(mLocation);
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReserveDeskDetailActivity.this, SubscribeActivity.class);
                intent.putExtra("key_type_subscribe", "ALL");
                startActivity(intent);
            }
        });

        mLlChooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReserveDeskDetailActivity.this, ChooseDeskActivity.class);
                intent.putExtra("key_code_reserve_desk", mCardBean);

                // Request code 1 is matched in onActivityResult, which reads the chosen desk when
                // the result code is 1.
                startActivityForResult(intent, 1);
            }
        });

        mLlFwpPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFwpCoin();
            }
        });
        mLlWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedWxPay();
            }
        });
        mLlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedAliyPay();
            }
        });
        mButtonGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying by coins for a nonzero price first asks for confirmation through showTip;
                // money methods and free orders go straight to getPayId.
                if (mCbFwpPay.isChecked() && !isFree) {
                    showTip();
                } else {
                    getPayId();
                }
            }
        });
        mLlBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });

    }

    private void selectDate() {
        // The dialog is built once and reused, so its min, max and current times are fixed at the
        // first open: from that moment to 30 days later.
        if (mDialogYearMonthDay == null) {
            mDialogYearMonthDay = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis() + oneYear)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(com.jzxiang.pickerview.R.color.timepicker_dialog_bg))
                    .setCyclic(false)
                    .setCallBack(mOnDateSetListener)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId(getString(R.string.reserve_meet))
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .build();
        }
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    private void showTip() {
        // A new dialog is created on each call; OK both sends the order and closes the dialog,
        // while Cancel only closes it.
        mDialog = new CustomDialog(this, R.style.customDialog, R.layout.switch_city);
        mDialog.show();

        TextView tvCancel = (TextView) mDialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) mDialog.findViewById(R.id.ok);
        tvCancel.setText("取消");
        tvOk.setText("确认");
        TextView tvContent = (TextView) mDialog.findViewById(R.id.dialog_content);
        tvContent.setText("是否确认支付?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPayId();
                mDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    public void getPayId() {
        showLoadingDialog();
        // mEndTime is null if the card has no use month; mSpaceId is set, because the pay button
        // is enabled only after a desk is chosen.
        mElementDeskPay.setParams(mCardBean.getId(), mSpaceId, mBeginTime, mEndTime, mPayType);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mElementDeskPay,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.i(TAG, "获取订单结果" + response);
                                Gson gson = new Gson();
                                mReserveDeskPayBean = gson.fromJson(response, new TypeToken<ReserveDeskPayBean>() {
                                }.getType());
                                // An actual price of exactly "0.00" means no payment step: the
                                // screen opens the subscription detail with the returned subscribe
                                // id, shows a success toast and closes.
                                if ("0.00".equals(mReserveDeskPayBean.getActualPrice())) {
                                    Intent intent = new Intent(ReserveDeskDetailActivity.this, SubscribeDetailsNewActivity.class);
                                    intent.putExtra("key_id_subscribe_detail", mReserveDeskPayBean.getSubscribeId());
                                    startActivityForResult(intent, 2);
                                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "预定成功,请在订单详情中查看");
                                    finish();
                                } else {
                                    // Any other price continues to goToPay with the parsed bean.
                                    goToPay(mReserveDeskPayBean);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dissmissLoadingDialog();
                        // With coins chosen, an error whose message equals the no_yue string opens
                        // the failure screen with code "2", and any other error uses "1";
                        // String.valueOf turns a null message into "null", so the comparison never
                        // throws. Other methods only show a network-error toast.
                        if (mCbFwpPay.isChecked()) {
                            if (Utils.getString(R.string.no_yue).equals(String.valueOf(volleyError.getMessage()))) {
                                Intent intent = new Intent(ReserveDeskDetailActivity.this, PaymentResultFailActivity.class);
                                intent.putExtra("key_code_payment_result", "2");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ReserveDeskDetailActivity.this, PaymentResultFailActivity.class);
                                intent.putExtra("key_code_payment_result", "1");
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.error_network));
                        }
                    }
                })
        );
    }

    private void selectedFwpCoin() {
        mCbFwpPay.setChecked(true);
        mCbWxPay.setChecked(false);
        mCbAliyPay.setChecked(false);
        mPayType = "3";
        ViewUtil.visiable(mKindFwp);
        ViewUtil.gone(mKindRmb);
        // Coins show the coin amount with its label, and the two money methods below show the RMB
        // amount with the RMB label.
        mTvMoney.setText(ShareSpaceUtils.formartMoney(mCardBean.getPayAmountFWP()));
    }

    private void selectedWxPay() {
        mCbFwpPay.setChecked(false);
        mCbWxPay.setChecked(true);
        mCbAliyPay.setChecked(false);
        mPayType = "2";
        ViewUtil.gone(mKindFwp);
        ViewUtil.visiable(mKindRmb);
        mTvMoney.setText(ShareSpaceUtils.formartMoney(mCardBean.getPayAmount()));
    }

    private void selectedAliyPay() {
        mCbFwpPay.setChecked(false);
        mCbWxPay.setChecked(false);
        mCbAliyPay.setChecked(true);
        mPayType = "1";
        ViewUtil.gone(mKindFwp);
        ViewUtil.visiable(mKindRmb);
        mTvMoney.setText(ShareSpaceUtils.formartMoney(mCardBean.getPayAmount()));
    }

    /**
     * Hands the order bean to ShareSpacePayUtil with the reserve_desk name and space kind "1",
     * then branches on the card's pay type rather than on mPayType.
     */
    private void goToPay(ReserveDeskPayBean reserveDeskPayBean) {
        mShareSpacePayUtil.setPayBean(reserveDeskPayBean);
        mShareSpacePayUtil.setOrdName(Utils.getString(R.string.reserve_desk));
        mShareSpacePayUtil.setSpaceKind("1");
        // For "1", both checked money methods call the same getPaymentInfo. For "2", and for "3"
        // with coins, it opens the success screen with the subscribe id, sets result 1 and
        // finishes, with no further payment call here. An unknown card pay type does nothing.
        switch (mCardBean.getPayType()) {
            case "1"://人民币
                if (mCbAliyPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                } else if (mCbWxPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                }

                break;
            case "2"://服务币
                Intent intent = new Intent(this, PaymentResultSuccessActivity.class);
                intent.putExtra("key_code_subscribeid", reserveDeskPayBean.getSubscribeId());
                intent.putExtra("key_code_share_space_kind", "1");
                startActivity(intent);
                setResult(1);
                finish();
                break;
            case "3"://人民币+服务币
                if (mCbFwpPay.isChecked()) {
                    Intent intent1 = new Intent(this, PaymentResultSuccessActivity.class);
                    intent1.putExtra("key_code_subscribeid", reserveDeskPayBean.getSubscribeId());
                    intent1.putExtra("key_code_share_space_kind", "1");
                    startActivity(intent1);

                    setResult(1);
                    finish();
                } else if (mCbAliyPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                } else if (mCbWxPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A desk chosen in ChooseDeskActivity fills the location block, stores its id and enables
        // the pay button through checkCommit.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                ReserveChooseDeskBean item = (ReserveChooseDeskBean) data.getExtras().getSerializable("key_code_choose_desk_bean");
                if (item != null) {
                    ViewUtil.visiable(mLocation);
                    tv_desk_name.setText(item.getName());
                    TextPaint tpSub =tv_desk_name.getPaint();
                    tpSub.setFakeBoldText(true);

                    tv_desk_addr.setText(item.getAddr());
                    mSpaceId = item.getId();
                    spaceId = true;
                    checkCommit();
                }
            }
        } else if (requestCode == 3 && resultCode == 1) {
            // A result of 1 for request code 3 closes this screen as well.
            finish();
        }
    }
}
