/*
 * Lets a user file either a repair report or a complaint/suggestion. The mode comes from the
 * "key_is_release_repair" intent extra and sets the labels in initView. The type and address come
 * back from child activities through onActivityResult, the photo through TakePhotoUtils, and the
 * expected time through the date, time or wheel pickers. Each input clears an isEmpty flag and
 * calls checkEmptyData, which enables the two submit buttons once the flags it tests are clear.
 * Submitting uploads the photo, passes the returned id to releaseInformation for a Volley request,
 * and on success returns RESULT_OK and finishes after a delay.
 */
package com.evritor.community.repair;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.complain.SelectComplainTypeActivity;
import com.evritor.community.data.ComplainTypeModel;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.datepicker.WheelDatePickerDialog;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.ReleaseRepairOrComplainElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.food.ChooseAddrActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.github.johnpersano.supertoasts.SuperToast;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 报修／投诉／建议
 *
 */

public class ReleaseRepairOrComplainActivity extends BaseSwipBackAppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
        WheelDatePickerDialog.OnDateTimePickListener, UploadAdapter.UploadFinishedListener {
    /**
     * Log tag for every LogUtils call in this class.
     */
    private final String TAG = "ReleaseRepairOrComplainActivity";
    /**
     * Request element created once in initData and refilled on each submission. onDestroy passes
     * it to cancelPendingRequests so a request still queued for it is dropped.
     */
    private ReleaseRepairOrComplainElement releaseElement;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvSubmit;

    @BindView(R.id.ed_description_activity_release_complain)
    EditText edComplainDs;
    @BindView(R.id.ed_title_repair_activity_release_repair_or_complain)
    EditText edRepairTitle;
    @BindView(R.id.ed_description_activity_release_repair_or_complain)
    EditText edDescription;

    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_kind)
    TextView tv_kind;
    @BindView(R.id.tv_addr_activity_release_repair_or_complain)
    TextView tvAddress;
    @BindView(R.id.tv_short_name)
    TextView tvShortNameKey;
    @BindView(R.id.tv_short_name_activity_release_repair_or_complain)
    TextView tvShortNameValue;
    @BindView(R.id.tv_title_complain_activity_release_repair_or_complain)
    TextView tvComplainTitle;
    @BindView(R.id.tv_expect_date_activity_release_repair_or_complain)
    TextView tvExpectDate;
    @BindView(R.id.iv_activity_release_repair_or_complain)
    ImageView ivBackground;
    @BindView(R.id.iv_switch_background_activity_release_repair_or_complain)
    ImageView ivSwitchBackground;
    @BindView(R.id.iv_take_pic_activity_release_repair_or_complain)
    ImageView ivTakePic;
    @BindView(R.id.container_complain_title_activity_release_repair_or_complain)
    View containerComplainTitle;
    @BindView(R.id.container_expect_time_activity_release_repair_or_complain)
    View containerExpectTime;

    /**
     * User's photo from TakePhotoUtils. switchBackBackground sets it back to null, and
     * uploadPicture then decodes the current default drawable into it.
     */
    private Bitmap backgroundBitmap;

    /**
     * Runs the delayed finish posted after a successful submission on the main thread. onDestroy
     * removes any pending message so finish is not called after the activity is gone.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==MESSAGE_FINISH){
                Intent resultIntent = new Intent();
                // The caller can read this boolean extra in its own onActivityResult to learn that
                // an item was filed.
                resultIntent.putExtra("result_release_success",true);
                setResult(RESULT_OK,resultIntent);
                finish();
            }
        }
    };

    private final int MESSAGE_FINISH = 1;

    /**
     * Stays false unless the intent sets it, which means complaint mode. It selects the labels,
     * the visible editors, the validation rules, the upload file name and the request fields.
     */
    private boolean isReleaseRepair = false;



    /**
     * Required-field flags read by checkEmptyData, where true means still missing. The
     * repair-title flag starts false, so it blocks submission only after the title text changes to
     * empty.
     */
    private boolean isEmptyComplainTitle = true;
    private boolean isEmptyRepairTitle = false;
    private boolean isEmptyDescription = true;

    private boolean isEmptyAddress = true;
    private boolean isEmptyExpectTime = true;
    /**
     * Stays true until a photo comes back through onActivityResult, and while true checkEmptyData
     * keeps both submit buttons disabled. Switching to a default background does not reset it.
     */
    private boolean backgroundBitmapIs = true;


    private ActionSheet mActionSheet;
    private TakePhotoUtils mTakePhotoUtils;

    /**
     * Built-in backgrounds; the one at defoaultIndex is uploaded when the user supplies no photo.
     */
    private int defoaultBackground[] = {R.drawable.bg_release_repair1,
            R.drawable.bg_release_repair2,
            R.drawable.bg_release_repair3,
            R.drawable.bg_release_repair4,
            R.drawable.bg_release_repair5,
            R.drawable.bg_release_repair6};


    /**
     * Starts at the fifth entry, which is shown and uploaded until the switch button cycles it.
     */
    private int defoaultIndex = 4;


    /**
     * 报修投诉类型
     */
    private ComplainTypeModel selectComplainTypeModel;
    /**
     * 选择的地址
     */
    private RetVisitAddr.VisitAddrInfo selectAddress;
    /**
     * 报修日期选择器
     */
    private DatePickerDialog datePickerDialog;
    private static final String DATEPICKER_TAG = "datepicker";
    /**
     * 期望服务时间
     */
    private WheelDatePickerDialog mDateTimeDialog;
    /**
     * 时间选择器
     */
    private TimePickerDialog timePickerDialog;
    private static final String TIMEPICKER_TAG = "timepicker";

    /**
     * Created in initData with this activity as both context and UploadFinishedListener, so upload
     * results arrive in onUploadFinished. It is destroyed in onDestroy.
     */
    private UploadAdapter mUploadAdapter;

    @BindView(R.id.tv_limit)
    TextView mTvLimit;

    private boolean ispublish = true ;

    /**
     * Taken from the "key_is_choose_time" extra with a default of true, and read only by
     * checkEmptyData in repair mode.
     */
    private boolean isDelivery = true;

    @BindView(R.id.publish)
    Button tvPublish;
    @BindView(R.id.ll_take_photo)
    LinearLayout mLlTakePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_complain);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)       //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)//导航栏颜色，不写默认黑色
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Views must be bound before initView and initEvent touch them. initData must also run
        // before initEvent, because the pickers built there read the calendar it creates.
        ButterKnife.bind(this);
        clearToast = false;
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        releaseElement = new ReleaseRepairOrComplainElement();
        // Each extra is read only when present, so a missing one keeps the field's initializer:
        // complaint mode, ispublish true and isDelivery true.
        if (getIntent().hasExtra("key_is_release_repair")) {
            isReleaseRepair = getIntent().getBooleanExtra("key_is_release_repair", false);
        }
        if (getIntent().hasExtra("key_is_release_com")) {
            ispublish = getIntent().getBooleanExtra("key_is_release_com", true);
        }
        if (getIntent().hasExtra("key_is_choose_time")) {
            isDelivery = getIntent().getBooleanExtra("key_is_choose_time", true);
        }
        // Captured once here, and initEvent seeds the date and time pickers from this instant.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Full timestamp format that onTimeSet uses to parse the picked date and time, with
        // seconds fixed at :00.
        detailFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mUploadAdapter = new UploadAdapter(this, this);
    }

    private void initView() {

        ViewUtil.visiable(imgBack);
        // Both modes show the type container and hide the expected-time container and the
        // repair-title editor. They differ in labels and in which description editor is visible:
        // edDescription for repair, edComplainDs for complaint.
        if (isReleaseRepair) {
            tvTitle.setText("新建报修");
            tv_addr.setText("报修位置:");
            tvShortNameKey.setText("公司简称:");
            tv_description.setText("报修描述:");
            tv_kind.setText(Utils.getString(R.string.repair_type));
            ViewUtil.gone(edRepairTitle);
            ViewUtil.gone(edComplainDs);
            ViewUtil.visiable(edDescription);
            ViewUtil.visiable(containerComplainTitle);
            containerExpectTime.setVisibility(View.GONE);
        } else {
            tvTitle.setText("新建投诉建议");
            tv_addr.setText("投诉位置:");
            tvShortNameKey.setText("公司简称:");
            tv_description.setText("投诉描述:");
            tv_kind.setText(Utils.getString(R.string.complain_type));
            ViewUtil.visiable(edComplainDs);
            ViewUtil.gone(edDescription);
            ViewUtil.gone(edRepairTitle);
            ViewUtil.visiable(containerComplainTitle);
            ViewUtil.gone(containerExpectTime);
        }

        // The top-bar submit stays invisible and disabled here. checkEmptyData later toggles its
        // enabled state together with the bottom publish button.
        ViewUtil.invisible(tvSubmit);
        tvSubmit.setText("发布");
        tvSubmit.setEnabled(false);//控制发布按钮的点击与否,false/true
    }

    /**
     * 返回
     */
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_save_action_bar_top)
    public void release() {
        // Both submit actions lock the buttons before the upload starts, so a second tap cannot
        // queue a duplicate. onUploadFinished or the request's error listener unlocks them on
        // failure.
        tvSubmit.setClickable(false);
        tvPublish.setEnabled(false);
        uploadPicture();
    }

    /**
     * 发布
     */
    @OnClick(R.id.publish)
    public void publish() {
        // Same sequence as release, bound to the bottom publish button.
        tvSubmit.setClickable(false);
        tvPublish.setEnabled(false);
        uploadPicture();
    }


    /**
     * 选择投诉类型
     */
    @OnClick(R.id.container_complain_title_activity_release_repair_or_complain)
    public void selectComplainType() {
        // Uses request code 0, but onActivityResult ignores the code and recognizes the reply by
        // its "result_selected_complain_type" extra.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, SelectComplainTypeActivity.class);
            intent.putExtra("key_code_isrepair", isReleaseRepair);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 选择地址
     */
    @OnClick(R.id.container_addr_release_repair)
    public void selectAddress() {
        if (!Utils.isFastDoubleClick()) {
            // Uses request code 1; the reply is recognized by its "ADDR" extra. The boolean extra
            // tells the address screen it was opened from here.
            Intent intent = new Intent(this, ChooseAddrActivity.class);
            intent.putExtra("key_is_from_repair_and_complain", true);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 选择期望时间
     */
    @OnClick(R.id.container_expect_time_activity_release_repair_or_complain)
    public void selectExpectTime() {
        if (!Utils.isFastDoubleClick()) {
            // The wheel dialog reports the choice back through onDateTimePick.
            mDateTimeDialog.show();
        }
    }

    /**
     * 选择图片
     */
    @OnClick(R.id.iv_take_pic_activity_release_repair_or_complain)
    public void takePicture() {
        // Items 0 and 1 of the sheet built in initEvent call takePhoto and selectPhoto.
        mActionSheet.show();
    }

    /**
     * 切换背景图
     */
    @OnClick(R.id.iv_switch_background_activity_release_repair_or_complain)
    public void switchBackBackground() {
        try {
            // Dropping the photo makes uploadPicture fall back to the default drawable now shown.
            backgroundBitmap = null;
            defoaultIndex++;
            // Cycles through indices 0 to 4: from 4 the increment gives 5, which is above 4, so it
            // resets to 0.
            if (defoaultIndex > 4) {
                defoaultIndex = 0;
            }

            ivBackground.setImageResource(defoaultBackground[defoaultIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        // The photo row opens the same picture sheet as the camera icon.
        mLlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionSheet.show();
            }
        });
        edRepairTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher updates its flag after the edit and re-runs checkEmptyData, so the
                // buttons follow the text as it is typed.
                isEmptyRepairTitle = TextUtils.isEmpty(s.toString());
                checkEmptyData();
            }
        });
        // Caps the repair description at 100 characters, matching the counter's denominator.
        edDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        edDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start plus count is the end of the inserted text. When one character is appended
                // to 10, start is 10 and count is 1, giving "11/100".
                mTvLimit.setText(start + count + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
                isEmptyDescription = TextUtils.isEmpty(s.toString());
                checkEmptyData();
            }
        });

        // The complaint editor shares the same cap, counter and description flag, since only one
        // of the two editors is visible in each mode.
        edComplainDs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        edComplainDs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvLimit.setText(start + count + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isEmptyDescription = TextUtils.isEmpty(editable.toString());
                checkEmptyData();
            }
        });
        mActionSheet = new ActionSheet(this);
        mActionSheet.setTitle("选择图片");
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        // Both choices request a 640 by 640 image, and the result arrives in onActivityResult.
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int id) {
                if (id == 0) {
                    mTakePhotoUtils.takePhoto(640, 640);
                } else if (id == 1) {
                    mTakePhotoUtils.selectPhoto(640, 640);
                }
            }
        });
        mActionSheet.setCanceledOnTouchOutside(true);
        // Must exist before the sheet's listener or onActivityResult uses it.
        mTakePhotoUtils = new TakePhotoUtils(this);

        // Opens at the calendar instant from initData, passing Calendar's zero-based month.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        datePickerDialog.setVibrate(true);
        //这里设置的是日期最大范围为2028年,
        datePickerDialog.setYearRange(1985, 2028);
        //关闭只需要点击一个日期就关闭的效果
        datePickerDialog.setCloseOnSingleTapDay(false);

        //默认是现在时间
        timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, false);
        //震动
        timePickerDialog.setVibrate(true);
        //关闭何时单击效果
        timePickerDialog.setCloseOnSingleTapMinute(false);


        // This is the picker that selectExpectTime opens; its choice lands in onDateTimePick.
        mDateTimeDialog = new WheelDatePickerDialog(this);
        mDateTimeDialog.setDelayInterval(15);
        mDateTimeDialog.setMinuteIncrease(30);
        mDateTimeDialog.setMinuteCyclic(false);
        mDateTimeDialog.setOnDateTimePickListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        StringBuilder selectBuilder = new StringBuilder();
        // Calendar months are zero-based, so a monthOfYear of 0 is written as month 1.
        selectBuilder.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
        try {
            Calendar dateCalendar = Calendar.getInstance();
            StringBuilder currentBuilder = new StringBuilder();
            currentBuilder.append(dateCalendar.get(Calendar.YEAR)).append("-").append(dateCalendar.get(Calendar.MONTH) + 1).append("-").append(dateCalendar.get(Calendar.DAY_OF_MONTH));
            // Both values are parsed from day-only strings, so they compare at midnight. Yesterday
            // gives a smaller value and is rejected, while today passes and goes on to the time
            // picker.
            currentDate = dateFormat.parse(currentBuilder.toString());
            selectDate = dateFormat.parse(selectBuilder.toString());
            if (selectDate.getTime() < currentDate.getTime()) {
                ToastUtil.shwoBottomToast(this, "报修时间请晚于当前时间15分钟");
            } else {
                // Stored for onTimeSet, which appends the chosen time to this string.
                expectYMD = selectBuilder.toString();
                weekDay = Utils.getWeek(expectYMD);
                Calendar timeCalendar = Calendar.getInstance();
                //默认是现在的时间。
                int hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = timeCalendar.get(Calendar.MINUTE);
                // The time picker starts at the current hour and minute each time it opens.
                timePickerDialog.setStartTime(hour, minute);
                //这个要在最后面调用才有效果
                timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private Calendar calendar;

    private Date currentDate;

    private Date selectDate;

    private DateFormat dateFormat;

    private DateFormat detailFormat;

    private String expectYMD;

    private String expectTime;

    private String weekDay;

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Pads hour and minute to two digits, so 9 and 5 become "09:05".
        if (hourOfDay < 10) {
            if (minute < 10) {
                expectTime = "0" + hourOfDay + ":" + "0" + minute;
            } else {
                expectTime = "0" + hourOfDay + ":" + minute;
            }
        } else {
            if (minute < 10) {
                expectTime = hourOfDay + ":" + "0" + minute;
            } else {
                expectTime = hourOfDay + ":" + minute;
            }
        }

        try {
            Calendar dateCalendar = Calendar.getInstance();

            // Seconds are fixed at :00, so a time in the current minute can be up to 59 seconds
            // behind now.
            selectDate = detailFormat.parse(expectYMD + " " + expectTime + ":00");
            LogUtils.i(TAG, "selectDate.getMyTime() - currentDate.getMyTime():" + (selectDate.getTime() - dateCalendar.getTime().getTime()));
            // Rejects only times at least a minute in the past. At 10:05:30, picking 10:04 gives
            // -90000 ms and is rejected; picking 10:05 gives -30000 ms and is accepted.
            if (selectDate.getTime() - dateCalendar.getTime().getTime() <= -60 * 1000) {
                ToastUtil.shwoBottomToast(this, "报修时间请晚于当前时间15分钟");
            } else {
                tvExpectDate.setText("期望服务时间\n" + expectYMD + "(" + weekDay + ")" + expectTime);
                isEmptyExpectTime = false;
                checkEmptyData();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables both submit buttons only when every flag tested for the current mode is false.
     * Repair mode tests the repair title, type, description, address and photo flags. Complaint
     * mode tests the same set without the repair title.
     */
    private void checkEmptyData() {
        if (isReleaseRepair) {
            if (isDelivery) {
                if (isEmptyRepairTitle || isEmptyComplainTitle || isEmptyDescription || isEmptyAddress || backgroundBitmapIs) {
                    tvSubmit.setEnabled(false);
                    tvPublish.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                    tvPublish.setEnabled(true);
                }
            } else {
                if (isEmptyRepairTitle || isEmptyComplainTitle || isEmptyDescription || isEmptyAddress || backgroundBitmapIs) {
                    tvSubmit.setEnabled(false);
                    tvPublish.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                    tvPublish.setEnabled(true);
                }
            }
        } else {
            if (isEmptyComplainTitle || isEmptyDescription || isEmptyAddress || backgroundBitmapIs) {
                tvSubmit.setEnabled(false);
                tvPublish.setEnabled(false);
            } else {
                tvSubmit.setEnabled(true);
                tvPublish.setEnabled(true);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo result is checked first. When TakePhotoUtils accepts it, the picked bitmap
        // replaces the background and clears the photo flag.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            backgroundBitmap = mTakePhotoUtils.getBitmap(data);
            backgroundBitmapIs = false;
            ViewUtil.visiable(ivBackground);
            ivBackground.setImageBitmap(backgroundBitmap);
            checkEmptyData();
        }

        // The other replies are told apart by their extras, not by request code, so one intent
        // carrying both extras would apply both.
        if (data != null) {
            if (data.hasExtra("ADDR")) {
                selectAddress = (RetVisitAddr.VisitAddrInfo) data.getSerializableExtra("ADDR");
                tvAddress.setText(selectAddress.getUnitName());
                isEmptyAddress = false;
                LogUtils.i(TAG, "selectAddress:" + selectAddress.toString());
                checkEmptyData();
            }

            if (data.hasExtra("result_selected_complain_type")) {
                selectComplainTypeModel = (ComplainTypeModel) data.getSerializableExtra("result_selected_complain_type");
                // Repair mode shows the type's val and complaint mode its business name, matching
                // the fields releaseInformation later sends.
                tvComplainTitle.setText(isReleaseRepair ? selectComplainTypeModel.getVal() : selectComplainTypeModel.getBusName());
                isEmptyComplainTitle = false;
                checkEmptyData();
            }
        }
    }

    private void uploadPicture() {
        // With no photo, the current default drawable is decoded and uploaded instead.
        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), defoaultBackground[defoaultIndex]);
        }
        showLoadingDialog();
        if (isReleaseRepair) {
            // The upload result comes back later in onUploadFinished, with the loading dialog
            // still shown.
            mUploadAdapter.addUploadTask(1, "repairphoto.jpg", backgroundBitmap);
        } else {
            mUploadAdapter.addUploadTask(1, "complainphoto.jpg", backgroundBitmap);
        }
    }

    /**
     * Called with the uploaded image's id, and reads selectComplainTypeModel and selectAddress.
     * Both are set before submission can start, because onActivityResult clears their flags only
     * when assigning them, and checkEmptyData enables the buttons only after those flags are
     * false.
     */
    private void releaseInformation(final String imageId) {
        releaseElement.setmToken(CacheUtils.getToken());
        if (isReleaseRepair) {
            releaseElement.setIncidentType("Repair");
            releaseElement.setSubject(selectComplainTypeModel.getVal());
            releaseElement.setWeekDay(weekDay);
            releaseElement.setArchiveType(selectComplainTypeModel.getVal());
            releaseElement.setDescription(edDescription.getText().toString());
            //报修期望时间
            if (TextUtils.isEmpty(expectYMD) || TextUtils.isEmpty(expectTime)) {
                releaseElement.setExpectedServiceTime("");
            } else {
                releaseElement.setExpectedServiceTime(expectYMD + " " + expectTime);
            }
        } else {
            releaseElement.setIncidentType("Cmplain");
            releaseElement.setBusinessName(selectComplainTypeModel.getBusName());
            releaseElement.setBusinessCode(selectComplainTypeModel.getId());
            releaseElement.setDescription(edComplainDs.getText().toString());
        }
        LogUtils.i(TAG, edDescription.getText().toString());
        // The address fields are common to both modes and come from the ChooseAddrActivity reply.
        releaseElement.setAddr(selectAddress.getUnitName());
        releaseElement.setAreaId(selectAddress.getUnitId());
        releaseElement.setBuildId(selectAddress.getBuildId());
        releaseElement.setProjectId(selectAddress.getProjectId());
        // The short name is read from the view's current text.
        releaseElement.setShortName(tvShortNameValue.getText().toString());
        releaseElement.setImgId(imageId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(releaseElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "提交投诉报修:" + s);
                dissmissLoadingDialog();
                // The address is saved as history only after a successful submission.
                PreferencesUtils.saveRepairHistoryAddr(ReleaseRepairOrComplainActivity.this, selectAddress);
                SuperToast.cancelAllSuperToasts();
                if (isReleaseRepair) {
                    ToastUtil.shwoBottomToast(ReleaseRepairOrComplainActivity.this, "您的报修已经提交,我们会尽快处理");
                } else {
                    ToastUtil.shwoBottomToast(ReleaseRepairOrComplainActivity.this, "您的投诉建议已经提交,我们会尽快处理");
                }
                // The finish is delayed 1.5 s so the success toast is visible before the activity
                // closes. onDestroy removes this message if the activity is destroyed first.
                mHandler.sendEmptyMessageDelayed(MESSAGE_FINISH, 1500);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ReleaseRepairOrComplainActivity.this);
                dissmissLoadingDialog();
                // Unlocks the buttons so the user can retry; a retry uploads the photo again
                // before resubmitting.
                tvSubmit.setClickable(true);
                tvPublish.setEnabled(true);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still-pending submission and the delayed finish, then releases the upload
        // adapter.
        MyApplication.getInstance().cancelPendingRequests(releaseElement);
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_FINISH);
        }
        mUploadAdapter.destroy();
    }

    @Override
    public void onDateTimePick(boolean success, String result) {
        // A false success shows the same toast as the date and time checks and keeps the previous
        // time.
        if (success) {
            Calendar cal = Calendar.getInstance();
            // The dialog's chosen instant in milliseconds drives both strings below.
            cal.setTimeInMillis(mDateTimeDialog.getPickDate());
            // Zero-padded, so month 3 and day 5 give "-03-05" in the date string.
            expectYMD = String.format("%d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            weekDay = Utils.getWeek(expectYMD);
            expectTime = String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            tvExpectDate.setText("期望服务时间\n" + expectYMD + "(" + weekDay + ")" + expectTime);
            isEmptyExpectTime = false;
            checkEmptyData();
        } else {
            ToastUtil.shwoBottomToast(this, "报修时间请晚于当前时间15分钟");
        }
    }

    @Override
    public void onUploadFinished(int resultCode, int errorCode, String result) {
        LogUtils.i(TAG, "resultCode:" + resultCode + ",result:" + result);
        // Any positive errorCode is a failure, which unlocks the buttons. Zero or below treats
        // result as the image id and submits the form.
        if (errorCode > 0) {
            dissmissLoadingDialog();
            ToastUtil.shwoBottomToast(this, R.string.error_failed);
            tvSubmit.setClickable(true);
            tvPublish.setEnabled(true);
        } else {
            releaseInformation(result);
        }
    }
}
