/*
 * Collects a booking for one site (start and end times, a usage, and a contact name and phone) and
 * sends it through Volley with mHouseSubmitBookElement. The HouseBean arrives from SiteActivity as
 * the key_house_info extra and fills the name and address labels. The text watchers, the time
 * picker and the usage picker each set one of the five flags in mFlag and then call checkButton,
 * which enables submit only when all five are true. On a successful response the activity returns
 * RESULT_OK, which makes SiteActivity reload its list.
 */
package com.evritor.community.ework2.site;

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
import com.bigkoo.pickerview.TimePickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.ework2.download.HouseSubmitBookElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SiteBookActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = SiteBookActivity.class.getSimpleName() ;
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.tv_site_addr)
    TextView tv_site_addr;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_site_use)
    TextView tv_site_use;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private HouseBean mHouseBean;
    private SimpleDateFormat ymdhmDateFormat;
    private TimePickerView datePickerView;
    private OptionsPickerView usagePickerView;
    private ArrayList<String> usages;
    /**
     * Tells the shared date picker which time it is filling: 0 for start, 1 for end. onClick sets
     * it before showing the picker.
     */
    private int pickerType = 0;
    /**
     * Completion flags in the order start time, end time, usage, phone, name; checkButton requires
     * every one of them.
     */
    private boolean[] mFlag = {false, false, false, false, false};
    /**
     * Kept as Dates so each new selection can be checked against the other end of the range.
     */
    private Date mStartDate;
    private Date mEndDate;
    private HouseSubmitBookElement mHouseSubmitBookElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_book);
        ButterKnife.bind(this);
        // initView runs before initEvent, but the pickers that onClick uses exist only after
        // initEvent. The final checkButton sets the button from whatever flags the prefilled
        // fields have already set.
        initTitleBar();
        initData();
        initView();
        initEvent();
        checkButton();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.title_site_book);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mHouseBean = (HouseBean) getIntent().getSerializableExtra("key_house_info");
        // submit sends the label texts, so the request carries times in this pattern, e.g. a
        // chosen time of 14:05 goes out as its date followed by 14:05.
        ymdhmDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        usages = new ArrayList<>();
        // The picker's selected index maps back into this list, so its order must match the array
        // given to setPicker.
        String[] usageStr = getResources().getStringArray(R.array.array_site_use);
        for (int i = 0; i < usageStr.length; i++) {
            usages.add(usageStr[i]);
        }
        mHouseSubmitBookElement = new HouseSubmitBookElement();
    }

    private void initView() {
        et_contact_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so typing only spaces keeps the phone
                // flag false and the button disabled.
                if (s.toString().trim().equals("")) {
                    mFlag[3] = false;
                } else {
                    mFlag[3] = true;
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
                    mFlag[4] = false;
                } else {
                    mFlag[4] = true;
                }
                checkButton();
            }
        });
        // The watchers are added before these setText calls, so prefilling from the cached login
        // also sets flags 3 and 4; an empty cached name or phone leaves its flag false.
        et_contact_name.setText(CacheUtils.getLoginInfo().getUserName());
        et_contact_phone.setText(CacheUtils.getLoginInfo().getTel());
        // Without a HouseBean the labels keep their layout text, and submit sends an empty id.
        if (mHouseBean != null) {
            tv_site_name.setText(mHouseBean.getHouseName());
            tv_site_addr.setText(mHouseBean.getHouseAddr());
        }
    }

    @OnClick({R.id.id_start_time, R.id.id_end_time, R.id.id_site_use, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_start_time:
                // Both time rows reuse one picker, reset to now each time; pickerType tells the
                // selection listener which field to fill.
                pickerType = 0;
                datePickerView.setTitle(getString(R.string.site_start_time));
                datePickerView.setTime(new Date());
                datePickerView.show();
                break;
            case R.id.id_end_time:
                pickerType = 1;
                datePickerView.setTitle(getString(R.string.site_end_time));
                datePickerView.setTime(new Date());
                datePickerView.show();
                break;
            case R.id.id_site_use:
                usagePickerView.show();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        datePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        // The picker is given the current year and the next as its year range.
        datePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        datePickerView.setCyclic(false);
        datePickerView.setCancelable(true);
        //时间选择后回调
        datePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                LogUtils.i(TAG, "selectDate:" + date);
                Date currentDate = new Date();
                // A selection before now is rejected first; then a start may not be after a chosen
                // end, and an end may not be before a chosen start. For example, with an end of
                // 18:00, picking a start of 19:00 shows the toast and leaves mStartDate unchanged.
                // Equal start and end pass both checks.
                if (date.before(currentDate))
                    ToastUtil.shwoBottomToast(SiteBookActivity.this, R.string.book_time_must_after_current);
                else if (pickerType == 0) {
                    if (mEndDate != null && date.after(mEndDate))
                        ToastUtil.shwoBottomToast(SiteBookActivity.this, R.string.end_time_must_after_start);
                    else {
                        mStartDate = date;
                        tv_start_time.setText(ymdhmDateFormat.format(mStartDate));
                        mFlag[0] = true;
                        checkButton();
                    }
                } else if (pickerType == 1) {
                    if (mStartDate != null && date.before(mStartDate))
                        ToastUtil.shwoBottomToast(SiteBookActivity.this, R.string.end_time_must_after_start);
                    else {
                        mEndDate = date;
                        tv_end_time.setText(ymdhmDateFormat.format(mEndDate));
                        mFlag[1] = true;
                        checkButton();
                    }
                }
            }
        });

        //条件选择器
        usagePickerView = new OptionsPickerView(this);
        usagePickerView.setTitle(getString(R.string.site_usage));
        usagePickerView.setPicker(usages);
        usagePickerView.setCyclic(false);
        usagePickerView.setCancelable(true);
        //滚轮条目点击回调
        usagePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes usages, the same list passed to setPicker; only that first
                // column is used.
                tv_site_use.setText(usages.get(options1));
                mFlag[2] = true;
                checkButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkButton() {
        // Disables the button at the first false flag; only when all five pass is it enabled.
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
    }

    private void submit() {
        // A click that follows another too quickly is ignored. The request takes the trimmed
        // contact fields and the untrimmed label texts, so the times go out in the yyyy-MM-dd
        // HH:mm form shown on screen.
        if(!Utils.isFastDoubleClick()){
            mHouseSubmitBookElement.setParams(mHouseBean == null ? "" : mHouseBean.getId(),
                    et_contact_phone.getText().toString().trim(),
                    et_contact_name.getText().toString().trim(),
                    tv_start_time.getText().toString(),
                    tv_end_time.getText().toString(),
                    tv_site_use.getText().toString(),
                    "");
            submitBook();
        }
    }

    private void submitBook() {
        // The loading dialog is dismissed on both outcomes. Every response that reaches onResponse
        // is parsed and treated as success, which closes the screen with RESULT_OK. On error the
        // screen stays open with its input, so the user can submit again.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHouseSubmitBookElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mHouseSubmitBookElement.parseResponseData(s);
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(SiteBookActivity.this, "提交预约成功");
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, SiteBookActivity.this);
            }
        }));
    }
}
