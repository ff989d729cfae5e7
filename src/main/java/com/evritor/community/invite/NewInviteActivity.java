/*
 * Lets the user fill in a visitor invitation, or view an existing one read-only when the LOCK
 * extra is true. In edit mode, text watchers, the date picker and results returned from the
 * address, parking and contact pickers each set a slot in mFlag, and checkFlag enables the submit
 * buttons once the required slots are true. submit validates the fields, fills
 * mNewInvitationElement and sends it through the Volley queue; the reply either opens
 * InviteDetailActivity or shows a confirm dialog whose outcome depends on mConfirmType. Cancelling
 * goes through HttpDownload and comes back in onDownloadFinished, which tells the elements apart
 * by their action strings. initTitleBar must run before init, because init's listeners and
 * checkFlag use the buttons it looks up.
 */
package com.evritor.community.invite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetCancelOrder;
import com.evritor.community.data.RetInvitationDetails;
import com.evritor.community.data.RetNewInvitation;
import com.evritor.community.data.RetSubDetails;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.datepicker.WheelDatePickerDialog;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.CancelOrderElement;
import com.evritor.community.download.GetParkingElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.InvitationDetailsElement;
import com.evritor.community.download.NewInvitationElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.data.RetTableDetails;
import com.evritor.community.ework.download.SpecialServiceElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * Implements four callbacks: HttpDownload results, confirm dialog clicks, AlipayUtils pay events
 * and date-time picks. Each one is connected to its source in init.
 */
