/*
 * Collects the contact details, optional note, and for hotel bookings the stay dates and room type
 * for one service product, then submits them as an order. Free products show mBtnCommit, which
 * submits and then opens the order details; paid products show mTvGoPay, which submits and then
 * opens the payment method screen. The five-slot mFlag array records which fields hold a value,
 * and every change to it is followed by checkEnable, which turns the visible button on or off. The
 * company lookup, the room-type lookup and the order submission are Volley requests whose
 * callbacks run after onCreate has returned.
 */
package com.evritor.community.service;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.EpProductDetailBean;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.data.RoomKindBean;
import com.evritor.community.download.CommitElement;
import com.evritor.community.download.GetHotelKindListElement;
import com.evritor.community.download.PassAreaElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.onecloudmall.wende.client.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServiceMerchantActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "MerchantDetailsActivity";
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.ll_go_to_pay)
    LinearLayout mGoToPay;
    @BindView(R.id.cd_commit)
    CardView mCdCommit;
    @BindView(R.id.et_write_ask)
    EditText mEtWriteAsk;
    @BindView(R.id.ll_enter_date)
    LinearLayout mLlEnterDate;
    @BindView(R.id.ll_leave_date)
    LinearLayout mLlLeaveDate;
    @BindView(R.id.ll_house_kind)
    LinearLayout mLlHouseKind;
    @BindView(R.id.et_linkman)
    EditText mEtLinkman;
    @BindView(R.id.et_link_kind)
    EditText mEtLinkKind;
    @BindView(R.id.et_address)
    EditText mEtAddr;
    @BindView(R.id.tv_enter_date)
    TextView mTvEnterDate;
    @BindView(R.id.tv_leave_date)
    TextView mTvLeaveDate;
    @BindView(R.id.tv_house_kind)
    TextView mTvHouseKind;
    private Unbinder mUnbinder;
    private String mEnterDate;
    private String mLeaveDate;
    private CommitElement mCommitElement;
    /**
     * Indexes into mFlag; initView writes slots 2 and 3 as literals, so these values must stay as
     * they are.
     */
    private final int FLAG_ENTER = 0;
    private final int FLAG_LEAVE = 1;
    private final int FLAG_LINKMAN = 2;
    private final int FLAG_LINKKIND = 3;
    private final int FLAG_ADDRESS = 4;
    private boolean[] mFlag;
    private Dialog mMCameraDialog;
    private EpProductDetailBean mMEpProductBean;
    private String mOrderId = "";
    private String mProductId = "";
    private GetHotelKindListElement mGetHotelKindListElement;
    private List<RoomKindBean> mRoomKindBeanList;
    @BindView(R.id.ll_company_addr)
    LinearLayout mLlCompanyAddr;
    @BindView(R.id.ll_grog_shop)
    LinearLayout mLlGrogShop;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    private DateFormat mDateFormat;
    private PassAreaElement mPassAreaElement;
    private String mCompanyName = "";
    /**
     * Filled by splitting the submit response on commas; index 2 is read both by the delayed
     * handler message and in onActivityResult, so both depend on a successful submit having run
     * first.
     */
    private String[] mResponseArr;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    private OnDateSetListener mOnDateSetListener;
    private TimePickerDialog mDialogYearMonthDay;

    public ServiceMerchantActivity() {
        // Enter and leave dates start unsatisfied; only hotel bookings check them in checkEnable,
        // so non-hotel services are never blocked on them. Linkman, phone and address start
        // unsatisfied until filled from the login cache, the company lookup or typing.
        mFlag = new boolean[]{false, false, false, false, false};
    }

    /**
     * Equals 31,536,000,000 ms, which is 365 days, and sets the latest date the picker allows
     * after the time of its first opening.
     */
    long threeYears = 1000L * 60 * 60 * 24 * 365;
    /**
     * Only one of isEnter and isLeave is set before the shared picker opens, so onDateSet knows
     * which date field to fill; each is cleared once it has been used.
     */
    private boolean isEnter = false;
    private boolean isLeave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_mc);
        // Views must be bound before initView and initData run, because both write into the bound
        // fields.
        mUnbinder = ButterKnife.bind(this);
        initView();
        // initData must run before initEvent; the watchers are not registered yet, so the
        // prefilled text in initView sets its flags directly instead of through the watchers.
        initData();
        initEvent();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(getString(R.string.service_order));
        // Prefills the contact name and phone from the cached login so that the user does not have
        // to type them; each prefilled field marks its own flag.
        if (!TextUtils.isEmpty(CacheUtils.getLoginInfo().getUserName())) {
            mEtLinkman.setText(CacheUtils.getLoginInfo().getUserName());
            mFlag[2] = true;
        }
        if (!TextUtils.isEmpty(CacheUtils.getLoginInfo().getTel())) {
            mEtLinkKind.setText(CacheUtils.getLoginInfo().getTel());
            mFlag[3] = true;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mCommitElement = new CommitElement();
        mGetHotelKindListElement = new GetHotelKindListElement();
        // Dates are sent as yyyy-MM-dd, for example 2 March of some year becomes "YYYY-03-02" with
        // zero padding.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mPassAreaElement = new PassAreaElement();
        //拿到ID 通过Id去传到支付界面
        mMEpProductBean = (EpProductDetailBean) getIntent().getSerializableExtra("key_payment_pay_money");
        mOrderId = mMEpProductBean.getId();
        mProductId = mMEpProductBean.getVendors().getProductId();
        //拿到所在公司
        getCompanyName();
        // A total price of exactly "0" means the product is free, and the same test in
        // giveStateToButton picks which button gets enabled, so the two must stay in step.
        if ("0".equals(mMEpProductBean.getVendors().getTotalPrice())) {//是免费产品
            ViewUtil.gone(mGoToPay);
            ViewUtil.visiable(mCdCommit);
        } else {
            //是付费产品
            ViewUtil.gone(mCdCommit);
            ViewUtil.visiable(mGoToPay);
            initGoToPay(mMEpProductBean.getVendors().getTotalPrice());
        }
        // The module code decides which optional sections show: the exact code M040417 shows
        // mLlGrogShop, and any code starting with M02 hides the company address and marks it as
        // satisfied.
        String modelCode = getIntent().getStringExtra("key_moduel_code");
        if ("M040417".equals(modelCode)) {
            ViewUtil.visiable(mLlGrogShop);
        }
        if ("M02".equals(modelCode.substring(0, 3))) {
            mFlag[FLAG_ADDRESS] = true;
            ViewUtil.gone(mLlCompanyAddr);
        } else {
            ViewUtil.visiable(mLlCompanyAddr);
        }
        //设置按钮状态
        checkEnable();
    }

    /**
     * 获取企业名称
     */
    public void getCompanyName() {
        // Runs asynchronously, so the address field and its flag may change after onCreate has
        // already run checkEnable.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassAreaElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "认证列表" + response);
                try {
                    Gson gson = new Gson();
                    // Parses the response as a JSON array; the first entry whose identity is
                    // UIT002 provides mCompanyName, and any later matches are ignored.
                    List<PassAuthenticationModle> passAuthenticationModleList = gson.fromJson(response, new TypeToken<List<PassAuthenticationModle>>() {
                    }.getType());
                    if (!passAuthenticationModleList.isEmpty()) {
                        for (PassAuthenticationModle passAuthenticationModle : passAuthenticationModleList) {
                            if ("UIT002".equals(passAuthenticationModle.getIdentity())) {
                                mCompanyName = passAuthenticationModle.getCname();
                                LogUtils.i(TAG, "公司名称" + mCompanyName);
                                break;
                            }
                        }
                    } else {
                        mCompanyName = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view fields are null after onDestroy unbinds them, so a late response
                // touches no views.
                if (mEtAddr != null) {
                    // Once initEvent has registered its watcher, this setText also runs the
                    // address watcher, which sets or clears FLAG_ADDRESS from the new text.
                    mEtAddr.setText(mCompanyName);
                }
                if (!TextUtils.isEmpty(mCompanyName)) {
                    mFlag[FLAG_ADDRESS] = true;
                }
                if (mEtAddr != null) {
                    checkEnable();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the cached name is cleared; the field, the flag and the
                // button state stay as they were.
                mCompanyName = "";
            }
        }));
    }

    /**
     * 初始化付费布局
     *
     * @param totalPrice
     */
    private void initGoToPay(String totalPrice) {
        mTvMoney.setText(totalPrice);
        mTvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when Utils.isFastDoubleClick reports a repeated tap, so one order
                // is not submitted twice.
                if (Utils.isFastDoubleClick()) return;
                // false routes the submit response to the payment screen instead of the delayed
                // details screen.
                commitCondition(false);
            }
        });
    }

    /**
     * 判断是否满足提交的条件
     *
     * @param isTip
     */
    private void commitCondition(boolean isTip) {
        // The note is optional and never blocks the submit; the other three fields are checked in
        // order, and only the first empty one is reported by a toast.
        String askContent = mEtWriteAsk.getText().toString().trim();//其他说明
        String linkmanContent = mEtLinkman.getText().toString().trim();//联系人
        String linkkindContent = mEtLinkKind.getText().toString().trim();//联系电话
        String addrContent = mEtAddr.getText().toString().trim();//公司地址
        if (TextUtils.isEmpty(linkmanContent)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), getString(R.string.enter_link_man));
        } else if (TextUtils.isEmpty(linkkindContent)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), getString(R.string.enter_link_kind));

        } else if (TextUtils.isEmpty(addrContent)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), getString(R.string.enter_company));
        } else {
            // The address field is sent as the enterprise: the company lookup fills it, and the
            // user types it when the lookup finds none.
            commit(mOrderId, mProductId, addrContent, askContent, isTip);
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        //联系人
        mEtLinkman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher keeps its flag equal to "field is non-empty" after every edit and
                // then refreshes the button; whitespace-only text still counts as filled here, but
                // commitCondition trims it and rejects it.
                if (!TextUtils.isEmpty(s.toString())) {
                    mFlag[FLAG_LINKMAN] = true;
                    checkEnable();
                } else {
                    mFlag[FLAG_LINKMAN] = false;
                    checkEnable();
                }
            }
        });
        //联系方式
        mEtLinkKind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mFlag[FLAG_LINKKIND] = true;
                    checkEnable();
                } else {
                    mFlag[FLAG_LINKKIND] = false;
                    checkEnable();
                }
            }
        });
        //公司地址
        mEtAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mFlag[FLAG_ADDRESS] = true;
                    checkEnable();
                } else {
                    mFlag[FLAG_ADDRESS] = false;
                    checkEnable();
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true routes the submit response to the delayed order-details screen used for
                // free products.
                commitCondition(true);
            }
        });
        //点击进住日期
        mLlEnterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker dialog is shared by both date rows; this flag is what makes the
                // chosen date land in the enter field.
                isEnter = true;
                initDatePickerDialog();
            }
        });
        //点击离开日期
        mLlLeaveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeave = true;
                initDatePickerDialog();
            }
        });
        //点击房型
        mLlHouseKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHouseKindList();
            }
        });

        //日期选择器监听
        mOnDateSetListener = new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                // The picked milliseconds are formatted with mDateFormat, so a time part of the
                // day is dropped.
                Date date = new Date(millSeconds);
                if (isEnter) {
                    mEnterDate = mDateFormat.format(date);
                    mTvEnterDate.setText(mEnterDate);
                    mFlag[FLAG_ENTER] = true;
                    isEnter = false;
                }
                if (isLeave) {
                    mLeaveDate = mDateFormat.format(date);
                    mTvLeaveDate.setText(mLeaveDate);
                    mFlag[FLAG_LEAVE] = true;
                    isLeave = false;
                }
                // Runs even when neither flag was set, which only re-evaluates the button state.
                checkEnable();
            }
        };

    }

    private void initDatePickerDialog() {
        // The dialog is built once and reused, so its minimum, maximum and starting date are fixed
        // at the time of the first tap, not of later taps.
        if (mDialogYearMonthDay == null) {
            // mOnDateSetListener is assigned in initEvent, which has already finished before any
            // row can be tapped, so the callback given here is never null.
            mDialogYearMonthDay = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis() + threeYears)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(com.jzxiang.pickerview.R.color.timepicker_dialog_bg))
                    .setCyclic(false)
                    .setCallBack(mOnDateSetListener)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId(getString(R.string.hotel_invite))
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .build();
        }
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * 获取房型
     */
    public void getHouseKindList() {

        // A request is made on every tap of the room-type row, and each successful response
        // creates a new dialog in mMCameraDialog.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetHotelKindListElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty room-type response shows nothing and leaves mRoomType
                        // unchanged; so does one that arrives after onDestroy unbound the views.
                        if (!TextUtils.isEmpty(response) && mTvHouseKind != null) {
                            Gson gson = new Gson();
                            // The response must be a JSON array of RoomKindBean; the wheel shows
                            // each item's getVal text in the server's order.
                            mRoomKindBeanList = gson.fromJson(response, new TypeToken<List<RoomKindBean>>() {
                            }.getType());
                            ArrayList<String> kindList = new ArrayList<>();
                            for (RoomKindBean roomKindBean : mRoomKindBeanList) {
                                kindList.add(roomKindBean.getVal());
                            }
                            // An empty list returns before any dialog is created, so neither
                            // mRoomType nor the shown text changes.
                            if (kindList.isEmpty()) {
                                return;
                            }
                            LogUtils.i(TAG, mRoomKindBeanList.toString());
                            //显示房型
                            mMCameraDialog = new Dialog(ServiceMerchantActivity.this, R.style.my_dialog);
                            // The wheel layout is inflated without a parent and becomes the
                            // dialog's content in initDialog.
                            LinearLayout root = (LinearLayout) LayoutInflater.from(ServiceMerchantActivity.this).inflate(R.layout.layout_choose_gender, null);
                            //初始化控件
                            WheelView wheelView = (WheelView) root.findViewById(R.id.wv_choose_gender);
                            TextView tvFinish = (TextView) root.findViewById(R.id.tv_finish);
                            initDialog(root, wheelView, tvFinish, kindList);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.get_room_kind_fail));
            }
        }));
    }

    /**
     * 设置弹框的控件和属性以及参数
     *
     * @param root
     * @param wheelView
     * @param tvFinish
     * @param kindList  房型列表
     */
    private void initDialog(LinearLayout root, WheelView wheelView, TextView tvFinish, ArrayList<String> kindList) {
        wheelView.setItems(kindList);
        // The first entry is preselected and stored at once, so closing the dialog without
        // scrolling still submits a room type; for example, with the items "A" and "B", mRoomType
        // becomes "A" until the wheel reports "B".
        wheelView.setSeletion(0);
        LogUtils.i(TAG, "房型" + mTvHouseKind.getText().toString());
        //拿到房型
        mTvHouseKind.setText(kindList.get(0));
        mRoomType = kindList.get(0);
        // Each wheel selection updates both the shown text and mRoomType, which commit reads when
        // the order is submitted.
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                mTvHouseKind.setText(item);
                mTvHouseKind.setTextColor(Color.BLACK);
                mRoomType = item;
            }
        });
        // Closing the dialog keeps the last selection; there is no cancel path that restores the
        // earlier value.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMCameraDialog != null) {
                    mMCameraDialog.dismiss();
                }
            }
        });
        mMCameraDialog.setContentView(root);
        Window dialogWindow = mMCameraDialog.getWindow();
        // Anchors the sheet to the bottom of the screen, at full screen width and wrap-content
        // height; the -20 y offset is applied relative to that gravity.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        mMCameraDialog.show();
        // Choosing a room type sets no flag, so this refresh changes the button state only if
        // other fields changed in the meantime.
        checkEnable();
    }

    /**
     * 检查所有空是否都有值
     */
    private void checkEnable() {
        //酒店预订
        if (Utils.getString(R.string.hotel_invite).equals(mMEpProductBean.getServiceName())) {
            // Hotel bookings are recognised by an exact match between the product's service name
            // and the hotel_invite string; only they also need both dates, so 5 of 5 flags are
            // required, while other products need only the last 3.
            if (mFlag[FLAG_ENTER] && mFlag[FLAG_LEAVE] && mFlag[FLAG_LINKMAN] && mFlag[FLAG_LINKKIND] && mFlag[FLAG_ADDRESS]) {
                giveStateToButton(true);
            } else {
                giveStateToButton(false);
            }

        } else {
            if (mFlag[FLAG_LINKMAN] && mFlag[FLAG_LINKKIND] && mFlag[FLAG_ADDRESS]) {
                giveStateToButton(true);
            } else {
                giveStateToButton(false);
            }
        }


    }

    /**
     * Only the button that initData made visible is toggled; the hidden one keeps its layout
     * state.
     */
    private void giveStateToButton(boolean state) {
        if (mMEpProductBean != null) {
            // The null guard matters only for calls made before initData has set the product bean.
            if ("0".equals(mMEpProductBean.getVendors().getTotalPrice())) {
                mBtnCommit.setEnabled(state);
            } else {
                mTvGoPay.setEnabled(state);
            }
        }
    }

    /**
     * Stays empty unless the room-type dialog was opened, so non-hotel orders submit an empty room
     * type.
     */
    private String mRoomType = "";

    /**
     * 提交
     *
     * @param proId
     * @param productCode
     * @param enterprise
     * @param askContent
     */
    private void commit(String proId, String productCode, String enterprise, String askContent, final boolean isTip) {
        // Sends the product bean's id as proId and the vendor's product id as productCode,
        // together with the trimmed contact fields; mEnterDate and mLeaveDate stay null if no date
        // was picked.
        mCommitElement.setParams(proId, productCode, mEtLinkman.getText().toString().trim(), mEtLinkKind.getText()
                .toString().trim(), enterprise, askContent, mEnterDate, mLeaveDate, mRoomType, mMEpProductBean.getProductClassify());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCommitElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // The comma-separated reply is kept in mResponseArr; for example "x,y,z" gives
                    // z as the id that is later passed to the order-details screen.
                    mResponseArr = response.split(",");
                    if (isTip) {
                        // The background thread only posts a message with a one-second delay;
                        // mHandler was created on the main thread, so handleMessage runs there.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                Message message = Message.obtain();
                                message.obj = mResponseArr[2];
                                mHandler.sendMessageDelayed(message, 1000);
                            }
                        }.start();
                    } else {
                        // Elements 0 and 1 of the response, followed by the order id at element 2,
                        // are passed on to the payment method screen, whose result returns to
                        // onActivityResult.
                        SelectPaymentMethodActivity.selectPaymentMethod(ServiceMerchantActivity.this, getString(R.string.service_appointment),
                                getString(R.string.service_appointment), mResponseArr[0], mResponseArr[1], mResponseArr[2], SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                    }

                }
                LogUtils.i(TAG, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), getString(R.string.commit_order_fail));
            }
        }));

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds element 2 of the response, the order id set by the delayed thread.
            String id = (String) msg.obj;
            Intent intentDetail = new Intent(ServiceMerchantActivity.this, SubscribeDetailsNewActivity.class);
            intentDetail.putExtra("key_id_subscribe_detail", id);
            // Request code 1 is used so that returning from the details screen finishes this
            // activity in onActivityResult.
            startActivityForResult(intentDetail, 1);

            ToastUtil.shwoBottomToast(MyApplication.getInstance(), getString(R.string.yet_commit));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mResponseArr was filled by the commit response, so index 2 is the order id returned by
        // the server.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            // Only a result that carries result_pay_complete opens the details screen; a cancelled
            // payment leaves the user on this form.
            if (null != data) {
                if (data.hasExtra("result_pay_complete")) {
                    Intent intentDetail = new Intent(this, SubscribeDetailsNewActivity.class);
                    intentDetail.putExtra("key_code_is_service_sub", true);
                    intentDetail.putExtra("key_id_subscribe_detail", mResponseArr[2]);
                    startActivityForResult(intentDetail, 1);
                }
            }
        } else if (requestCode == 1) {//用于关闭界面
            // Passes result code 1 to the activity that started this one before closing, after the
            // user comes back from the order details.
            setResult(1);
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, which the company and room-type callbacks
        // check before touching views.
        mUnbinder.unbind();
        // Only requests registered with mCommitElement are cancelled here, and the company and
        // room-type callbacks check their views for null themselves.
        MyApplication.getInstance().cancelPendingRequests(mCommitElement);
    }
}
