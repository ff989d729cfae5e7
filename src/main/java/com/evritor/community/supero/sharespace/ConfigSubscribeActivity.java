/*
 * Drives a booking-confirmation screen for a bookable space: it shows the space's header, time or
 * date choices, contact fields, meeting reminder, enterprise agreement and payment choice, then
 * submits the order. The detail bean from the launching intent seeds prices and views. Two child
 * screens return through onActivityResult: a time picker (request 1) and an enterprise picker
 * (request 2). A time-picker result refetches the detail for the chosen day and redraws amounts
 * and slots. The submit button is enabled only while every mFlag entry is true. getPayId sends the
 * order and routes to a success page, a payment call or a failure page.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.CustomDialog;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 确认订单界面
 */
public class ConfigSubscribeActivity extends BaseSwipBackAppCompatActivity {
    private final static String TAG = "ConfigSubscribeActivity";
    @BindView(R.id.ll_aliy_pay)
    LinearLayout mLlAliPay;
    @BindView(R.id.ll_fwp_pay)
    LinearLayout mLlFwpPay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout mLlWxPay;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.ll_choose_time)
    LinearLayout mLlChooseTime;
    @BindView(R.id.tv_choose_time)
    TextView tv_choose_time;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.btn_contants)
    Button btn_contants;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.iv_conver)
    ImageView iv_conver;//封面图
    @BindView(R.id.tv_name)
    TextView tv_name;//房间名称
    @BindView(R.id.tv_addr)
    TextView tv_addr;//房间地址
    @BindView(R.id.tv_during_time)
    TextView tv_during_time;//本次预定时长
    @BindView(R.id.tv_money)
    TextView mTvMoney;//金额
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.meet_tip)
    TextView meet_tip;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_type_kind)
    TextView tv_pay_type_kind;
    @BindView(R.id.tv_reserve_desk_fwp)
    TextView mKindFwp;
    @BindView(R.id.tv_reserve_desk_rmb)
    TextView mKindRmb;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.ll_not_free)
    LinearLayout ll_not_free;
    @BindView(R.id.time_rcy)
    RecyclerView time_rcy;
    @BindView(R.id.time_rcy_new)
    RecyclerView time_rcy_new;
    @BindView(R.id.ll_container_list)
    LinearLayout mLlContainer;
    @BindView(R.id.cb_aliy_pay)
    CheckBox mCbAliyPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox mCbWxPay;
    @BindView(R.id.cb_fwp_pay)
    CheckBox mCbFwpPay;

    @BindView(R.id.tv_go_pay)
    Button tv_go_pay;
    @BindView(R.id.meet_company)
    TextView meet_company;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    private String reminderTime;//会前提醒
    // 提交按钮可用条件: [0]已选时间 [1]联系人 [2]联系电话 [3]始终为true
    private boolean[] mFlag = {false, false, false, false};
    private ShareSpacePayUtil mShareSpacePayUtil;
    /**
     * Reused for every submission; getPayId fills it from the order response and hands it to
     * goToPay.
     */
    private ReserveDeskPayBean mReserveDeskPayBean;
    /**
     * Payment code sent with the order: "1" for the Alipay box, "2" for WeChat, "3" for the coin
     * box. Only the three selected* methods set it.
     */
    private String mPayType;
    /**
     * Count of booked units; it stays 0 until the time picker returns, so any amount drawn before
     * then is 0.
     */
    private int bookNum;
    private MeetRoomDeatilBean mMeetRoomDeatilBean;
    private ElementSubMeetRoom mElementSubMeetRoom;
    private CustomDialog mDialog;
    // 人民币价格
    private double RMBPrice;
    // 代币价格
    private double FWPCoin;
    /**
     * Multiplier applied to RMB amounts only, never to coin amounts; 1 means no discount. An
     * enterprise discount of 85 becomes 0.85.
     */
    private double mDiscount = 1;
    private MeetRoomDeatilBean.ProtocolEnterpriseBean mEnterpriseBean;
    /**
     * Sent with the order; it stays null when the space lists no agreement enterprise and none has
     * been chosen.
     */
    private String enterpriseId;
    private String bookDate;
    private ArrayList<String> mTipList;
    private OptionsPickerView personPickerView;
    private PickContactUtil mPickContactUtil;
    /**
     * Agreement pay type of the chosen enterprise ("1", "2" or "3", per the switches below); empty
     * when there is none. initPayNum and the submit handler both branch on it.
     */
    private String mEnterPrisePayType;
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Comma-separated selection from the time picker, forwarded unchanged as an order parameter;
     * null until the picker returns.
     */
    private String selectedTimes;
    /**
     * Rebuilt inside initChooseTimeRcyNew on every call and then handed to the adapter through
     * setNewData.
     */
    private List<String> mStringList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must happen before the init calls, because they all write to bound views.
        // initData must run before initView, which reads the detail bean and the parsed prices.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_subscribe);
        ButterKnife.bind(this);
        mReserveDeskPayBean = new ReserveDeskPayBean();
        initData();
        initView();
        initEvent();
    }

    /**
     * Requires the launching intent to carry the detail bean under "key_code_meet_detail_bean";
     * Double.parseDouble throws on a null or non-numeric price or coin value.
     */
    private void initData() {
        initTipList();
        mShareSpacePayUtil = new ShareSpacePayUtil(this);
        mElementSubMeetRoom = new ElementSubMeetRoom();
        mMeetRoomDeatilBean = (MeetRoomDeatilBean) getIntent().getSerializableExtra("key_code_meet_detail_bean");
        bookDate = getIntent().getStringExtra("key_code_space_book_day");
        mPickContactUtil = new PickContactUtil(this);
        RMBPrice = Double.parseDouble(mMeetRoomDeatilBean.getPrice());
        FWPCoin = Double.parseDouble(mMeetRoomDeatilBean.getCoin());
    }

    /**
     * The positions here must match the cases in the reminder picker's switch, which map index
     * 0..4 to 15, 30, 60, 120 and 1440 minutes.
     */
    private void initTipList() {
        mTipList = new ArrayList<>();
        mTipList.add("提前15分钟");
        mTipList.add("提前30分钟");
        mTipList.add("提前1小时");
        mTipList.add("提前2小时");
        mTipList.add("提前1天");
    }

    /**
     * initContact must come before initPayNum, which reads the enterprise pay type. initPaySelect
     * must also come first, because selectPayType reads the coin checkbox. checkButton runs last
     * and leaves submit disabled, since mFlag[0] is still false.
     */
    private void initView() {
        initToolBar();
        initHead();
        initChooseTimeRcyNew(mMeetRoomDeatilBean, new ArrayList<>());
        initContact();
        initPaySelect();
        initPayNum(mMeetRoomDeatilBean);
        checkButton();
    }

    private void initToolBar() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_config_subscribe));
    }

    private void initHead() {
        // Takes the first cover image; with no cover image a null url is passed instead.
        String fullUrl = mMeetRoomDeatilBean.getSpaceCover() == null
                || mMeetRoomDeatilBean.getSpaceCover().isEmpty()
                ? null : mMeetRoomDeatilBean.getSpaceCover().get(0).getFullUrl();
        GlideUtil.loadPic(this, fullUrl, iv_conver, R.drawable.pic_smallpicplaceholder_home);
        tv_name.setText(mMeetRoomDeatilBean.getSpaceName());
        tv_addr.setText(mMeetRoomDeatilBean.getUnitName());
    }

    /**
     * Flags 1–3 are set by hand here because the text watchers are attached later, in initEvent.
     * That means these setText calls do not reach checkButton.
     */
    private void initContact() {
        //联系人和联系电话默认填写登陆人的姓名和手机号
        et_contact_name.setText(CacheUtils.getLoginInfo().getUserName());
        et_contact_phone.setText(CacheUtils.getLoginInfo().getTel());
        meet_tip.setText(mTipList.get(0));
        // Default reminder in minutes, matching index 0 of mTipList.
        reminderTime = String.valueOf(15);
        mFlag[1] = true;
        mFlag[2] = true;
        mFlag[3] = true;
        personPickerView = new OptionsPickerView(this);
        personPickerView.setTitle("会前提醒");
        personPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                meet_tip.setText(mTipList.get(options1));
                // Stores the reminder as a minute string; option 4 gives 24 * 60 = "1440". An
                // index outside 0..4 would leave the previous value.
                switch (options1) {
                    case 0:
                        reminderTime = String.valueOf(15);
                        break;
                    case 1:
                        reminderTime = String.valueOf(30);
                        break;
                    case 2:
                        reminderTime = String.valueOf(60);
                        break;
                    case 3:
                        reminderTime = String.valueOf(120);
                        break;
                    case 4:
                        reminderTime = String.valueOf(24 * 60);
                        break;
                }
            }
        });

        // Caps the optional message at 100 characters.
        et_message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        List<MeetRoomDeatilBean.ProtocolEnterpriseBean> protocolEnterpriseList = mMeetRoomDeatilBean.getProtocolEnterpriseList();
        // With agreement enterprises listed, the first one is preselected. Its id, name and pay
        // type go straight into the order state; ll_company then opens the picker to change it.
        if (protocolEnterpriseList == null || protocolEnterpriseList.isEmpty()) {
            ViewUtil.gone(ll_company);
        } else {
            ViewUtil.visiable(ll_company);
            mEnterpriseBean = protocolEnterpriseList.get(0);
            enterpriseId = mEnterpriseBean.getEnterpriseId();
            ViewUtil.visiable(ll_pay_type);
            meet_company.setText(mEnterpriseBean.getEnterpriseName());
            mEnterPrisePayType = mEnterpriseBean.getPayType();
            switch (mEnterpriseBean.getPayType()) {
                case "1":
                    tv_pay_type.setText("优惠:");
                    tv_pay_type_kind.setText("免费");
                    break;
                case "2":
                    tv_pay_type.setText("现金折扣:");
                    // A discount of 85 gives mDiscount 0.85 and shows "8.5折". An unknown pay type
                    // changes no label and keeps mDiscount at 1.
                    mDiscount = ((double) mEnterpriseBean.getDiscount()) / 100;
                    double discount1 = ((double) mEnterpriseBean.getDiscount()) / 10;
                    tv_pay_type_kind.setText(String.valueOf(discount1) + "折");
                    break;
                case "3":
                    tv_pay_type.setText("结算方式:");
                    tv_pay_type_kind.setText("记账");
                    break;
            }
        }
    }

    private void initPaySelect() {
        // By the cases here, "1" offers only Alipay and WeChat, "2" only coins, and "3" all three
        // with coins preselected. Any other value leaves no box checked and mPayType null.
        String chargeType = mMeetRoomDeatilBean.getChargeType();
        switch (chargeType) {
            case "1":
                ViewUtil.gone(mLlFwpPay);
                ViewUtil.visiable(mLlAliPay);
                ViewUtil.visiable(mLlWxPay);
                selectedAliyPay();
                break;
            case "2":
                ViewUtil.gone(mLlAliPay);
                ViewUtil.gone(mLlWxPay);
                ViewUtil.visiable(mLlFwpPay);
                selectedFwpCoin();
                break;
            case "3":
                ViewUtil.visiable(mLlAliPay);
                ViewUtil.visiable(mLlWxPay);
                ViewUtil.visiable(mLlFwpPay);
                selectedFwpCoin();
                break;
        }
    }

    /**
     * Checks only the coin box and shows the coin total without any discount. bookNum is still 0
     * at start-up, so the first figure shown is 0; with a coin price of 20 and 3 units it shows
     * 60.0 formatted.
     */
    private void selectedFwpCoin() {
        mCbFwpPay.setChecked(true);
        mCbWxPay.setChecked(false);
        mCbAliyPay.setChecked(false);
        mPayType = "3";
        ViewUtil.visiable(mKindFwp);
        ViewUtil.gone(mKindRmb);
        mTvMoney.setText(ShareSpaceUtils.formartMoney(String.valueOf(FWPCoin * bookNum)));
    }

    private void selectedWxPay() {
        mCbFwpPay.setChecked(false);
        mCbWxPay.setChecked(true);
        mCbAliyPay.setChecked(false);
        mPayType = "2";

        // Each factor is converted through Double.toString so that the multiplication is decimal.
        // For example, 50 * 3 = 150.0 and 0.85 give BigDecimal 150.0 × 0.85 = 127.500, and that
        // text goes to formartMoney.
        double  pri_d  = RMBPrice*bookNum;
        BigDecimal data1 = new BigDecimal(Double.toString(pri_d));
        BigDecimal data2 = new BigDecimal(Double.toString(mDiscount));
        BigDecimal data=data1.multiply(data2);
        String s = String.valueOf(data);
        mTvMoney.setText(ShareSpaceUtils.formartMoney(s));

        ViewUtil.gone(mKindFwp);
        ViewUtil.visiable(mKindRmb);
    }

    private void selectedAliyPay() {
        mCbFwpPay.setChecked(false);
        mCbWxPay.setChecked(false);
        mCbAliyPay.setChecked(true);
        mPayType = "1";
        // Same amount calculation as the WeChat choice; only the checked box and the code "1"
        // differ.
        double  pri_d  = RMBPrice*bookNum;
        BigDecimal data1 = new BigDecimal(Double.toString(pri_d));
        BigDecimal data2 = new BigDecimal(Double.toString(mDiscount));
        BigDecimal data=data1.multiply(data2);
        String s = String.valueOf(data);
        mTvMoney.setText(ShareSpaceUtils.formartMoney(s));

        ViewUtil.gone(mKindFwp);
        ViewUtil.visiable(mKindRmb);
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLlChooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is matched in onActivityResult. The day passed on is the one from
                // this screen's own launch intent, not the bookDate last returned by the picker.
                Intent intent = new Intent(ConfigSubscribeActivity.this, ReserveChooseTimeActivity.class);

                intent.putExtra("key_code_meet_detail_bean", mMeetRoomDeatilBean);

                intent.putExtra("key_code_space_book_day", getIntent().getStringExtra("key_code_space_book_day"));
                startActivityForResult(intent, 1);
            }
        });
        //选择联系人
        btn_contants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPickContactUtil.pickContact();
            }
        });
        et_contact_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank or whitespace-only name clears flag 1, which disables submit through
                // checkButton.
                if (s.toString().trim().equals("")) {
                    mFlag[1] = false;
                } else {
                    mFlag[1] = true;
                }
                checkButton();
            }
        });
        et_contact_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the phone field on flag 2; the number's format is not checked
                // here.
                if (s.toString().trim().equals("")) {
                    mFlag[2] = false;
                } else {
                    mFlag[2] = true;
                }
                checkButton();
            }
        });
        //会前提醒
        ll_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip list is handed to the picker each time it opens; the selection callback
                // was set once in initContact.
                personPickerView.setPicker(mTipList);
                personPickerView.setCyclic(false);
                personPickerView.setCancelable(true);
                personPickerView.show();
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
        //点击去支付
        tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A coin payment for a room whose valuation type is not "1" goes through a confirm
                // dialog when no agreement exists, or when the agreement type is "2" (a cash
                // discount, which does not change the coin amount).
                if (mCbFwpPay.isChecked() && !"1".equals(mMeetRoomDeatilBean.getValuationType()) && TextUtils.isEmpty(mEnterPrisePayType)) {
                    showTip();
                    LogUtils.i(TAG, "代币支付--类型不免费--协议为空");
                } else if (mCbFwpPay.isChecked() && !"1".equals(mMeetRoomDeatilBean.getValuationType()) && !TextUtils.isEmpty(mEnterPrisePayType) && "2".equals(mEnterPrisePayType)) {
                    showTip();
                    LogUtils.i(TAG, "代币支付--类型不免费--协议不为空--协议不免费");
                } else {
                    // Every other case submits at once, including all RMB payments and agreement
                    // types "1" and "3".
                    getPayId();
                    LogUtils.i(TAG, "非代币支付////代币支付,类型免费////代币支付,类型不免费,协议为空////代币支付,类型不免费,协议不为空,协议免费(记账)");
                }
            }
        });
        ll_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfigSubscribeActivity.this, ReserveVisitCompanyActivity.class);
                intent.putExtra("key_code_share_space_detail_bean", mMeetRoomDeatilBean);
                startActivityForResult(intent, 2);
            }
        });
    }

    private void showTip() {
        // A new dialog is built on every call and stored in mDialog so that both button handlers
        // can dismiss it.
        mDialog = new CustomDialog(this, R.style.customDialog, R.layout.switch_city);
        mDialog.show();
        TextView cancel = (TextView) mDialog.findViewById(R.id.cancel);
        TextView ok = (TextView) mDialog.findViewById(R.id.ok);
        cancel.setText("取消");
        ok.setText("确认");
        TextView dialog_content = (TextView) mDialog.findViewById(R.id.dialog_content);
        dialog_content.setText("是否确认支付?");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm submits the order before dismissing; cancel only dismisses, and nothing
                // is sent.
                getPayId();
                mDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
            }
        });
    }

    /**
     * Shows the loading dialog, gathers the trimmed contact fields and the order state into
     * mElementSubMeetRoom, and queues the request on the application's Volley queue. Both
     * callbacks hide the loading dialog before doing anything else.
     */
    public void getPayId() {
        showLoadingDialog();
        String contactName = et_contact_name.getText().toString().trim();
        String contactTel = et_contact_phone.getText().toString().trim();
        String message = et_message.getText().toString().trim();
        mElementSubMeetRoom.setParams(mMeetRoomDeatilBean.getId()
                , selectedTimes
                , message
                , reminderTime
                , bookDate
                , mPayType
                , String.valueOf(bookNum)
                , contactName
                , contactTel, enterpriseId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementSubMeetRoom, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                LogUtils.i(TAG, "获取订单结果:" + response);
                // The response is expected as "actualPrice,actualId,subscribeId"; fewer than three
                // comma parts throws ArrayIndexOutOfBoundsException here.
                String[] split = response.split(",");
                mReserveDeskPayBean.setActualPrice(split[0]);
                mReserveDeskPayBean.setActualId(split[1]);
                mReserveDeskPayBean.setSubscribeId(split[2]);

                LogUtils.i(TAG, "获取订单Bean:" + mReserveDeskPayBean);
                // Any of the following goes straight to the success page: an exact price of
                // "0.00", an agreement of type "1", or an agreement of type "3". The comparison is
                // textual, so "0" or "0.0" would not match and would fall through to goToPay.
                if ("0.00".equals(mReserveDeskPayBean.getActualPrice())) {
                    goToPaySuccessActivity(mReserveDeskPayBean.getSubscribeId());
                } else if (mEnterpriseBean != null && "1".equals(mEnterpriseBean.getPayType())) {
                    goToPaySuccessActivity(mReserveDeskPayBean.getSubscribeId());
                } else if (mEnterpriseBean != null && "3".equals(mEnterpriseBean.getPayType())) {
                    goToPaySuccessActivity(mReserveDeskPayBean.getSubscribeId());
                } else {
                    goToPay(mReserveDeskPayBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // For coin payments the failure page gets "2" when the error message equals the
                // no_yue string and "1" otherwise. String.valueOf turns a null message into
                // "null", so equals is not called on null. Non-coin failures only show a network
                // toast.
                if (mCbFwpPay.isChecked()) {
                    if (Utils.getString(R.string.no_yue).equals(String.valueOf(volleyError.getMessage()))) {//   没有代币
                        Intent intent = new Intent(ConfigSubscribeActivity.this, PaymentResultFailActivity.class);
                        intent.putExtra("key_code_payment_result", "2");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ConfigSubscribeActivity.this, PaymentResultFailActivity.class);
                        intent.putExtra("key_code_payment_result", "1");
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.error_network));
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact picker's result is tried first. Only when it does not claim the result are
        // the request-code branches checked.
        if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            et_contact_name.setText(mPickContactUtil.getContactName());
            et_contact_phone.setText(mPickContactUtil.getContactPhone());
            mFlag[1] = true;
            mFlag[2] = true;
            checkButton();
        } else if (requestCode == 1 && resultCode == 1) {
            // 获取日期
            bookDate = data.getStringExtra("key_code_book_date");
            selectedTimes = data.getStringExtra("key_code_selected_time");
            // Result 1 returns a comma list, and bookNum is the number of parts. "9,10,11" gives
            // 3, and an empty string still splits into one part, giving 1.
            String[] splselectedTime = selectedTimes.split(",");
            List<String> mtimeList = new ArrayList<>();
            for (int i = 0; i < splselectedTime.length; i++) {
                mtimeList.add(splselectedTime[i]);
            }
            bookNum = mtimeList.size();
            tv_choose_time.setText(bookDate);
            tv_choose_time.setTextColor(Color.DKGRAY);


            // Flag 0 is set before the detail refetch, so submit can enable while loadContent is
            // still pending.
            mFlag[0] = true;
            checkButton();
            loadContent(mtimeList);
        } else if (requestCode == 1 && resultCode == 2) {
            // Result 2 returns a single date, so bookNum is fixed at 1 and the date itself becomes
            // the only highlighted item.
            bookNum = 1;
            List<String> mtimeList = new ArrayList<>();
            // 获取日期
            bookDate = data.getStringExtra("key_code_book_date");
            selectedTimes = data.getStringExtra("key_code_selected_time");
            mtimeList.add(bookDate);
            tv_choose_time.setText(bookDate);
            tv_choose_time.setTextColor(Color.DKGRAY);
            mFlag[0] = true;
            checkButton();
            loadContent(mtimeList);
        } else if (requestCode == 2 && resultCode == 2) {
            // Result 2 from request 2 carries the chosen enterprise, which replaces the id, name
            // and pay type used by the order and by initPayNum.
            mEnterpriseBean = (MeetRoomDeatilBean.ProtocolEnterpriseBean) data.getSerializableExtra("key_code_choose_company_name");
            enterpriseId = mEnterpriseBean.getEnterpriseId();
            ViewUtil.visiable(ll_pay_type);
            meet_company.setText(mEnterpriseBean.getEnterpriseName());
            mEnterPrisePayType = mEnterpriseBean.getPayType();
            // The discount is reset only once another enterprise comes back, so one that is not
            // type "2" does not carry the old discount, and backing out keeps it.
            mDiscount = 1;
            switch (mEnterpriseBean.getPayType()) {
                case "1":
                    tv_pay_type.setText("优惠:");
                    tv_pay_type_kind.setText("免费");
                    break;
                case "2":
                    tv_pay_type.setText("现金折扣:");
                    mDiscount = ((double) mEnterpriseBean.getDiscount()) / 100;
                    double discount1 = ((double) mEnterpriseBean.getDiscount()) / 10;
                    tv_pay_type_kind.setText(String.valueOf(discount1) + "折");
                    break;
                case "3":
                    tv_pay_type.setText("结算方式:");
                    tv_pay_type_kind.setText("记账");
                    break;
            }
            // Redraws free/paid state and the amount using the current checkbox and the new
            // mDiscount.
            initPayNum(mMeetRoomDeatilBean);
        }
    }

    /**
     * Refetches the space detail for bookDate and replaces mMeetRoomDeatilBean with it. It then
     * redraws amounts and slots with the user's chosen items highlighted; a failed request closes
     * the screen.
     */
    private void loadContent(final List<String> mtimeList) {
        showLoadingDialog();
        ElementReserveMeetRoomDetail mElementReserveMeetRoomDetail = new ElementReserveMeetRoomDetail();
        mElementReserveMeetRoomDetail.setParams(mMeetRoomDeatilBean.getId(), bookDate);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementReserveMeetRoomDetail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(TAG, "会议室详情数据" + response);
                        dissmissLoadingDialog();
                        Gson gson = new Gson();
                        // Gson returns null for an empty response body, and the null check then
                        // leaves the old prices and views untouched.
                        mMeetRoomDeatilBean = gson.fromJson(response, new TypeToken<MeetRoomDeatilBean>() {
                        }.getType());
                        if (mMeetRoomDeatilBean != null) {
                            // initPayNum reads prices straight from the new bean, so it does not
                            // depend on RMBPrice and FWPCoin being updated first. The selected*
                            // methods do rely on those fields.
                            initPayNum(mMeetRoomDeatilBean);
                            RMBPrice = Double.parseDouble(mMeetRoomDeatilBean.getPrice());
                            FWPCoin = Double.parseDouble(mMeetRoomDeatilBean.getCoin());
                            initChooseTimeRcyNew(mMeetRoomDeatilBean, mtimeList);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                finish();
            }
        }));
    }

    /**
     * An agreement of type "1" shows the screen as free whatever the room's own valuation type.
     * Otherwise valuation "1" is free and "2" or "3" are priced by selectPayType. Any other value
     * changes nothing.
     */
    private void initPayNum(MeetRoomDeatilBean meetRoomDeatilBean) {
        if (!TextUtils.isEmpty(mEnterPrisePayType) && "1".equals(mEnterPrisePayType)) {
            ViewUtil.gone(mTvMoney);
            ViewUtil.gone(ll_not_free);
            ViewUtil.visiable(tv_free);
            tv_go_pay.setText("立即预定");
        } else {
            String valuationType = meetRoomDeatilBean.getValuationType();
            switch (valuationType) {
                case "1":
                    ViewUtil.gone(mTvMoney);
                    ViewUtil.gone(ll_not_free);
                    ViewUtil.visiable(tv_free);
                    tv_go_pay.setText("立即预定");
                    break;
                case "2":
                    selectPayType(meetRoomDeatilBean);
                    break;
                case "3":
                    selectPayType(meetRoomDeatilBean);
                    break;
            }
        }

    }

    private void selectPayType(MeetRoomDeatilBean meetRoomDeatilBean) {
        if (mCbFwpPay.isChecked()) {
            // The coin price is parsed and reformatted; only when formartMoney yields exactly "0"
            // is the room shown as free with "立即预定". Otherwise the coin total is shown, with no
            // discount.
            if ("0".equals(ShareSpaceUtils.formartMoney(String.valueOf(Double.parseDouble("" + meetRoomDeatilBean.getCoin()))))) {
                ViewUtil.visiable(tv_free);
                ViewUtil.gone(mTvMoney);
                ViewUtil.gone(ll_not_free);
                tv_go_pay.setText("立即预定");
            } else {
                ViewUtil.gone(tv_free);
                ViewUtil.visiable(mTvMoney);
                ViewUtil.visiable(ll_not_free);
                mTvMoney.setText(ShareSpaceUtils.formartMoney(String.valueOf(Double.parseDouble(
                        "" + meetRoomDeatilBean.getCoin()) * bookNum)));
                tv_go_pay.setText("确认支付");
            }
        } else {
            // The RMB branch treats a zero price the same way; a non-zero price shows price ×
            // bookNum × mDiscount. For example, 50 × 3 × 0.85 comes to about 127.5, computed in
            // double arithmetic.
            if ("0".equals(ShareSpaceUtils.formartMoney(
                    String.valueOf(Double.parseDouble(meetRoomDeatilBean.getPrice()))))) {
                ViewUtil.visiable(tv_free);
                ViewUtil.gone(mTvMoney);
                ViewUtil.gone(ll_not_free);
                tv_go_pay.setText("立即预定");
            } else {
                ViewUtil.gone(tv_free);
                ViewUtil.visiable(mTvMoney);
                ViewUtil.visiable(ll_not_free);
                mTvMoney.setText(ShareSpaceUtils.formartMoney(
                        String.valueOf(Double.parseDouble(meetRoomDeatilBean.getPrice())
                                * bookNum * mDiscount)));
                tv_go_pay.setText("确认支付");
            }
        }
    }

    /**
     * Always shows the new list and hides the old one. It rebuilds the adapter each call, with the
     * item set chosen by valuation type and the caller's list marking the user's own picks. An
     * empty valuation type leaves the adapter without new data.
     */
    private void initChooseTimeRcyNew(final MeetRoomDeatilBean meetRoomDeatilBean, List<String> mtimeList) {
        ViewUtil.visiable(time_rcy_new);
        ViewUtil.gone(time_rcy);
        time_rcy_new.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ReserveMeetRoomeTimeAdapter adapter = new ReserveMeetRoomeTimeAdapter(R.layout.time_item, mStringList);
        time_rcy_new.setAdapter(adapter);
        if (!TextUtils.isEmpty(meetRoomDeatilBean.getValuationType())) {
            String valuationType = meetRoomDeatilBean.getValuationType();
            switch (valuationType) {
                case "2":// 时间框
                    mStringList = new ArrayList<>();
                    // Items run from start to end, end excluded: if formatMDHMTime gives 9 and 18,
                    // the list is "9" through "17", nine items.
                    int start1 = ShareSpaceUtils.formatMDHMTime(meetRoomDeatilBean.getStartTime());
                    int end1 = ShareSpaceUtils.formatMDHMTime(meetRoomDeatilBean.getEndTime());
                    for (int i = start1; i < end1; i++) {
                        mStringList.add(String.valueOf(i));
                    }
                    adapter.setValuationType("2");
                    adapter.setSelectedTimeList(meetRoomDeatilBean.getSelectedTimeList());
                    adapter.setMySelectedTime(mtimeList);
                    adapter.setIsToday(Utils.isToday(ShareSpaceUtils.StringToDate(bookDate)));
                    adapter.setNewData(mStringList);
                    break;
                case "1":// 时间段
                    mStringList = new ArrayList<>();
                    int start = ShareSpaceUtils.formatMDHMTime(meetRoomDeatilBean.getStartTime());
                    int end = ShareSpaceUtils.formatMDHMTime(meetRoomDeatilBean.getEndTime());
                    for (int i = start; i < end; i++) {
                        mStringList.add(String.valueOf(i));
                    }
                    // Both of the first two valuation types give the adapter the type "2", so both
                    // use the same slot rendering.
                    adapter.setValuationType("2");
                    adapter.setSelectedTimeList(meetRoomDeatilBean.getSelectedTimeList());
                    adapter.setMySelectedTime(mtimeList);
                    adapter.setIsToday(Utils.isToday(ShareSpaceUtils.StringToDate(bookDate)));
                    adapter.setNewData(mStringList);
                    break;
                case "3":// 日历
                    mStringList = new ArrayList<>();
                    // Builds 31 dates, offsets 0 through 30 inclusive, each formatted as
                    // yyyy-MM-dd.
                    for (int i = 0; i <= 30; i++) {
                        mStringList.add(mDateFormat.format(ShareSpaceUtils.getMyTime(i)));
                    }
                    adapter.setValuationType("3");
                    adapter.setMySelectDays(mtimeList);
                    adapter.setBookedDateList(meetRoomDeatilBean.getBookedDateList());
                    adapter.setWeekCycleList(meetRoomDeatilBean.getWeekCycleList());

                    List<MeetRoomDeatilBean.UnBookDateBean> unBookDateList = meetRoomDeatilBean.getUnBookDateList();
                    List<String> listCannotBook = new ArrayList<>();
                    // The unbookable-date list must be non-null here, since the for-each would
                    // throw on null.
                    for (MeetRoomDeatilBean.UnBookDateBean unBookDateBean : unBookDateList) {
                        String unBookDate = unBookDateBean.getUnBookDate();
                        listCannotBook.add(unBookDate);
                    }
                    adapter.setUnBookDateList(listCannotBook);
                    adapter.setNewData(mStringList);
                    break;
            }
        }
    }

    private void checkButton() {
        // Returns at the first false flag, so submit is enabled only when all four entries are
        // true.
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                tv_go_pay.setEnabled(false);
                return;
            }
        }
        tv_go_pay.setEnabled(true);
    }

    private void goToPay(ReserveDeskPayBean reserveDeskPayBean) {
        // The pay utility gets the order bean, the order name and space kind "2" before any
        // payment request is made.
        mShareSpacePayUtil.setPayBean(reserveDeskPayBean);
        mShareSpacePayUtil.setOrdName(Utils.getString(R.string.reserve_meet));
        mShareSpacePayUtil.setSpaceKind("2");
        // For charge type "1", both RMB boxes use the same getPaymentInfo call. Type "2" (coins
        // only) goes straight to success. Type "3" goes to success for coins and to getPaymentInfo
        // for either RMB box. Any other type does nothing.
        switch (mMeetRoomDeatilBean.getChargeType()) {
            case "1":
                if (mCbAliyPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                } else if (mCbWxPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                }
                break;
            case "2":
                goToPaySuccessActivity(mReserveDeskPayBean.getSubscribeId());
                break;
            case "3":
                if (mCbFwpPay.isChecked()) {
                    goToPaySuccessActivity(mReserveDeskPayBean.getSubscribeId());
                } else if (mCbAliyPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                } else if (mCbWxPay.isChecked()) {
                    mShareSpacePayUtil.getPaymentInfo();
                }
                break;
        }
    }

    /**
     * Result code 1 is set before finishing, so the screen that opened this one receives 1 in its
     * own onActivityResult.
     */
    private void goToPaySuccessActivity(String subscribeId) {
        Intent intent = new Intent(this, PaymentResultSuccessActivity.class);
        intent.putExtra("key_code_share_space_kind", "2");
        intent.putExtra("key_code_subscribeid", subscribeId);
        startActivity(intent);
        setResult(1);
        finish();
    }
}
