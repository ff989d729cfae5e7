/*
 * Collects a visit booking, then sends it through the app's Volley request queue. The booking
 * holds a day, a start time from a fixed list, an order number, and a contact name and phone. A
 * five-slot flag array is shared by the pickers and text watchers, and checkButton enables submit
 * only when every slot is set. The date picker, the start-time picker and selectIndex work
 * together so that a start time earlier than now on today is rejected or cleared. On success a
 * confirm dialog appears, and its click returns RESULT_OK and closes the screen.
 */
package com.evritor.community.ework.ordervisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.datepicker.DateUtils;
import com.evritor.community.datepicker.WheelBaseDatePickerDialog;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.download.VisitBookElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IMEUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 预约到访界面
 */
public class OrderVisitActivity extends BaseSwipBackAppCompatActivity implements WheelBaseDatePickerDialog.OnDateTimePickListener, BaseConfirmDialog.OnConfirmClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must not be touched before
     * it.
     */
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_order_begin_time)
    TextView tv_order_begin_time;
    @BindView(R.id.et_order_number)
    EditText et_order_number;
    @BindView(R.id.tv_order_number_tag)
    TextView tv_order_number_tag;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private PickContactUtil mPickContactUtil;
    /**
     * Readiness of the required inputs, in this order: day, start time, order number, contact
     * name, contact phone.
     */
    private boolean[] mFlag = {false, false, false, false, false};
    private WheelBaseDatePickerDialog mDateTimeDialog;
    /**
     * The chosen day as yyyy-MM-dd; it is joined with a start-time entry for the past-time check.
     */
    private String selectDate;
    private OptionsPickerView timePickerView;
    /**
     * Each entry must parse as HH:mm after the day and a space; otherwise the ParseException is
     * caught and the pick is ignored.
     */
    private ArrayList<String> beginHours;
    private VisitBookElement mVisitBookElement;
    private BaseConfirmDialog mConfirmDialog;
    /**
     * The day the screen was created, in the same format; a string comparison with selectDate
     * tells whether the chosen day is today.
     */
    private String currentDate;
    /**
     * Index of the accepted start time in beginHours, or -1 when none is kept.
     */
    private int selectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_visit);
        ButterKnife.bind(this);
        initTitleBar();
        // initView must run before initData: the watchers it registers fire on initData's setText
        // calls, which set mFlag[3] and mFlag[4] when the stored name and phone are non-blank.
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.order_visit);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderVisitActivity.this.finish();
            }
        });
    }

    private void initData() {
        mPickContactUtil = new PickContactUtil(this);
        mVisitBookElement = new VisitBookElement();
        // A day is always shown, so mFlag[0] starts true without waiting for the picker.
        selectDate = DateUtils.getDateString(System.currentTimeMillis(), 0, "yyyy-MM-dd");
        tv_order_date.setText(selectDate);
        currentDate = selectDate;
        mFlag[0] = true;
        et_contact_name.setText(CacheUtils.getLoginInfo().getUserName());
        et_contact_phone.setText(CacheUtils.getLoginInfo().getTel());
    }

    private void initView() {
        mDateTimeDialog = new WheelBaseDatePickerDialog(this);
        mDateTimeDialog.setOnDateTimePickListener(this);
        mConfirmDialog = new BaseConfirmDialog(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        mConfirmDialog.setConfirmTitle("提示");
        // The dialog has a single button, and its click is handled in onConfirmClick.
        mConfirmDialog.setConfirmInfo("您已经预约成功，客服会尽快和您取得联系");
        mConfirmDialog.setSingleButton("知道了");
        //初始化时间
        String[] str = getResources().getStringArray(R.array.array_order_visit_begin_hours);
        beginHours = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            beginHours.add(str[i]);
        }
        timePickerView = new OptionsPickerView(this);
        timePickerView.setTitle(getString(R.string.order_time));
        timePickerView.setPicker(beginHours);
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: at 10:30 on today, picking "09:00" builds "<today> 09:00", which parses
                // to a time before now. A toast is shown, and the text, flag and index stay
                // unchanged. The same pick on a later day is accepted.
                String beginTime = beginHours.get(options1);
                String selectBeginTime = selectDate + " " + beginTime;
                LogUtils.i("TAG", "selectBeginTime:" + selectBeginTime);
                try {
                    Date selectBegionDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(selectBeginTime);
                    if (selectBegionDate.before(new Date())) {//早于当前时间
                        ToastUtil.shwoBottomToast(OrderVisitActivity.this, R.string.begin_time_must_after_current);
                    } else {
                        tv_order_begin_time.setText(beginTime);
                        mFlag[1] = true;
                        checkButton();
                        // The index is stored only for an accepted pick, so onDateTimePick can
                        // re-check it later.
                        selectIndex = options1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        et_order_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value of only spaces counts as empty. It hides the tag and clears the flag.
                if (s.toString().trim().equals("")) {
                    ViewUtil.gone(tv_order_number_tag);
                    mFlag[2] = false;
                } else {
                    ViewUtil.visiable(tv_order_number_tag);
                    mFlag[2] = true;
                }
                checkButton();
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
                if (s.toString().trim().equals("")) {
                    mFlag[3] = false;
                } else {
                    mFlag[3] = true;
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
                if (s.toString().trim().equals("")) {
                    mFlag[4] = false;
                } else {
                    mFlag[4] = true;
                }
                checkButton();
            }
        });
        // Submit stays disabled until checkButton finds all five flags true.
        btn_submit.setEnabled(false);
    }

    @OnClick(R.id.id_order_date)
    public void orderDate() {
        IMEUtil.hideIME(this);
        mDateTimeDialog.setDelayInterval(0);
        mDateTimeDialog.show();
    }

    @OnClick(R.id.id_order_begin_time)
    public void orderTime() {
        IMEUtil.hideIME(this);
        // This local shadows the field and only sets the picker's first highlighted row. Example:
        // at 10:15 on today it is 10 - 7 = 3. Before 07:00 it is clamped to 0, and on any other
        // day it stays 0.
        int selectIndex = 0;
        if (currentDate.equals(selectDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            int index = calendar.get(Calendar.HOUR_OF_DAY) - 7;
            LogUtils.i("TAG", "index:" + index);
            if (index < 0) {
                index = 0;
            }
            selectIndex = index;
        }
        timePickerView.setSelectOptions(selectIndex);
        timePickerView.show();
    }

    @OnClick(R.id.id_order_number)
    public void orderNumber() {
        et_order_number.requestFocus();
        IMEUtil.showIME(OrderVisitActivity.this, et_order_number);
    }

    @OnClick(R.id.btn_contants)
    public void pickContact() {
        mPickContactUtil.pickContact();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        bookVisit();
    }


    private void initEvent() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick helper reports whether this result is its own. The setText calls then fire the
        // watchers, which update mFlag[3] and mFlag[4].
        if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            et_contact_name.setText(mPickContactUtil.getContactName());
            et_contact_phone.setText(mPickContactUtil.getContactPhone());
        }
    }

    private void checkButton() {
        // The first false slot disables submit and returns early.
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);

    }

    @Override
    public void onDateTimePick(boolean success, long milliseconds) {
        if (success) {
            selectDate = DateUtils.getDateString(milliseconds, 0, "yyyy-MM-dd");
            tv_order_date.setText(selectDate);
            mFlag[0] = true;
            // Example: start-time index 1 is accepted for tomorrow, and the day is then switched
            // back to today at 10:xx. getMinIndex returns 3, and 1 < 3, so the time text, mFlag[1]
            // and selectIndex are reset. On days other than today, a kept time is left as is.
            if (currentDate.equals(selectDate) && selectIndex !=-1) {
                if (selectIndex < getMinIndex()) {
                    tv_order_begin_time.setText("");
                    mFlag[1] = false;
                    selectIndex = -1;
                }
            }
            checkButton();
        } else {
            // A failed pick leaves every field unchanged and shows the earliest allowed day, taken
            // from the returned milliseconds.
            ToastUtil.shwoBottomToast(OrderVisitActivity.this, "可选日期最早为：" + DateUtils.getDateString(milliseconds, 0, "yyyy-MM-dd"));
        }
    }


    @Override
    public void onConfirmClick(boolean isRight) {
        // The result is OK whatever isRight is, because the dialog has one button.
        setResult(RESULT_OK);
        finish();
    }

    private void bookVisit() {
        showLoadingDialog();
        // The trimmed field values are passed in this order: order number, day, start time, name,
        // phone.
        mVisitBookElement.setParams(et_order_number.getText().toString().trim(),
                tv_order_date.getText().toString().trim(),
                tv_order_begin_time.getText().toString().trim(),
                et_contact_name.getText().toString().trim(),
                et_contact_phone.getText().toString().trim());
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mVisitBookElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // The parsed content is not checked here; reaching this listener
                                // is enough to show the success dialog.
                                mVisitBookElement.parseResponseData(s);
                                dissmissLoadingDialog();
                                mConfirmDialog.show();
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The loading dialog is dismissed on both paths before any further UI is
                        // shown.
                        dissmissLoadingDialog();
                        VolleyErrorHelper.handleError(volleyError, OrderVisitActivity.this);
                    }

                }));
    }

    private int getMinIndex() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // This uses the same rule as orderTime, and gives the lowest start-time index still
        // allowed today.
        int index = calendar.get(Calendar.HOUR_OF_DAY) - 7;
        if (index < 0) {
            index = 0;
        }
        LogUtils.i("TAG", "index:" + index);
        return index;
    }

}
