/*
 * Collects a visit booking (contact name and phone, visit address, company, date, start hour and
 * visitor count) and posts it to the server. onCreate runs initData, initView and initEvent, then
 * loadContent fetches header data that prefills the welcome text, name, phone and company. Every
 * input path writes one slot of the shared mFlag array and then calls checkButton, which enables
 * the confirm button only when all seven slots are true. Address and company come from child
 * activities started with request codes 1 and 2. Those results, and contact-picker results routed
 * through PickContactUtil, arrive in onActivityResult.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.datepicker.DateUtils;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.IMEUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.onecloudmall.wende.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReserveVisitActivity extends BaseSwipBackAppCompatActivity implements BaseConfirmDialog.OnConfirmClickListener {
    private static final String TAG = ReserveVisitActivity.class.getSimpleName();
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_welcome_content)
    TextView tv_welcome_content;
    @BindView(R.id.tv_order_number_tag)
    TextView tv_order_number_tag;
    @BindView(R.id.tv_call_me)
    TextView tv_call_me;
    @BindView(R.id.rl_contact_phone)
    LinearLayout rl_contact_phone;
    @BindView(R.id.tv_visit_addr)
    TextView tv_visit_addr;
    @BindView(R.id.rl_contact_name)
    RelativeLayout rl_contact_name;
    @BindView(R.id.ll_visit_addr)
    LinearLayout ll_visit_addr;
    @BindView(R.id.ll_company_name)
    LinearLayout ll_company_name;

    @BindView(R.id.tv_visit_date)
    TextView tv_visit_date;
    @BindView(R.id.tv_visit_time)
    TextView tv_visit_time;
    @BindView(R.id.et_visitor_num)
    TextView et_visitor_num;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @BindView(R.id.btn_contants)
    Button btn_contants;
    @BindView(R.id.btn_visit_confirm)
    Button btn_visit_confirm;

    @BindView(R.id.ll_order_visit_time)
    LinearLayout ll_order_visit_time;
    @BindView(R.id.ll_visitor_num)
    LinearLayout ll_visitor_num;
    @BindView(R.id.ll_order_date)
    LinearLayout ll_order_date;
    @BindView(R.id.select_et_phone_num)
    ImageView select_et_phone_num;

    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.select_et_contact)
    ImageView select_et_contact;

    private ArrayList<String> visitorList;//预约的人数，
    private OptionsPickerView timePickerView;
    private OptionsPickerView timePickerView1;

    private TimePickerDialog mDialogYearMonthDay;
    private OnDateSetListener mOnDateSetListener;

    /**
     * Both are "yyyy-MM-dd" strings. currentDate holds the day the screen opened and selectDate
     * holds the day the user picked. String equality between them is how the code detects that
     * today is selected.
     */
    private String currentDate;
    private String selectDate;

    private ElementReserveVisitCommit mElementReserveVisitCommit;
    private ElementReserveVisitUser mElementReserveVisitUser;
    private PickContactUtil mPickContactUtil;
    private ReserveVisitHeadBean mReserveVisitHeadBean;

    /**
     * Start-hour entries from a resource array. The time listener appends them to selectDate and
     * parses the result as "yyyy-MM-dd HH:mm", so each entry must be in HH:mm form.
     */
    private ArrayList<String> beginHours;//到访开始时间，

    private String AddrId;

    private BaseConfirmDialog mConfirmDialog;
    /**
     * -1 means no start hour has been accepted. Otherwise it is the beginHours index of the last
     * accepted choice, which the date listener checks against getMinIndex.
     */
    private int selectIndex = -1;
    /**
     * 各项是否已填写，全部为 true 时确认按钮可用
     */
    private boolean[] mFlag = {false, false, false, true, false, false, false};
    /**
     * 30*24*60*60 evaluates as the int 2,592,000, and the final 1000L promotes the product to
     * long, giving 2,592,000,000 ms. That value would not fit in an int.
     */
    private long OneMonth = 30 * 24 * 60 * 60 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initData creates mPickContactUtil before initEvent wires the contact
        // button, and the text watchers exist before loadContent's response calls setText, so
        // prefilled text also updates flags 0 and 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_reserve_visit);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        loadContent();
    }

    private void initData() {
        mElementReserveVisitUser = new ElementReserveVisitUser();
        mElementReserveVisitCommit = new ElementReserveVisitCommit();
        mPickContactUtil = new PickContactUtil(this);
        // The date is prefilled with today, so slot 4 starts true without the user opening the
        // date dialog.
        selectDate = DateUtils.getDateString(System.currentTimeMillis(), 0, "yyyy-MM-dd");
        tv_visit_date.setText(selectDate);
        currentDate = selectDate;
        mFlag[4] = true;
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_visit));
        btn_visit_confirm.setEnabled(false);
        mConfirmDialog = new BaseConfirmDialog(this);
        mConfirmDialog.setOnConfirmClickListener(this);
        mConfirmDialog.setConfirmTitle("提示");
        mConfirmDialog.setConfirmInfo("您已经预约成功，客服会尽快和您取得联系");
        mConfirmDialog.setSingleButton("知道了");
        // Both pickers read their lists from string resources. The visitor list must be non-empty
        // because its first entry is shown immediately.
        String[] str = getResources().getStringArray(R.array.array_order_visit_begin_hours);
        String[] visitorNum = getResources().getStringArray(R.array.array_order_visit_visitor_num);
        beginHours = new ArrayList<>();
        visitorList = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            beginHours.add(str[i]);
        }
        for (int i = 0; i < visitorNum.length; i++) {
            visitorList.add(visitorNum[i]);
        }
        et_visitor_num.setText(visitorList.get(0));
        mFlag[6] = true;

        // Slots 0, 1, 2 and 5 are still false at this point, so this call leaves the button
        // disabled.
        checkButton();
        setTimePicker();
        setVisitorPicker();
    }

    /**
     * 访客人数
     */
    private void setVisitorPicker() {
        timePickerView1 = new OptionsPickerView<>(this);
        timePickerView1.setTitle(getString(R.string.choose_visitor));
        timePickerView1.setPicker(visitorList);
        timePickerView1.setCyclic(false);
        timePickerView1.setCancelable(true);
        //监听确定选择按钮
        timePickerView1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 is the index of the chosen row in visitorList. Only the first wheel is
                // used.
                et_visitor_num.setText(visitorList.get(options1));
                mFlag[6] = true;
                checkButton();
            }
        });
    }

    /**
     * 时间选择
     */
    private void setTimePicker() {
        timePickerView = new OptionsPickerView<>(this);
        timePickerView.setTitle(getString(R.string.order_time));
        timePickerView.setPicker(beginHours);
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        //监听确定选择按钮
        timePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String beginTime = beginHours.get(options1);
                String selectBeginTime = selectDate + " " + beginTime;
                LogUtils.i("TAG", "selectBeginTime:" + selectBeginTime);
                try {
                    // Inside this block the local Date variables selectDate and currentDate shadow
                    // the String fields of the same names.
                    Date selectDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(selectBeginTime);
                    Date currentDate = new Date();
                    // A start time earlier than now is rejected with a toast, and the shown time,
                    // slot 5 and selectIndex stay unchanged. For example, choosing "09:00" today
                    // at 10:30 is refused, while the same hour on a later date is accepted.
                    if (selectDate.before(currentDate)) {
                        ToastUtil.shwoBottomToast(ReserveVisitActivity.this, R.string.begin_time_must_after_current);
                    } else {
                        tv_visit_time.setText(beginTime);
                        mFlag[5] = true;
                        checkButton();
                        selectIndex = options1;
                    }
                } catch (ParseException e) {
                    // A parse failure only prints the stack trace, so nothing on the form changes.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Stops at the first false slot and disables the button. Only when all seven slots are true
     * does it reach the enable call.
     */
    private void checkButton() {
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_visit_confirm.setEnabled(false);
                return;
            }
        }
        btn_visit_confirm.setEnabled(true);
    }

    private void initEvent() {
        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //到访地址
        ll_visit_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveVisitActivity.this, ReserveVisitAddrActivity.class);
                // Request code 1 pairs with result code 1 in onActivityResult, where the chosen
                // address is read.
                startActivityForResult(intent, 1);
            }
        });
        //联系人
        btn_contants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen contact comes back through onActivityResult, which asks
                // mPickContactUtil before checking any other request code.
                mPickContactUtil.pickContact();
            }
        });
        //联系人姓名
        et_contact_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is only whitespace counts as empty and clears the name slot.
                if (s.toString().trim().equals("")) {
                    mFlag[0] = false;
                } else {
                    mFlag[0] = true;
                }
                checkButton();
            }
        });
        //联系人电话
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
                    mFlag[1] = false;
                } else {
                    mFlag[1] = true;
                }
                checkButton();
            }
        });
        //预约时间
        ll_order_visit_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMEUtil.hideIME(ReserveVisitActivity.this);
                int index = 0;
                //选择今天
                if (currentDate.equals(selectDate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    index = (calendar.get(Calendar.HOUR_OF_DAY)) - 8;
                    LogUtils.i("TAG", "index:" + index);
                    if (index < 0) {
                        index = 0;
                    }
                }
                timePickerView.setSelectOptions(index);
                timePickerView.show();
            }
        });
        //公司名称
        ll_company_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveVisitActivity.this, ReserveVisitCompanyActivity.class);
                // Passes the bean fetched by loadContent. It is still null if the user opens the
                // picker before that request succeeds.
                intent.putExtra("key_code_reserve_user_bean", mReserveVisitHeadBean);
                startActivityForResult(intent, 2);
            }
        });
        //访客人数
        ll_visitor_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always resets the wheel to the first entry rather than the current choice.
                timePickerView1.setSelectOptions(0);
                timePickerView1.show();
            }
        });
        //确定预约
        btn_visit_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitVisit();
            }
        });
        tv_call_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = tv_call_me.getText().toString().trim();
                // Removes the "call me:" prefix that setCallMe puts in front of the number,
                // leaving only the number to dial.
                temp = temp.substring("call me:".length(), temp.length());
                Utils.callUp(ReserveVisitActivity.this, temp);
            }
        });
        //姓名右侧按钮
        select_et_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Places the cursor at the length of the trimmed text, which is the end of the
                // field unless it has surrounding spaces.
                et_contact_name.setSelection(et_contact_name.getText().toString().trim().length());
            }
        });
        //电话号码右侧按钮
        select_et_phone_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_contact_phone.setSelection(et_contact_phone.getText().toString().trim().length());
            }
        });
        //预约日期
        ll_order_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });
        // Runs when the date dialog is confirmed. If the new date is today and the previously
        // accepted hour index is below getMinIndex, the time is cleared and slot 5 reset. At 10:xx
        // getMinIndex returns 3, so indices 0 to 2 are cleared. Picking a later date keeps the
        // chosen time.
        mOnDateSetListener = new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                selectDate = DateUtils.getDateString(millseconds, 0, "yyyy-MM-dd");
                tv_visit_date.setText(selectDate);
                mFlag[4] = true;

                if (currentDate.equals(selectDate)) {
                    if (selectIndex != -1) {
                        if (selectIndex < getMinIndex()) {
                            tv_visit_time.setText("");
                            mFlag[5] = false;
                            selectIndex = -1;
                        }
                    }
                }

                checkButton();
            }
        };
    }

    /**
     * Current hour minus 7, clamped at 0. At 10:xx it returns 3, and at 06:xx it returns 0.
     * Indices below this are treated as already past by the date listener.
     */
    private int getMinIndex() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int index = (calendar.get(Calendar.HOUR_OF_DAY)) - 7;
        if (index < 0) {
            index = 0;
        }
        LogUtils.i("TAG", "index:" + index);
        return index;
    }

    private void selectDate() {
        // The dialog is built once, on first use, and then reused. Its allowed range is fixed at
        // build time: from that moment to one OneMonth later.
        if (mDialogYearMonthDay == null) {
            mDialogYearMonthDay = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis() + OneMonth)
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

    /**
     * 提交预约到访
     */
    private void commitVisit() {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        String visitorName = et_contact_name.getText().toString().trim();
        String tel = et_contact_phone.getText().toString().trim();
        String visitorEnterprise = tv_company_name.getText().toString().trim();
        String date = tv_visit_date.getText().toString().trim();
        String time = tv_visit_time.getText().toString().trim();
        // Joins the two displayed fields with a space, producing "yyyy-MM-dd HH:mm" from the
        // picker values.
        String visitTime = date + " " + time;
        // Only the first character of the displayed visitor entry is sent as the count.
        String numOfVisitors = et_visitor_num.getText().toString().trim().substring(0, 1);
        // AddrId is non-null here because the button needs slot 2, and slot 2 is only set in the
        // same branch that stores AddrId.
        mElementReserveVisitCommit.setParams(visitorName, tel, AddrId,
                visitorEnterprise, visitTime, numOfVisitors);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementReserveVisitCommit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        // The toast uses the application context because the activity finishes
                        // right after showing it.
                        ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.reserve_success));
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // Errors are passed to VolleyErrorHelper, and the form stays open with its values
                // so the user can submit again.
                VolleyErrorHelper.handleError(error, ReserveVisitActivity.this);
            }
        }));
    }

    /**
     * 内容加载
     */
    private void loadContent() {
        // Fetches the header data shown at the top of the form, together with the user's saved
        // name, phone and companies.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementReserveVisitUser,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        Gson gson = new Gson();
                        mReserveVisitHeadBean = gson.fromJson(response, new TypeToken<ReserveVisitHeadBean>() {
                        }.getType());
                        // A null parse result leaves every field and flag at its default.
                        if (mReserveVisitHeadBean == null)
                            return;
                        tv_welcome_content.setText(mReserveVisitHeadBean.getHeading());
                        // Each setText here fires the matching text watcher, which updates the
                        // slot and calls checkButton. Lines below then set slots 0 and 1 again
                        // from the bean values.
                        et_contact_name.setText(mReserveVisitHeadBean.getUserName());
                        List<ReserveVisitHeadBean.HeadBean> companies = mReserveVisitHeadBean.getVisitorEnterprise();
                        if (companies != null && !companies.isEmpty()) {
                            ReserveVisitHeadBean.HeadBean bean = companies.get(0);
                            if (bean != null) {
                                tv_company_name.setText(bean.getEnterpriseName());
                            }
                        }
                        et_contact_phone.setText(mReserveVisitHeadBean.getTel());

                        //公司名称
                        if (tv_company_name.getText() != null) {
                            int lines = tv_company_name.getLineCount();
                            // Names that wrap onto more than one line are left-aligned instead of
                            // using the layout's gravity.
                            if (lines > 1) {
                                tv_company_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            }
                        }

                        mFlag[0] = !TextUtils.isEmpty(mReserveVisitHeadBean.getUserName());
                        mFlag[1] = !TextUtils.isEmpty(mReserveVisitHeadBean.getTel());

                        // Slot 3 starts true, so it only turns false here when the first company
                        // has an empty name. A missing list or a null first entry leaves it
                        // unchanged.
                        if (companies != null && !companies.isEmpty()) {
                            ReserveVisitHeadBean.HeadBean bean = companies.get(0);
                            if (bean != null) {
                                mFlag[3] = !TextUtils.isEmpty(bean.getEnterpriseName());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the form keeps its defaults and the user fills everything by hand.
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Builds "call me:" followed by the number, with separate colour spans over the prefix and the
     * number. An empty hotline hides the view instead. The tv_call_me click handler depends on
     * this exact prefix.
     */
    private void setCallMe(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            ViewUtil.visiable(tv_call_me);
            String callMe = "call me:";
            String content = callMe + tel;
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(0xFF020000), 0, callMe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(0xFF02B4E2), callMe.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_call_me.setText(style);
        } else {
            ViewUtil.gone(tv_call_me);
        }
    }

    @Override
    public void onConfirmClick(boolean confirmed) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact picker is asked first, so its result takes precedence over the request codes
        // 1 and 2 checked below.
        if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            et_contact_name.setText(mPickContactUtil.getContactName());
            et_contact_phone.setText(mPickContactUtil.getContactPhone());
            // Flags come from the picked values rather than the fields, so a contact with no phone
            // clears slot 1.
            mFlag[0] = !TextUtils.isEmpty(mPickContactUtil.getContactName());
            mFlag[1] = !TextUtils.isEmpty(mPickContactUtil.getContactPhone());
            checkButton();
        } else if (requestCode == 1 && resultCode == 1) {//地址选择
            // The address screen must return result code 1 with this extra. Its heading and
            // hotline also replace the welcome text and the call line.
            ReserveVisitBean bean = (ReserveVisitBean) data.getSerializableExtra("key_code_choose_desk_bean");
            tv_visit_addr.setText(bean.getVisitAddr());
            tv_welcome_content.setText(bean.getHeading());
            setCallMe(bean.getHotLine());
            if (tv_visit_addr.getText() != null) {
                int lines = tv_visit_addr.getLineCount();
                if (lines > 1) {
                    tv_visit_addr.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
            // Stored for commitVisit, which sends it as the address id.
            AddrId = bean.getId();
            // The address slot is true only when the returned address text is non-empty.
            mFlag[2] = !TextUtils.isEmpty(bean.getVisitAddr());
            checkButton();
        } else if (requestCode == 2 && resultCode == 2) {//公司名称
            MeetRoomDeatilBean.ProtocolEnterpriseBean bean =
                    (MeetRoomDeatilBean.ProtocolEnterpriseBean) data.getSerializableExtra("key_code_choose_company_name");
            // The company screen returns result code 2 with this extra, which it gets from the
            // bean passed in when it was opened.
            tv_company_name.setText(bean.getEnterpriseName());
            if (tv_company_name.getText() != null) {
                int lines = tv_company_name.getLineCount();
                if (lines > 1) {
                    tv_company_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
            // Unlike the address branch, any returned company sets slot 3, even one with an empty
            // name.
            mFlag[3] = true;
            checkButton();
        }
    }
}