public class NewInviteActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,
        BaseConfirmDialog.OnConfirmClickListener, AlipayUtils.OnAlipayListener,
        WheelDatePickerDialog.OnDateTimePickListener {

    /**
     * Holds the text returned by the special-service request in getTableDetails. It is written
     * from the network callback and then shown in the special service tag.
     */
    String value = "";
    private Button btn_contacts;
    private EditText mGuestName;
    private EditText mGuestPhone;
    private EditText mCause;
    private RelativeLayout rtly_time;
    private RelativeLayout rtly_address;
    private TextView tv_time;
    private TextView tv_addr;
    private RelativeLayout rtly_parking_add;
    private RelativeLayout rtly_special_phone;
    private TextView tv_special_text;
    private RelativeLayout rtly_led_sreen_hint;
    private LinearLayout lly_operate;
    private TextView tv_hint_parking;
    private TextView tv_hint_led_sreen;
    private CheckBox cb_invite;

    private LinearLayout ll_invite;

    private HttpDownload mHttpDownload;
    private NewInvitationElement mNewInvitationElement;
    private InvitationDetailsElement mInvitationDetailsElement;
    private GetParkingElement mGetParkingElement;
    private RetVisitAddr.VisitAddrInfo mVisitAddrInfo;
    private BaseConfirmDialog mConfirmDialog;

    /**
     * Car number for parking. It starts empty and is replaced by the CARNUM result from
     * ParkingActivity or by the existing record's park value.
     */
    private String mCarNum = "";
    /**
     * Welcome text from the request-code-3 result or from the existing record's remark. It is sent
     * as the last LED argument when concierge is on.
     */
    private String mWelcomes;
    private boolean mConciergeChecked = false;
    /**
     * Readiness slots that checkFlag reads. 0 is guest name, 1 phone, 2 visit time, 3 visit
     * address, 4 concierge on, 5 car number set, 6 welcome text or any returned result, and 7
     * cause. Slots 0–3 and 7 are always required. Slot 6 matters only while slot 4 is true, and
     * checkFlag never reads slot 5.
     */
    private boolean[] mFlag = {false, false, false, false, false, false, false, false};
    private PickContactUtil mPickContactUtil;

    private RetSubDetails.SubDetailsInfo mSubDetailsInfo;
    private RetTableDetails.TableDetailsInfo mTableDetailsInfo;

    private AlipayUtils mAlipayUtils;

    /**
     * Chooses what onConfirmClick does with the shared mConfirmDialog. It is 0 after a created
     * invitation reports a pay id, and 1 after cancelOrder.
     */
    private int mConfirmType;
    private String mId;
    private String mPayId;
    private String mPayPrice;

    private String mPayName = Utils.getString(R.string.concierge_service);
    /**
     * True when the screen shows an existing invitation read-only. It is set from the LOCK extra
     * and later by onConfirmClick.
     */
    private boolean mLock = false;

    private String mStatus;
    private Button btn_save;
    private Button btn_login_activity_login;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invite);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)//状态栏颜色
                .fitsSystemWindows(true)  //解决状态栏和布局重叠问题
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // LOCK defaults to false, so a plain start opens the editable form. When LOCK is true the
        // SUBDETAILS extra must be present, because init reads it without a null check.
        mLock = getIntent().getBooleanExtra("LOCK", false);
        mStatus = getIntent().getStringExtra("SUBSTATUS");
        mSubDetailsInfo = (RetSubDetails.SubDetailsInfo) getIntent().getSerializableExtra("SUBDETAILS");
        // initTitleBar has to come first: init calls setClickListener and checkFlag, and both use
        // btn_login_activity_login and btn_save, which are looked up there.
        initTitleBar();
        init();
    }

    private void initTitleBar() {
        btn_login_activity_login = findViewById(R.id.btn_login_activity_login);
        tv_title = findViewById(R.id.tv_title);
        Button btn_login_activity_back = findViewById(R.id.btn_back);
        btn_save = findViewById(R.id.btn_change_project);
        btn_login_activity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewInviteActivity.this.finish();
            }
        });
        // Read-only mode hides both action buttons with INVISIBLE, so they still take up their
        // space in the layout.
        if (mLock) {
            tv_title.setText(Utils.getString(R.string.invited_detail));
            btn_save.setVisibility(View.INVISIBLE);
            btn_login_activity_login.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setText(getResources().getString(R.string.title_invite_new));
            // With value fixed at 0 the default branch runs. btn_save is shown but disabled until
            // checkFlag enables it, and the other button is removed from the layout.
            int value = 0;
            switch (value){
                case 4:
                    btn_save.setVisibility(View.GONE);
                    btn_login_activity_login.setEnabled(false);
                    btn_login_activity_login.setVisibility(View.VISIBLE);
                    break;
                default:
                    btn_save.setVisibility(View.VISIBLE);
                    btn_login_activity_login.setVisibility(View.GONE);
                    btn_save.setEnabled(false);
                    btn_save.setText(getResources().getString(R.string.title_invite_save));

                    btn_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submit();
                        }
                    });

                    break;
            }
        }
    }

    private void init() {
        btn_contacts = (Button) findViewById(R.id.btn_contants);
        mGuestName = (EditText) findViewById(R.id.et_guest_name);
        mGuestPhone = (EditText) findViewById(R.id.et_guest_phone);
        mCause = (EditText) findViewById(R.id.et_cause);

        rtly_time = (RelativeLayout) findViewById(R.id.id_time);
        rtly_address = (RelativeLayout) findViewById(R.id.id_address);


        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_addr = (TextView) findViewById(R.id.tv_address);

        // This parses as 0, so the default branch runs and the invite checkbox row is hidden.
        // ll_invite is looked up in both branches because a click listener is attached to it at
        // the end of init.
        String value = "0";
        switch (Integer.parseInt(value)) {
            case 4:
                ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
                ll_invite.setVisibility(View.VISIBLE);
                break;
            default:
                ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
                ll_invite.setVisibility(View.GONE);
                break;
        }


        // The element must exist before getTableDetails queues its request. Volley delivers the
        // response later, after rtly_special_phone has been looked up further down; the response
        // handler relies on that view.
        mSpecialServiceElement = new SpecialServiceElement();
        getTableDetails();

        cb_invite = (CheckBox) findViewById(R.id.cb_invite);
        rtly_parking_add = (RelativeLayout) findViewById(R.id.id_reserved_parking);
        rtly_special_phone = (RelativeLayout) findViewById(R.id.id_special_service);
        rtly_led_sreen_hint = (RelativeLayout) findViewById(R.id.id_led_sreen);
        lly_operate = (LinearLayout) findViewById(R.id.id_operate);
        tv_hint_parking = (TextView) findViewById(R.id.tv_reserved_parking_hint);
        tv_hint_led_sreen = (TextView) findViewById(R.id.tv_led_sreen_hint);

        setClickListener();

        mHttpDownload = new HttpDownload(this);
        mNewInvitationElement = new NewInvitationElement();
        mInvitationDetailsElement = new InvitationDetailsElement();
        mGetParkingElement = new GetParkingElement();
        mConfirmDialog = new BaseConfirmDialog(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        mCancelOrderElement = new CancelOrderElement();
        // Every request element gets the cached token before any request is built from it, and the
        // new-invitation element also gets the user id.
        mNewInvitationElement.setFixedParams(CacheUtils.getToken(), CacheUtils.getUserId());
        mInvitationDetailsElement.setFixedParams(CacheUtils.getToken());
        mGetParkingElement.setFixedParams(CacheUtils.getToken());
        mCancelOrderElement.setFixedParams(CacheUtils.getToken());

        mDateTimeDialog = new WheelDatePickerDialog(this);
        mDateTimeDialog.setOnDateTimePickListener(this);
        // The picker's minutes move in steps of 10.
        mDateTimeDialog.setMinuteIncrease(10);

        mPickContactUtil = new PickContactUtil(this);

        // Read-only path: the fields are filled from mSubDetailsInfo, the concierge rows are
        // shown, and lockView then disables editing. No text watchers are attached, so mFlag stays
        // all false on this path.
        if (mLock) {
            mGuestName.setText(mSubDetailsInfo.getGuest());
            mGuestPhone.setText(mSubDetailsInfo.getContactPhone());
            mCause.setText(mSubDetailsInfo.getDescription());
            tv_time.setText(mSubDetailsInfo.getSubscribeTime());
            tv_addr.setText(mSubDetailsInfo.getAddr());
            mCarNum = mSubDetailsInfo.getPark();
            mWelcomes = mSubDetailsInfo.getRemark();

            rtly_parking_add.setVisibility(View.VISIBLE);
            rtly_led_sreen_hint.setVisibility(View.GONE);
            rtly_special_phone.setVisibility(View.VISIBLE);


            // mId, mPayId and mPayPrice carry the existing invitation's ids and price.
            // gotoInviteDetails and the cancel request use them.
            mId = mSubDetailsInfo.getId();
            mPayId = mSubDetailsInfo.getActualId();
            mPayPrice = mSubDetailsInfo.getPrice();
            tv_hint_parking.setVisibility(View.GONE);
            tv_hint_led_sreen.setVisibility(View.GONE);
            lockView();
        } else {
            // The fields are cleared before the watchers are added, so these setText calls do not
            // change mFlag.
            mGuestName.setText("");
            mGuestPhone.setText("");
            mCause.setText("");
            tv_time.setText("");

            tv_addr.setText("");
            mGuestName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Input made only of whitespace counts as empty; for example "  " leaves slot
                    // 0 false.
                    mFlag[0] = !s.toString().trim().equals("");
                    checkFlag();
                }
            });

            mGuestPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mFlag[1] = !s.toString().trim().equals("");
                    checkFlag();
                }
            });

            mCause.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The cause text feeds slot 7, which checkFlag requires in addition to slots
                    // 0–3.
                    mFlag[7] = !s.toString().trim().equals("");
                    checkFlag();
                }
            });

            // After 500 ms, mHandler moves focus to the guest name and opens the keyboard.
            // onDestroy removes this message if the screen closes sooner.
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
        // lly_operate ends up hidden in both branches, so this code never shows the operate area.
        if (mSubDetailsInfo != null && "1".equals(mStatus)) {
            lly_operate.setVisibility(View.GONE);
        } else {
            lly_operate.setVisibility(View.GONE);
        }
        // A click anywhere on the row toggles the checkbox. Its state becomes the last parameter
        // of the new invitation, as "1" or "0".
        ll_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_invite.setChecked(!cb_invite.isChecked());
            }
        });
    }

    private SpecialServiceElement mSpecialServiceElement;
    /**
     * Every message, whatever its what value, moves focus to the guest name and asks
     * InputMethodManager to show the keyboard. Only message 1 is sent, from init.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mGuestName.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) mGuestName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mGuestName, 0);
        }
    };
    /**
     * Requests special service data with the parameter "1" and writes the returned value into the
     * special service tag text. A null value leaves the tag as laid out, and request errors are
     * ignored.
     */
    private void getTableDetails() {
        mSpecialServiceElement.setParams("1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSpecialServiceElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mSpecialServiceElement.parseResponseData(response);
                value = mSpecialServiceElement.getRet().getValue();
                if(value != null) {
                    LogUtils.d("礼宾",
                            "value:"+value);
                    tv_special_text = (TextView) rtly_special_phone.findViewById(R.id.tv_special_service_tag);
                    Log.i("Tester",String.valueOf(tv_special_text.getText()));
                    tv_special_text.setText(value);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }


    /**
     * Disables the text inputs and the contact, time and address pickers. rtly_parking_add stays
     * clickable, and its click passes mLock on to ParkingActivity.
     */
    private void lockView() {
        btn_contacts.setClickable(false);
        mGuestName.setEnabled(false);
        mGuestPhone.setEnabled(false);
        mCause.setEnabled(false);
        rtly_time.setClickable(false);
        rtly_address.setClickable(false);
        tv_hint_parking.setVisibility(View.GONE);
        tv_hint_led_sreen.setVisibility(View.GONE);
    }

    /**
     * A picker click is ignored when Utils.isFastDoubleClick reports a repeat tap, so a double tap
     * opens only one dialog or screen. Request codes 1 and 2 used here are matched in
     * onActivityResult.
     */
    private void setClickListener() {
        btn_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    mPickContactUtil.pickContact();
                }
            }
        });

        rtly_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    mDateTimeDialog.show();
                }
            }
        });

        rtly_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(NewInviteActivity.this, ChooseVisitAddrActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

        rtly_parking_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(NewInviteActivity.this, ParkingActivity.class);
                    intent.putExtra("CARNUM", mCarNum);
                    intent.putExtra("LOCK", mLock);
                    startActivityForResult(intent, 2);
                }
            }
        });

        // A click on the special service row does nothing.
        rtly_special_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btn_login_activity_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    /**
     * Changes the concierge rows and slot 4 only when the requested state differs from
     * mConciergeChecked, so repeated calls with the same value do nothing. Enabling shows the
     * parking and special service rows, and both states hide the LED row.
     */
    private void setConciergeEnable(boolean enable) {
        if (enable) {
            if (!mConciergeChecked) {
                mConciergeChecked = true;
                rtly_parking_add.setVisibility(View.VISIBLE);
                rtly_led_sreen_hint.setVisibility(View.GONE);
                rtly_special_phone.setVisibility(View.VISIBLE);
                mFlag[4] = true;
                checkFlag();
            }
        } else {
            if (mConciergeChecked) {
                mConciergeChecked = false;
                rtly_parking_add.setVisibility(View.GONE);
                rtly_led_sreen_hint.setVisibility(View.GONE);
                rtly_special_phone.setVisibility(View.GONE);
                mFlag[4] = false;
                checkFlag();
            }
        }
    }

    /**
     * Callback from HttpDownload; the action string says which element finished. A ret other than
     * 0 is treated as a failed request; otherwise the element's parsed code decides the outcome.
     * The loading dialog is dismissed before any branch runs.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        if (mNewInvitationElement.getAction().equals(action)) {
            if (ret != 0) {
                ToastUtil.shwoBottomToast(this, R.string.error_failed);
            } else {
                RetNewInvitation retNewInvitation = mNewInvitationElement.getRet();
                // On code "000" the returned id is kept and the details screen is opened.
                if (retNewInvitation.getCode().equals("000")) {
                    mId = retNewInvitation.getId();
                    gotoInviteDetails();
                } else {
                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                }
            }
        } else if (mInvitationDetailsElement.getAction().equals(action)) {
            if (ret != 0) {
                ToastUtil.shwoBottomToast(this, R.string.error_failed);
                // A failed details load closes the screen instead of leaving the user on the form.
                finish();
            } else {
                RetInvitationDetails retInvitationDetails = mInvitationDetailsElement.getRet();
                if (retInvitationDetails.getCode().equals("000")) {
                    Intent intent = new Intent(this, InviteDetailActivity.class);
                    intent.putExtra("INVITATIONSTATUS", "1");
                    intent.putExtra("INVITATIONDETAILS", retInvitationDetails.getInfo());
                    startActivity(intent);
                    finish();
                } else if (retInvitationDetails.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {

                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                    finish();
                }
            }
        } else if (mCancelOrderElement.getAction().equals(action)) {
            if (ret != 0) {
                ToastUtil.shwoBottomToast(this, R.string.error_failed);
            } else {
                RetCancelOrder retCancelOrder = mCancelOrderElement.getRet();
                if (retCancelOrder.getCode().equals("000")) {
                    ToastUtil.shwoBottomToast(this, Utils.getString(R.string.delete_success));
                    // Result 100 is the code this screen sets after deleting, creating or paying,
                    // so the starting screen gets the same signal in each case.
                    setResult(100);
                    finish();
                } else if (retCancelOrder.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, R.string.error_failed);
                }
            }
        }
    }

    /**
     * Called by the wheel picker. On success the chosen string becomes the visit time and sets
     * slot 2. If concierge was on and the new time falls outside the service windows, concierge is
     * turned off and the limits dialog is shown. On failure, s is appended to the earliest-time
     * toast and the time is cleared.
     */
    @Override
    public void onDateTimePick(boolean success, String s) {
        if (success) {
            tv_time.setText(s);
            mFlag[2] = true;
            checkFlag();
            if (mConciergeChecked) {
                String time = tv_time.getText().toString().trim();
                if (!isConciergeEnable(time)) {
                    setConciergeEnable(false);
                    showConciergeDialog();
                }
            }
        } else {
            tv_time.setText("");
            mFlag[2] = false;
            checkFlag();
            ToastUtil.shwoBottomToast(this, Utils.getString(R.string.earliest_time) + s);
            if (mConciergeChecked) {
                setConciergeEnable(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CODE", "result:" + requestCode + "," + resultCode);
        // Slot 6 becomes true for every returned result, whatever the request code. Only the
        // request-code-3 branch below can set it false again.
        mFlag[6] = true;
        checkFlag();
        // The branches for codes 1 to 4 read data directly, so they expect the child screen to
        // return an Intent whenever it sets result 1 or 10.
        if (requestCode == 1 && resultCode == 1) {
            mVisitAddrInfo = (RetVisitAddr.VisitAddrInfo) data.getSerializableExtra("VISITADDR");
            if (mVisitAddrInfo != null) {
                tv_addr.setText(mVisitAddrInfo.getUnitName());
                mFlag[3] = true;
            } else {
                mFlag[3] = false;
            }
            checkFlag();
        } else if (requestCode == 2 && resultCode == 1) {
            mCarNum = data.getStringExtra("CARNUM");
            // A null or empty car number clears slot 5 and shows the parking hint again.
            if (mCarNum != null && !mCarNum.equals("")) {
                mFlag[5] = true;
                tv_hint_parking.setVisibility(View.GONE);
            } else {
                mFlag[5] = false;
                tv_hint_parking.setVisibility(View.VISIBLE);
            }
            checkFlag();
        } else if (requestCode == 3 && resultCode == 1) {
            mWelcomes = data.getStringExtra("WELCOMES");
            if (mWelcomes != null && !mWelcomes.equals("")) {
                mFlag[6] = true;
                tv_hint_led_sreen.setVisibility(View.GONE);
            } else {
                mFlag[6] = false;
                tv_hint_led_sreen.setVisibility(View.VISIBLE);
            }
            checkFlag();
        } else if (requestCode == 4 && resultCode == 10) {
            mAreaInfo = (RetArea.AreaInfo) data.getSerializableExtra("AREAINFO");
            if (mAreaInfo != null) {
                tv_addr.setText(mAreaInfo.getBuildName());
                mFlag[3] = true;
            } else {
                mFlag[3] = false;
            }
            checkFlag();
        } else {
            // Any other code, including 6, goes to PickContactUtil. When it accepts the result,
            // the contact's name and phone fill the fields, which fires their watchers and updates
            // slots 0 and 1.
            if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
                mGuestName.setText(mPickContactUtil.getContactName());
                mGuestPhone.setText(mPickContactUtil.getContactPhone());
            }
        }

        // This check sits outside the chain above, so a pay result with code 6 is handled even
        // though it also passed through the contact branch. A missing Intent or missing extra
        // leaves the state unchanged.
        if (requestCode == 6) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            }
        }
    }

    private RetArea.AreaInfo mAreaInfo;

    /**
     * Validates in screen order and stops at the first failure with a toast: name, phone, phone
     * format, cause, time, then address. The date dialog's checkDate then decides whether the
     * request is built and sent.
     */
    private void submit() {
        String guestName = mGuestName.getText().toString().trim();
        if (guestName == null || guestName.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.hint_null_guest_name);
            return;
        }

        String guestTel = mGuestPhone.getText().toString().trim();
        if (guestTel == null || guestTel.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.invite_hint_guest_tel);
            return;
        }

        // The phone passes if any one of the three format checks matches.
        if (!Utils.isMobileNO(guestTel) && !Utils.isTelNO(guestTel) && !Utils.isSpecTelNO(guestTel)) {
            ToastUtil.shwoBottomToast(this, R.string.invite_hint_valid_tel);
            return;
        }

        String cause = mCause.getText().toString().trim();
        if (cause == null || cause.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.invite_hint_cause);
            return;
        }

        String time = tv_time.getText().toString().trim();
        if (time == null || time.equals("")) {
            ToastUtil.shwoBottomToast(this, R.string.hint_null_visit_time);
            return;
        }

        if (mVisitAddrInfo == null) {
            ToastUtil.shwoBottomToast(this, R.string.hint_null_visit_addr);
            return;
        }

        if (mFlag[4]) {
            if (mCarNum != null && mCarNum.equals("")) {
            }
        }

        // When checkDate returns false, nothing is sent and the toast shows getLeastTime after the
        // earliest-time text.
        if (mDateTimeDialog.checkDate()) {

                      // The address fields fall back to "" when mVisitAddrInfo is null, though the
                      // check above already returns in that case. The inviter's name and phone
                      // come from the cached login info.
                      mNewInvitationElement.setParams("邀请访客", guestName, guestTel, "1", time,
                    mVisitAddrInfo == null ? "" : mVisitAddrInfo.getUnitId(), mVisitAddrInfo == null ? "" : mVisitAddrInfo.getBuildId(), mVisitAddrInfo == null ? "" : mVisitAddrInfo.getUnitName(),
                    CacheUtils.getLoginInfo().getUserName(), CacheUtils.getLoginInfo().getTel(), mVisitAddrInfo == null ? "" : mVisitAddrInfo.getProjectId(),
                    cause,
                    cb_invite.isChecked() ? "1" : "0");
            // With concierge on, the request also carries the car number and the welcome text as
            // the last LED argument. With concierge off, only the flag is sent.
            if (mConciergeChecked) {
                mNewInvitationElement.setExtraConcierge(true);
                mNewInvitationElement.setExtraParking(mCarNum);
                mNewInvitationElement.setExtraLed("", "", "", mWelcomes);
            } else {
                mNewInvitationElement.setExtraConcierge(false);
            }

            NewInvitation();
        } else {
            ToastUtil.shwoBottomToast(this, Utils.getString(R.string.earliest_time) + mDateTimeDialog.getLeastTime());
        }
    }

    /**
     * Needs a chosen time. Outside 9:30–11:00 and 14:00–16:30 it shows the limits dialog; inside
     * those windows it asks the server about parking, whose reply can turn concierge on.
     */
    private void checkConcierge() {
        String time = tv_time.getText().toString().trim();
        if (time != null && !time.equals("")) {
            if (!isConciergeEnable(time)) {
                showConciergeDialog();
            } else {
                getParkingStatus(time);
            }
        } else {
            ToastUtil.shwoBottomToast(this, Utils.getString(R.string.invite_hint_time));
        }
    }

    private void showConciergeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Utils.getString(R.string.tips));
        builder.setMessage(Utils.getString(R.string.during_time_limit)
                + "\n" + Utils.getString(R.string.am_time)
                + "\n" + Utils.getString(R.string.pm_time));
        builder.setPositiveButton(Utils.getString(R.string.btn_i_konw), null);
        builder.show();
    }

    /**
     * Uses inclusive windows on the HHmm number from getTime: 1045 and 1630 pass, while 1200 and
     * 1631 fail. A time that cannot be parsed gives 0 and fails.
     */
    private boolean isConciergeEnable(String timeStr) {
        boolean result = false;
        if (timeStr != null && !timeStr.equals("")) {
            int timeValue = getTime(timeStr);
            LogUtils.e("TIME", ":" + timeValue);
            if ((timeValue >= 930 && timeValue <= 1100) || (timeValue >= 1400 && timeValue <= 1630)) {
                result = true;
            }
        }
        return result;
    }

    // Turns the trailing "HH:mm" of the time string into a number such as 930 or 1630
    private int getTime(String timeStr) {
        int timeNum = 0;
        if (timeStr != null && !timeStr.equals("")) {
            try {
                // For a string ending in "14:30", the last five characters give "1430" and so
                // 1430. A string shorter than five characters throws inside substring; the
                // exception is caught, leaving 0.
                timeNum = Integer.parseInt(timeStr.substring(timeStr.length() - 5).replace(":", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeNum;
    }

    /**
     * A response body of "1" shows the parking-full toast, and "0" turns concierge on. Any other
     * body only closes the loading dialog. Network errors go to VolleyErrorHelper.
     */
    private void getParkingStatus(String subtime) {
        showLoadingDialog();
        mGetParkingElement.setParams(subtime);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetParkingElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                if ("1".equals(response)) {
                    ToastUtil.shwoBottomToast(NewInviteActivity.this, Utils.getString(R.string.parking_is_full));
                } else if ("0".equals(response)) {
                    setConciergeEnable(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, NewInviteActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Enables both submit buttons when slots 0–3 and 7 are true and, if concierge (slot 4) is on,
     * slot 6 as well. Example: text filled in, time and address set and concierge off gives
     * enabled; concierge on with slot 6 false gives disabled.
     */
    private void checkFlag() {
        boolean flag = true;
        for (int i = 0; i < 4; i++) {
            if (!mFlag[i]) {
                flag = false;
                break;
            }
        }
        if (!mFlag[7]) {
            flag = false;
        }
        if (flag) {
            if (mFlag[4]) {
                if (mFlag[6]) {
                    btn_save.setEnabled(true);
                    btn_login_activity_login.setEnabled(true);
                } else {
                    btn_save.setEnabled(false);
                    btn_login_activity_login.setEnabled(false);
                }
            } else {
                btn_save.setEnabled(true);
                btn_login_activity_login.setEnabled(true);
            }
        } else {
            btn_save.setEnabled(false);
            btn_login_activity_login.setEnabled(false);
        }
    }

    /**
     * Sends the prepared mNewInvitationElement through the Volley queue. setResult(100) runs
     * before either branch, so the caller sees 100 once any reply arrives. With no pay id, the
     * screen goes straight to the details. With a pay id, it stores the ids, sets the price to "0"
     * and shows the single-button notice with mConfirmType 0.
     */
    private void NewInvitation() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNewInvitationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                mNewInvitationElement.parseResponseStr(response);
                setResult(100);
                RetNewInvitation retNewInvitation = mNewInvitationElement.getRet();
                if (retNewInvitation.getPayId() == null || retNewInvitation.getPayId().equals("")) {
                    mId = retNewInvitation.getId();
                    gotoInviteDetails();
                } else {
                    mId = retNewInvitation.getId();
                    mPayId = retNewInvitation.getPayId();
                    mPayPrice = "0";

                    mConfirmType = 0;
                    mConfirmDialog.setConfirmTitle("提示");
                    mConfirmDialog.setConfirmInfo(getPayConfrimStr(mPayPrice));
                    mConfirmDialog.setSingleButton("知道了");
                    mConfirmDialog.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // An UnkonwStatusException with code "103" gets the visit-time limit toast. Other
                // codes get the generic failure text, and other errors get the helper's default
                // handling.
                if (error instanceof UnkonwStatusException) {
                    if ("103".equals(((UnkonwStatusException) error).getCode())) {
                        ToastUtil.shwoBottomToast(NewInviteActivity.this, Utils.getString(R.string.limit_visit_time));
                    } else {
                        VolleyErrorHelper.handleError(error, NewInviteActivity.this, getString(R.string.error_failed));
                    }
                } else {
                    VolleyErrorHelper.handleError(error, NewInviteActivity.this);
                }
            }
        }));
    }

    /**
     * Opens the detail screen for mId, so mId must be set beforehand, and then closes this screen.
     */
    private void gotoInviteDetails() {
        Intent intent = new Intent(this, InviteDetailActivity.class);
        intent.putExtra("SUBID", mId);
        startActivity(intent);
        finish();
    }

    /**
     * Routes by mConfirmType. Type 0 switches this screen to read-only detail mode whatever the
     * answer, and an ok answer goes on to payOrder. Type 1 with ok sends the cancel request
     * through HttpDownload, and its result arrives in onDownloadFinished.
     */
    @Override
    public void onConfirmClick(boolean ok) {
        if (mConfirmType == 0) {
            lockView();
            lly_operate.setVisibility(View.GONE);
            tv_title.setText(Utils.getString(R.string.invited_detail));
            btn_save.setVisibility(View.INVISIBLE);
            btn_login_activity_login.setVisibility(View.INVISIBLE);
            mLock = true;
            if (ok) {
                payOrder();
            }
        } else if (mConfirmType == 1) {
            if (ok) {
                showLoadingDialog();
                mCancelOrderElement.setParams(mId);
                mHttpDownload.downloadTask(mCancelOrderElement);
            }
        }
    }

    @Override
    public void onCheckFinished(boolean exist) {

    }

    /**
     * Only ret 0 sets result 100 and opens the details; other values are only logged.
     */
    @Override
    public void onPayFinished(int ret, String result) {
        LogUtils.i("PAY", "onPayFinished:" + ret + "," + result);
        if (ret == 0) {
            setResult(100);
            gotoInviteDetails();
        }
    }

    /**
     * Goes straight to the details screen for mId.
     */
    private void payOrder() {
        gotoInviteDetails();
    }

    private void cancelOrder() {
        // mConfirmType is set before the dialog is shown, so the shared dialog's click is routed
        // to cancellation.
        mConfirmType = 1;
        mConfirmDialog.setConfirmInfo(Utils.getString(R.string.need_delete_subscribe));
        mConfirmDialog.show();
    }

    private CancelOrderElement mCancelOrderElement;

    /**
     * The price argument is not used; the text is always the tariff description resource.
     */
    private String getPayConfrimStr(String price) {
        return Utils.getString(R.string.traiff_standrad_dec);
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed so that the delayed keyboard request cannot run on
        // a destroyed screen.
        mHttpDownload.clear();
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    private WheelDatePickerDialog mDateTimeDialog;

    /**
     * Handles the pay-complete flag from request code 6. A false value leaves the screen as it is.
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            setResult(100);
            gotoInviteDetails();
        }
    }
}
