/*
 * Collects identity-verification details for the identity codes UIT001 to UIT004, shows only the
 * fields each code needs, and submits them over Volley. Each picker, text field and photo sets one
 * slot of the mFlag array, and checkEnable shows the real submit button once every slot the
 * current code requires is true. On submit, photos are uploaded one at a time through
 * UploadAdapter; onUploadFinished either starts the next upload or calls submitCertificate, which
 * fills the shared CertificateElement and sends it through certificate(). Renewal mode, entered
 * through intent extras, pre-fills and locks fields from a PassAuthenticationModle and sends only
 * the ids of changed images.
 */
package com.evritor.community.code;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.data.RenewalIdentificationModel;
import com.evritor.community.data.RetArea;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.data.RetEnterprise;
import com.evritor.community.data.RetProperty;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.CertificateElement;
import com.evritor.community.download.GetProjectPictureElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.models.FunctionCacheUtil;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonDataUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.WheelView;
import com.evritor.upload.UploadAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户身份提交认证
 */

public class CodeSubmitActivity extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {
    public static final String TAG = CodeSubmitActivity.class.getSimpleName();
    /**
     * Indices into mFlag, one per form requirement. checkEnable tests a different subset of them
     * for each identity code, and MyTextWatcher instances are built with these values so that each
     * text field writes to its own slot.
     */
    private final int FLAG_PROPERTY = 0;
    private final int FLAG_COMPANY = 1;
    private final int FLAG_AREA = 2;
    private final int FLAG_JOB = 3;
    private final int FLAG_EMAIL = 4;
    private final int FLAG_IDNO = 5;
    private final int FLAG_CASE = 6;
    private final int FLAG_NAME = 7;
    private final int FLAG_PHONE = 8;
    private final int FLAG_IDCARD = 9;
    private final int FLAG_WORKCARD = 10;
    private final int FLAG_GENDER = 11;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    private String mIdentity;
    private View v_property;
    private TextView tv_property;
    private View v_company;
    private TextView tv_company;
    private View v_gender;
    private TextView tv_gender;
    private View v_area;
    private TextView tv_area;
    private View v_job;
    private EditText et_job;
    private View v_email;
    private EditText et_email;
    private View v_idno;
    private EditText et_idno;
    private View v_case;
    private EditText et_case;
    private View v_name;
    private EditText et_name;
    private View v_phone;
    private EditText et_phone;
    private View v_workcard;
    private View v_credentials;
    private ImageView iv_workcard;
    private Button btn_commit;
    /**
     * Holds one entry per FLAG_ index, 12 entries for indices 0 to 11. Index 3 (job) and index 11
     * (gender) start true. Nothing in this class sets either of them to false, so UIT002 never
     * waits on the job field, which has no watcher, and gender never blocks UIT001 or UIT002. The
     * gender click handler sets index 11 to true again regardless.
     */
    private boolean[] mFlag = {false, false, false, true, false, false, false, false, false, false, false, true};
    private ActionSheet mActionSheet;
    private TakePhotoUtils mTakePhotoUtils;
    /**
     * Set by the credentials and work-card click handlers just before the action sheet opens.
     * onActivityResult reads it to decide which bitmap the picked photo fills.
     */
    private int mType;//0:身份证，1 :名片
    /**
     * Local photos waiting to be uploaded. Outside renewal mode, submit checks them for null.
     * UploadAdapter sends them by task index, and onDestroy recycles them.
     */
    private Bitmap mBitmapIdCard, mBitmapWorkCard;
    private CertificateElement mCertificateElement;
    /**
     * Server ids returned by UploadAdapter for the uploaded photos. Picking a new photo resets the
     * matching id to an empty string, so the next submit uploads it again. A non-empty id left
     * from an earlier successful upload lets submit skip repeating that upload after a later step
     * fails.
     */
    private String mImgWorkCard;
    private String mImgIdCard;
    /**
     * Runs uploads keyed by task index, 1 for the ID photo and 2 for the work card, and reports
     * each one back through onUploadFinished with the same index.
     */
    private UploadAdapter mUploadAdapter;
    private GetProjectPictureElement getProjectPictureElement;
    /**
     * Count and comma-joined ids of the pass areas chosen for UIT004. They are filled by
     * CaculateSelectAreaNumTask or from renewal data, and submitCertificate sends mChosenId as the
     * area list.
     */
    private int mChosenNum = 0;
    private String mChosenId;
    /**
     * Selected property and enterprise. They come from picker results or are rebuilt from renewal
     * data. submitCertificate sends their id, or an empty string while they are still null.
     */
    private RetProperty.PropertyInfo mPropertyInfo;
    private RetEnterprise.EnterpriseInfo mEnterpriseInfo;
    /**
     * Glide targets for images stored from an earlier review. The work-card target puts the loaded
     * bitmap into iv_workcard and hides the add-photo hint.
     */
    private SimpleTarget<Bitmap> simpleTargetWorkCard;
    private SimpleTarget<Bitmap> simpleTargetIdCard;
    private TextView mTvAddPhoto;
    /**
     * Second button, shown in place of btn_commit while requirements are unmet. checkEnable and
     * initView switch the two so that exactly one of them is visible.
     */
    private Button btn_commit_enable_false;
    /**
     * Copied into the success result intent when true.
     */
    private boolean isFromMyAreaIdenty = false;
    private boolean isRenewal = false;//是否是变更信息
    private PassAuthenticationModle passAuthenticationModle;//变更信息
    /**
     * Gender picker dialog. A new one is built on each gender tap, and this field must be assigned
     * before initDialog runs, because initDialog sets its content, configures its window and shows
     * it.
     */
    private Dialog mMCameraDialog;
    private boolean mChangeIdCard = false;// 证件改变 默认false
    private boolean mChangeWorkCard = false;// 名片、工牌改变 默认false
    private String mProjectId;
    private ImageView ivBackground;
    private String projectPicturePath;
    /**
     * True only while CheckChildTask is filling a project node's children.
     */
    private boolean isSetChildren = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_submit);
        // Gives the status and navigation bars the white theme colour with dark icons.
        // fitsSystemWindows keeps the content below the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Must run after setContentView so that the @BindView fields resolve; initTitleBar relies
        // on mTvTitleActionBarTop being bound.
        ButterKnife.bind(this);
        // The first entry of the account info is the account name, which is used to look up the
        // cached background picture for the current project.
        String[] user = Utils.getAccountInfo(this);
        String mAccount = user[0];
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(this, mAccount);
        // key_code_identity chooses which field layout initData shows. In renewal mode it is
        // replaced by the identity stored in the passed model.
        mIdentity = getIntent().getStringExtra("key_code_identity");
        mProjectId = getIntent().getStringExtra("key_project_id");
        // Renewal data is read only when key_is_from_my_area_identy is present, so a
        // key_renewal_identifition extra on its own does not switch the screen into renewal mode.
        if (getIntent().hasExtra("key_is_from_my_area_identy")) {
            isFromMyAreaIdenty = getIntent().getBooleanExtra("key_is_from_my_area_identy", false);
            if (getIntent().hasExtra("key_renewal_identifition")) {
                passAuthenticationModle = (PassAuthenticationModle) getIntent().getSerializableExtra("key_renewal_identifition");
                isRenewal = true;
                mIdentity = passAuthenticationModle.getIdentity();
            }
        }
        // The order matters. initView creates the views and the action sheet that initEvent wires
        // up, and initData ends with showRenewalView, which writes into those views and calls
        // checkEnable.
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Both this btn_back and the ButterKnife-bound top-bar image finish the activity without
        // setting a result.
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeSubmitActivity.this.finish();
            }
        });
        mTvTitleActionBarTop.setText(getString(R.string.title_identity_message));
        ViewUtil.visiable(mImgBackActionBarTop);
    }

    /**
     * Bound by ButterKnife through the annotation. Only the top-bar back image is routed here.
     */
    @OnClick({R.id.img_back_action_bar_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
        }
    }

    private void initView() {
        ivBackground = (ImageView) findViewById(R.id.iv_bg_activity_code_indentity);
        getProjectPictureElement = new GetProjectPictureElement();
        // Without a project id, the cached picture path is shown, and the default drawable appears
        // if that fails. With a project id, the default drawable is shown first and
        // getProjectPicture replaces it if the server returns a URL.
        if (TextUtils.isEmpty(mProjectId)) {
            Glide
                    .with(this)
                    .load(projectPicturePath)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .crossFade()
                    .error(R.drawable.bg_times_square)
                    .into(ivBackground);
        } else { //新增项目展示
            getProjectPicture(mProjectId);
            Glide
                    .with(this)
                    .load(R.drawable.bg_times_square)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .crossFade()
                    .into(ivBackground);
        }
        // Each v_ view is a whole row that initData shows or hides per identity. The matching tv_
        // or et_ child holds the value that is read or written.
        v_property = findViewById(R.id.id_property);
        tv_property = (TextView) findViewById(R.id.tv_property);

        v_company = findViewById(R.id.id_company);
        tv_company = (TextView) findViewById(R.id.tv_company);

        v_gender = findViewById(R.id.id_gender);
        tv_gender = (TextView) findViewById(R.id.tv_gender);

        v_area = findViewById(R.id.id_area);
        tv_area = (TextView) findViewById(R.id.tv_area);

        v_job = findViewById(R.id.id_job);
        et_job = (EditText) findViewById(R.id.et_job);

        v_email = findViewById(R.id.id_email);
        et_email = (EditText) findViewById(R.id.et_email);

        v_idno = findViewById(R.id.id_idno);
        et_idno = (EditText) findViewById(R.id.et_idno);

        v_case = findViewById(R.id.id_case);
        et_case = (EditText) findViewById(R.id.et_case);

        v_name = findViewById(R.id.id_name);
        et_name = (EditText) findViewById(R.id.et_name);

        v_phone = findViewById(R.id.id_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);

        v_credentials = findViewById(R.id.id_credentials);
        v_workcard = findViewById(R.id.id_wordcard);
        iv_workcard = (ImageView) findViewById(R.id.iv_workcard);
        mTvAddPhoto = (TextView) findViewById(R.id.tv_add_photo_graph);
        btn_commit = (Button) findViewById(R.id.btn_next);
        btn_commit_enable_false = (Button) findViewById(R.id.btn_next_enable_false);
        // The item order matters: onItemSelected maps index 0 to the camera and index 1 to the
        // gallery.
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mTakePhotoUtils = new TakePhotoUtils(this);
        // These watchers keep the email, ID number, case, name and phone flags in step with
        // whether each field holds non-blank text. They are attached before initData pre-fills the
        // fields, so that pre-fill already sets the flags.
        et_email.addTextChangedListener(new MyTextWatcher(FLAG_EMAIL));
        et_idno.addTextChangedListener(new MyTextWatcher(FLAG_IDNO));
        et_case.addTextChangedListener(new MyTextWatcher(FLAG_CASE));
        et_name.addTextChangedListener(new MyTextWatcher(FLAG_NAME));
        et_phone.addTextChangedListener(new MyTextWatcher(FLAG_PHONE));
        // Submit starts disabled and hidden behind the disabled twin; only checkEnable reveals it.
        btn_commit.setEnabled(false);
        btn_commit.setVisibility(View.GONE);
        btn_commit_enable_false.setVisibility(View.VISIBLE);
        mUploadAdapter = new UploadAdapter(this, this);
        // Shows a stored work-card image loaded by Glide in place of the add-photo prompt. This
        // does not touch mBitmapWorkCard, so a renewal that keeps the old card uploads nothing for
        // it.
        simpleTargetWorkCard = new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (iv_workcard != null) {
                    iv_workcard.setImageBitmap(resource);
                    mTvAddPhoto.setVisibility(View.GONE);
                }

            }
        };
        simpleTargetIdCard = new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            }
        };
    }

    private void initEvent() {
        // The property row goes through jumpByProjectId, which loads the project tree before
        // opening a building picker.
        v_property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that Utils reports as too quick, so that only one picker
                // opens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                jumpByProjectId();
            }
        });

        v_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // UIT003 opens ChooseCompanyActivity with the company request code. UIT002 opens
                // SearchCompanyActivity with request 2 when JumpUtils.isHideCodeCompany() is true,
                // and otherwise walks the project tree. Other codes do nothing. mIdentity must be
                // non-null here because equals is called on it.
                if (mIdentity.equals("UIT003")) {
                    //选择园区
                    Intent intent = new Intent(CodeSubmitActivity.this, ChooseCompanyActivity.class);
                    intent.putExtra("CODE", mIdentity);
                    intent.putExtra("key_project_id", mProjectId);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_COMPANY);
                } else if (mIdentity.equals("UIT002")) {
                    //选择公司
                    if (JumpUtils.isHideCodeCompany()) {
                        Intent intent = new Intent(CodeSubmitActivity.this, SearchCompanyActivity.class);
                        intent.putExtra("key_project_id", mProjectId);
                        startActivityForResult(intent, 2);
                    } else {
                        jumpByProjectId();
                    }
                }
            }
        });

        v_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh dialog. If the label still reads the placeholder 性别, it
                // is set to the man string at once and FLAG_GENDER is marked, so gender counts as
                // chosen as soon as the picker opens, even if the user closes it without
                // scrolling.
                mMCameraDialog = new Dialog(CodeSubmitActivity.this, R.style.my_dialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(CodeSubmitActivity.this).inflate(
                        R.layout.layout_choose_gender, null);
                WheelView wheelView = (WheelView) root.findViewById(R.id.wv_choose_gender);
                TextView tvFinish = (TextView) root.findViewById(R.id.tv_finish);
                tv_gender.setText("性别".equals(tv_gender.getText()) ? Utils.getString(R.string.man) : tv_gender.getText());
                tv_gender.setTextColor(Color.BLACK);
                initDialog(root, wheelView, tvFinish);
                mFlag[FLAG_GENDER] = true;
                checkEnable();
            }
        });

        v_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The picked areas come back under IntentUtil.REQUEST_CODE_AREA as a root
                // AreaNode; onActivityResult hands it to CaculateSelectAreaNumTask.
                Intent intent = new Intent(CodeSubmitActivity.this, ChooseBuildingActivity.class);
                intent.putExtra("key_type_staff_choose_building", mIdentity);
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_AREA);
            }
        });

        v_credentials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType decides whether the photo returned through onActivityResult becomes the ID
                // photo (0) or the work card (1).
                mType = 0;
                mActionSheet.show();
            }
        });

        iv_workcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                mActionSheet.show();
            }
        });


        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only when checkEnable found every required flag set;
                // submit still checks formats and photos before sending anything.
                submit();
            }
        });
    }

    /**
     * 初始化性别选择器
     *
     * @param root
     * @param wheelView
     * @param tvFinish
     */
    private void initDialog(LinearLayout root, WheelView wheelView, TextView tvFinish) {
        // The wheel starts at index 0, which matches the label the caller set while it still
        // showed the placeholder. Each scroll writes the item straight into tv_gender, so the
        // finish button only dismisses the dialog.
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
        wheelView.setItems(genderList);
        wheelView.setSeletion(0);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.i(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                tv_gender.setText(item);
                tv_gender.setTextColor(Color.BLACK);
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMCameraDialog != null) {
                    mMCameraDialog.dismiss();
                }
            }
        });

        // 将布局设置给Dialog
        mMCameraDialog.setContentView(root);
        // These window settings make the dialog a full-width sheet at the bottom of the screen,
        // raised by lp.y, with a height that wraps its content and the dialogstyle animations.
        Window dialogWindow = mMCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mMCameraDialog.show();

    }

    private void initData() {
        // Shows the rows for each identity code. v_workcard is not touched for UIT001, so its
        // visibility there comes from the layout. A code outside these four leaves every row as
        // laid out.
        if ("UIT001".equals(mIdentity)) {
            ViewUtil.visiable(v_property);
            ViewUtil.gone(v_company);
            ViewUtil.gone(v_area);
            ViewUtil.gone(v_job);
            ViewUtil.gone(v_email);
            ViewUtil.gone(v_idno);
            ViewUtil.gone(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.visiable(v_phone);
            ViewUtil.gone(v_credentials);
        } else if ("UIT002".equals(mIdentity)) {
            ViewUtil.gone(v_property);
            ViewUtil.visiable(v_company);
            ViewUtil.gone(v_area);
            ViewUtil.visiable(v_job);
            ViewUtil.visiable(v_email);
            ViewUtil.gone(v_idno);
            ViewUtil.gone(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.gone(v_phone);
            ViewUtil.gone(v_credentials);
            ViewUtil.visiable(v_workcard);
        } else if ("UIT003".equals(mIdentity)) {
            ViewUtil.gone(v_property);
            ViewUtil.visiable(v_company);
            ViewUtil.gone(v_area);
            ViewUtil.gone(v_job);
            ViewUtil.gone(v_email);
            ViewUtil.visiable(v_idno);
            ViewUtil.gone(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.visiable(v_phone);
            ViewUtil.visiable(v_credentials);
            ViewUtil.visiable(v_workcard);
        } else if ("UIT004".equals(mIdentity)) {
            ViewUtil.gone(v_property);
            ViewUtil.gone(v_company);
            ViewUtil.visiable(v_area);
            ViewUtil.gone(v_job);
            ViewUtil.gone(v_email);
            ViewUtil.visiable(v_idno);
            ViewUtil.visiable(v_case);
            ViewUtil.visiable(v_name);
            ViewUtil.visiable(v_phone);
            ViewUtil.visiable(v_credentials);
            ViewUtil.visiable(v_workcard);
        }

        // The token from CacheUtils is set as the fixed parameters once. submitCertificate later
        // adds the identity-specific fields to this same element, and onDestroy cancels requests
        // by it.
        mCertificateElement = new CertificateElement();
        mCertificateElement.setFixedParams(CacheUtils.getToken());


        //业主名称是不可编辑的
        et_name.setText(CacheUtils.getLoginInfo().getUserName());
        // Name and phone are pre-filled from the cached login. Because setText fires the watchers
        // added in initView, FLAG_NAME and FLAG_PHONE are already true whenever the cache holds
        // values.
        this.et_phone.setText(CacheUtils.getLoginInfo().getTel());
        // The name becomes read-only only when the cache supplied one; otherwise the user types
        // it.
        if (!et_name.getText().toString().equals(""))
            et_name.setEnabled(false);
        et_email.setText(CacheUtils.getLoginInfo().getCEmail());
        //判断是否是变更信息
        if (isRenewal) {
            showRenewalView();
        }
    }

    /**
     * Stops uploads and the pending certificate and project picture requests before the bitmaps are recycled.
     */
    @Override
    protected void onDestroy() {
        mUploadAdapter.destroy();
        MyApplication.getInstance().cancelPendingRequests(mCertificateElement);
        MyApplication.getInstance().cancelPendingRequests(getProjectPictureElement);
        if (mBitmapIdCard != null) {
            mBitmapIdCard.recycle();
            mBitmapIdCard = null;
        }
        if (mBitmapWorkCard != null) {
            mBitmapWorkCard.recycle();
            mBitmapIdCard = null;
        }
        super.onDestroy();
    }

    /**
     * The property or company request with result 1 delivers a property or enterprise; the area
     * request delivers the selected building node. Then the photo helper gets a chance at the
     * result, and any other result is checked for PROPERTY or ENTERPRISE extras, as with requests 0
     * and 2 from the pickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择小区
        if (requestCode == IntentUtil.REQUEST_CODE_PROPERTY && resultCode == 1) {
            if (data != null) {
                mPropertyInfo = (RetProperty.PropertyInfo) data.getSerializableExtra("PROPERTY");
                tv_property.setText(mPropertyInfo.getUnitName());
                // Setting the flag and calling checkEnable right away is what can reveal the
                // submit button after a pick.
                mFlag[FLAG_PROPERTY] = true;
                checkEnable();
            }
            //选择公司
        } else if (requestCode == IntentUtil.REQUEST_CODE_COMPANY && resultCode == 1) {
            if (data != null) {
                mEnterpriseInfo = (RetEnterprise.EnterpriseInfo) data.getSerializableExtra("ENTERPRISE");
                tv_company.setText(mEnterpriseInfo.getEnterpriseName());
                mFlag[FLAG_COMPANY] = true;
                checkEnable();
            }
        } else if (requestCode == IntentUtil.REQUEST_CODE_AREA) {
            // The area picker returns a root AreaNode whose direct children are the chosen areas.
            // Counting them and joining their ids happen in CaculateSelectAreaNumTask, which also
            // sets FLAG_AREA.
            if (data != null && data.hasExtra("result_selected_building")) {
                AreaNode selectedNode = (AreaNode) data.getSerializableExtra("result_selected_building");
                CaculateSelectAreaNumTask task = new CaculateSelectAreaNumTask();
                task.execute(selectedNode);
            }

            //拍照或者选择照片
        } else if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            if (mType == 0) {
                // The ID photo is kept at the size TakePhotoUtils returns. Clearing mImgIdCard
                // forces a fresh upload on the next submit, and mChangeIdCard tells renewal mode
                // to upload the photo and include its id.
                mBitmapIdCard = mTakePhotoUtils.getBitmap(data);
                //证件有改变
                mImgIdCard = "";
                mFlag[FLAG_IDCARD] = true;
                checkEnable();
                mChangeIdCard = true;
            } else if (mType == 1) {
                Bitmap map = mTakePhotoUtils.getBitmap(data);
                // Work-card photos are shrunk by compressScale before they are shown, and this
                // shrunk bitmap is the one uploaded later.
                mBitmapWorkCard = compressScale(map);
                iv_workcard.setImageBitmap(mBitmapWorkCard);
                // 名片、工牌有更改
                mImgWorkCard = "";
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
                //名片有改变
                mChangeWorkCard = true;
                mTvAddPhoto.setVisibility(View.GONE);
            }
        } else {
            if (data != null) {
                //选择小区
                if (data.hasExtra("PROPERTY")) {
                    mPropertyInfo = (RetProperty.PropertyInfo) data.getSerializableExtra("PROPERTY");
                    tv_property.setText(mPropertyInfo.getUnitName());
                    mFlag[FLAG_PROPERTY] = true;
                    checkEnable();
                    //选择公司
                } else if (data.hasExtra("ENTERPRISE")) {
                    mEnterpriseInfo = (RetEnterprise.EnterpriseInfo) data.getSerializableExtra("ENTERPRISE");
                    tv_company.setText(mEnterpriseInfo.getEnterpriseName());
                    mFlag[FLAG_COMPANY] = true;
                    checkEnable();
                }
            }
        }
    }

    @Override
    public void onItemSelected(int index) {
        // Both routes ask TakePhotoUtils for a 640 by 640 result, which comes back through
        // onActivityResult.
        if (index == 0) {
            mTakePhotoUtils.takePhoto(640, 640);
        } else if (index == 1) {
            mTakePhotoUtils.selectPhoto(640, 640);
        }
    }

    /**
     * Callback for each UploadAdapter task. Index 1 is the ID photo and index 2 the work card. A
     * positive code counts as a failure: it closes the loading dialog and shows a toast, and the
     * chain stops, so the user must submit again.
     */
    @Override
    public void onUploadFinished(int index, int code, String result) {
        LogUtils.d("onUploadFinished", ":" + index + "," + code + "," + result);
        // After an ID upload in renewal mode, a changed work card with no id is uploaded next;
        // otherwise the changed ids are submitted. Outside renewal, UIT003 and UIT004 submit at
        // once if a card id already exists, or upload the card first.
        if (index == 1) {
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            } else {
                mImgIdCard = result;
                if (isRenewal) {
                    if (mChangeWorkCard && (mImgWorkCard == null || mImgWorkCard.equals(""))) {
                        mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                    } else {
                        submitCertificate(getImgId());
                    }
                } else if (mIdentity.equals("UIT003") || mIdentity.equals("UIT004")) {
                    if (mImgWorkCard != null && !mImgWorkCard.equals("")) {
                        submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                    } else {
                        mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                    }
                }
            }

        } else if (index == 2) {
            // After a work-card upload, renewal sends getImgId(). UIT002 sends the card id alone,
            // and UIT003 and UIT004 send the card id, then ':', then the ID id. For example, card
            // id w1 and ID id d1 give "w1:d1".
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            } else {
                mImgWorkCard = result;
                if (isRenewal) {
                    submitCertificate(getImgId());
                } else if (mIdentity.equals("UIT002")) {
                    submitCertificate(mImgWorkCard);
                } else if (mIdentity.equals("UIT003")) {
                    submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                } else if (mIdentity.equals("UIT004")) {
                    submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                }
            }
        }
    }

    /**
     * 判断按钮是否可点击
     */
    private void checkEnable() {
        // Each code requires its own flags. UIT001 needs property, name, phone and gender. UIT002
        // needs company, job, name, work card and gender. UIT003 needs company, ID number, name,
        // phone, ID photo and work card. UIT004 needs area, ID number, case, name, phone, ID photo
        // and work card. Email is never required. Any other code leaves the buttons unchanged.
        if ("UIT001".equals(mIdentity)) {
            if (mFlag[FLAG_PROPERTY] && mFlag[FLAG_NAME] && mFlag[FLAG_PHONE] && mFlag[FLAG_GENDER]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        } else if ("UIT002".equals(mIdentity)) {
            if (mFlag[FLAG_COMPANY] && mFlag[FLAG_JOB] && mFlag[FLAG_NAME] && mFlag[FLAG_WORKCARD] && mFlag[FLAG_GENDER]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        } else if ("UIT003".equals(mIdentity)) {
            if (mFlag[FLAG_COMPANY] && mFlag[FLAG_IDNO] && mFlag[FLAG_NAME] && mFlag[FLAG_PHONE] && mFlag[FLAG_IDCARD] && mFlag[FLAG_WORKCARD]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        } else if ("UIT004".equals(mIdentity)) {
            if (mFlag[FLAG_AREA] && mFlag[FLAG_IDNO] && mFlag[FLAG_CASE] && mFlag[FLAG_NAME] && mFlag[FLAG_PHONE] && mFlag[FLAG_IDCARD] && mFlag[FLAG_WORKCARD]) {
                btn_commit.setEnabled(true);
                btn_commit.setVisibility(View.VISIBLE);
                btn_commit_enable_false.setVisibility(View.GONE);
            } else {
                btn_commit.setEnabled(false);
                btn_commit.setVisibility(View.GONE);
                btn_commit_enable_false.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Ties one EditText to one mFlag slot. Whitespace-only text counts as empty: "  " clears the
     * flag while "a" sets it. Every change calls checkEnable.
     */
    private class MyTextWatcher implements TextWatcher {
        private int mIndex;

        public MyTextWatcher(int index) {
            mIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().equals("")) {
                mFlag[mIndex] = false;
            } else {
                mFlag[mIndex] = true;
            }
            checkEnable();
        }
    }

    /**
     * Checks formats first, then either starts the first missing upload or submits directly.
     * Uploads continue in onUploadFinished, so the loading dialog shown here is closed there or by
     * certificate().
     */
    private void submit() {
        // UIT001 needs no images, so after the phone passes Utils.isMobileNO the certificate is
        // sent with an empty image id.
        if ("UIT001".equals(mIdentity)) {
            String phone = et_phone.getText().toString().trim();
            if (!Utils.isMobileNO(phone)) {
                ToastUtil.shwoBottomToast(this, "请填写正确的手机号!");
                return;
            } else {
                showLoadingDialog();
                submitCertificate("");
            }
        } else if ("UIT002".equals(mIdentity)) {
            // Email is optional for UIT002: only non-empty text is checked with Utils.isEmail.
            String emali = et_email.getText().toString().trim();
            if (emali != null && !emali.equals("")) {
                if (!Utils.isEmail(emali)) {
                    ToastUtil.shwoBottomToast(this, "请填写正确的邮箱!");
                    return;
                }
            }
            // In renewal, an upload is needed only when a new card was picked and has no id yet.
            // Otherwise getImgId supplies the changed ids, which is an empty string when nothing
            // changed.
            if (isRenewal) {
                if (mChangeWorkCard && (mImgWorkCard == null || mImgWorkCard.equals(""))) {//名片改变
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                } else {//上传完成
                    showLoadingDialog();
                    submitCertificate(getImgId());
                }
            } else {
                // Outside renewal a card photo is required. An id left from an earlier successful
                // upload is reused instead of uploading again.
                if (mBitmapWorkCard == null) {
                    ToastUtil.shwoBottomToast(this, "请上传名片/工牌!");
                } else {
                    if (mImgWorkCard != null && !mImgWorkCard.equals("")) {
                        showLoadingDialog();
                        submitCertificate(mImgWorkCard);
                    } else {
                        showLoadingDialog();
                        mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                    }
                }
            }
        } else if ("UIT003".equals(mIdentity) || "UIT004".equals(mIdentity)) {
            // UIT003 and UIT004 share these checks: the ID number is validated only if entered,
            // but the phone must always pass isMobileNO.
            String idno = et_idno.getText().toString().trim();
            if (idno != null && !idno.equals("")) {
                if (!Utils.isIDNo(idno)) {
                    ToastUtil.shwoBottomToast(this, "请填写正确的身份证号!");
                    return;
                }
            }
            String phone = et_phone.getText().toString().trim();
            if (!Utils.isMobileNO(phone)) {
                ToastUtil.shwoBottomToast(this, "请填写正确的手机号!");
                return;
            }
            // Renewal starts at most one upload here, the ID photo first if it changed and lacks
            // an id. onUploadFinished then uploads a changed work card before submitting.
            if (isRenewal) {
                if (mChangeIdCard && (mImgIdCard == null || mImgIdCard.equals(""))) {//身份证有修改
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(1, "idcard.jpg", mBitmapIdCard);
                } else if (mChangeWorkCard && (mImgWorkCard == null || mImgWorkCard.equals(""))) {//名片有修改
                    showLoadingDialog();
                    mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                } else {//都上传完
                    showLoadingDialog();
                    submitCertificate(getImgId());
                }
            } else {
                // New submissions need both photos. The ID photo is uploaded first unless it
                // already has an id, and its callback then uploads the card unless a card id
                // already exists.
                if (mBitmapIdCard == null) {
                    ToastUtil.shwoBottomToast(this, "请上传身份证!");
                    return;
                } else if (mBitmapWorkCard == null) {
                    ToastUtil.shwoBottomToast(this, "请上传名片/工牌!");
                    return;
                } else {
                    //身份证照片已上传
                    if (mImgIdCard != null && !mImgIdCard.equals("")) {
                        //名片不为空
                        if (mImgWorkCard != null && !mImgWorkCard.equals("")) {
                            showLoadingDialog();
                            submitCertificate(mImgWorkCard + ":" + mImgIdCard);
                        } else {
                            showLoadingDialog();
                            mUploadAdapter.addUploadTask(2, "workcard.jpg", mBitmapWorkCard);
                        }
                    } else {
                        showLoadingDialog();
                        mUploadAdapter.addUploadTask(1, "idcard.jpg", mBitmapIdCard);
                    }
                }
            }

        }
    }

    /**
     * Fills mCertificateElement for the current identity and sends it. UIT004 is sent under
     * identity UIT003 with other type 0, while UIT003 uses other type 1. UIT004 sends mChosenId as
     * its area list, and a null property or enterprise becomes an empty id.
     */
    private void submitCertificate(String imgId) {
        if ("UIT001".equals(mIdentity)) {
            mCertificateElement.setIdentity("UIT001");
            mCertificateElement.setParamsOwner(et_name.getText().toString().trim(),
                    et_phone.getText().toString().trim(), mPropertyInfo == null ? "" : mPropertyInfo.getId());
        } else if ("UIT002".equals(mIdentity)) {
            mCertificateElement.setIdentity("UIT002");
            mCertificateElement.setParamsStaff(et_name.getText().toString().trim(), et_job.getText().toString().trim(),
                    mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(), et_email.getText().toString().trim(), imgId);
        } else if ("UIT003".equals(mIdentity)) {
            mCertificateElement.setIdentity("UIT003");
            mCertificateElement.setOtherType(1);
            mCertificateElement.setParamsOtherCompany(et_name.getText().toString().trim(), et_phone.getText().toString().trim(),
                    mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(),
                    et_idno.getText().toString().trim(), imgId);
        } else if ("UIT004".equals(mIdentity)) {
            mCertificateElement.setIdentity("UIT003");
            mCertificateElement.setOtherType(0);
            mCertificateElement.setParamsOtherPerson(et_name.getText().toString().trim(), et_phone.getText().toString().trim(),
                    mChosenId, et_case.getText().toString().trim(), et_idno.getText().toString().trim(), imgId);
        }
        // Renewal also passes the earlier review's image, image id, document code and object id
        // when the model has a review, together with both change flags, which match the parts that
        // getImgId put into imgId.
        if (isRenewal) {
            mCertificateElement.setRenewal(isRenewal);
            if (passAuthenticationModle.getCusReview() != null) {
                mCertificateElement.setRenewalData(passAuthenticationModle.getCusReview().getImage(),
                        passAuthenticationModle.getCusReview().getImageId(),
                        passAuthenticationModle.getCusReview().getDocCode(),
                        passAuthenticationModle.getCusReview().getObjectId());
            }
            mCertificateElement.setRenewalChangeWorkcard(mChangeWorkCard);
            mCertificateElement.setRenewalChangeIdentity(mChangeIdCard);
        }
        certificate();
    }


    /**
     * Posts the filled element through the application's Volley queue and parses the reply as a
     * CertificateInfo.
     */
    private void certificate() {
        GsonRequest<RetCertificate.CertificateInfo> down = new GsonRequest<RetCertificate.CertificateInfo>(mCertificateElement, RetCertificate.CertificateInfo.class,
                new Response.Listener<RetCertificate.CertificateInfo>() {

                    @Override
                    public void onResponse(RetCertificate.CertificateInfo response) {
                        dissmissLoadingDialog();
                        // Unless FunctionCacheUtil.getIsHumor() is true, both the session cache
                        // and the login cache get account status "1". The identity's state is then
                        // set to "2", with UIT004 sharing the UIT003 slot.
                        if (!FunctionCacheUtil.getIsHumor()) {
                            //更改用户账户状态
                            CacheUtils.setStatus("1");
                            LoginCacheUtil.setStatus("1");
                        }
                        //更改该身份的状态
                        if (mIdentity.equals("UIT001")) {
                            CacheUtils.getIndentityModle().setStateUIT001("2");
                        } else if (mIdentity.equals("UIT002")) {
                            CacheUtils.getIndentityModle().setStateUIT002("2");
                        } else if (mIdentity.equals("UIT003") || mIdentity.equals("UIT004")) {
                            CacheUtils.getIndentityModle().setStateUIT003("2");
                        }
                        // The caller receives RESULT_OK with result_get_certificate_success, plus
                        // key_is_from_my_area_identy when that flag was set.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result_get_certificate_success", true);
                        if (isFromMyAreaIdenty) {
                            resultIntent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
                        }
                        // 记录需要显示提交审核提示
                        PreferencesUtils.putTemporaryPassCodeNotice(CodeSubmitActivity.this, true);
                        clearToast = false;
                        CodeSubmitActivity.this.setResult(RESULT_OK, resultIntent);
                        CodeSubmitActivity.this.finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Server code 118 gets a fixed message and 117 shows the server's own description.
                // Every other error, including non-status errors, goes to VolleyErrorHelper with
                // the generic failure text.
                dissmissLoadingDialog();
                if (error instanceof UnkonwStatusException) {
                    UnkonwStatusException e = (UnkonwStatusException) error;
                    if ("118".equals(e.getCode())) {
                        ToastUtil.shwoBottomToast(CodeSubmitActivity.this, "您已经提交过认证资料了");
                    } else if ("117".equals(e.getCode())) {
                        ToastUtil.shwoBottomToast(CodeSubmitActivity.this, e.getDescribe());
                    } else {
                        VolleyErrorHelper.handleError(error, CodeSubmitActivity.this, getString(R.string.error_failed));
                    }
                } else {
                    VolleyErrorHelper.handleError(error, CodeSubmitActivity.this, getString(R.string.error_failed));
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(down);
    }


    /**
     * Counts the direct children of the selected area root and joins their ids. For example,
     * children with ids 5, 7 and 9 give mChosenId "5,7,9" and the label "3个通行区域". It expects at
     * least one child, because the last character is always dropped.
     */
    private class CaculateSelectAreaNumTask extends AsyncTask<AreaNode, Void, List<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(AreaNode... params) {
            AreaNode areaNode = params[0];
            List<AreaNode> list = areaNode.getChildren();
            List<String> selectList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                AreaNode parentNode = list.get(i);
                selectList.add(parentNode.getInfo().getId());
                builder.append(parentNode.getInfo().getId()).append(",");
            }
            // Removes the trailing comma the loop leaves after the last id.
            builder.deleteCharAt(builder.length() - 1);
            mChosenId = builder.toString();
            return selectList;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            // Runs on the main thread, so the label and the flag update safely. mChosenId was
            // already written by doInBackground.
            mChosenNum = list.size();
            LogUtils.d("AREA", "AREA;" + mChosenNum + ":" + mChosenId);
            tv_area.setText(mChosenNum + "个通行区域");
            mFlag[FLAG_AREA] = true;
            checkEnable();
        }
    }

    /**
     * Runs only when the model carries a review; otherwise the form stays as initData left it. For
     * each code it rebuilds the picked property or enterprise from the model's cid and cname,
     * fills the fields, locks the applicant's identifying fields, and sets the flags that the
     * locked pickers and stored images cover.
     */
    private void showRenewalView() {
        if (passAuthenticationModle.getCusReview() != null) {
            RenewalIdentificationModel renewalIdentificationModel = passAuthenticationModle.getCusReview();
            if ("UIT001".equals(mIdentity)) {
                mPropertyInfo = new RetProperty.PropertyInfo();
                mPropertyInfo.setId(passAuthenticationModle.getCid());
                mPropertyInfo.setUnitName(passAuthenticationModle.getCname());
                tv_property.setText(passAuthenticationModle.getCname());
                et_name.setText(renewalIdentificationModel.getCustName());
                et_phone.setText(renewalIdentificationModel.getCustPhone());
                v_property.setEnabled(false);
                et_name.setEnabled(false);
                et_phone.setEnabled(false);
                mFlag[FLAG_PROPERTY] = true;
                checkEnable();
            } else if ("UIT002".equals(mIdentity)) {
                mEnterpriseInfo = new RetEnterprise.EnterpriseInfo();
                mEnterpriseInfo.setId(passAuthenticationModle.getCid());
                mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());
                tv_company.setText(passAuthenticationModle.getCname());
                et_job.setText(renewalIdentificationModel.getJob());
                et_email.setText(renewalIdentificationModel.getEmail());
                et_name.setText(renewalIdentificationModel.getCustName());
                // Because FLAG_WORKCARD is set without a new bitmap, a renewal submit relies on
                // getImgId and the change flags rather than on a picked photo.
                if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                    Glide.with(CodeSubmitActivity.this).load(renewalIdentificationModel.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetWorkCard);
                }
                v_company.setEnabled(false);
                et_email.setEnabled(false);
                et_name.setEnabled(false);
                mFlag[FLAG_COMPANY] = true;
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
            } else if ("UIT003".equals(mIdentity)) {
                mEnterpriseInfo = new RetEnterprise.EnterpriseInfo();
                mEnterpriseInfo.setId(passAuthenticationModle.getCid());
                mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());
                tv_company.setText(passAuthenticationModle.getCname());
                et_idno.setText(renewalIdentificationModel.getCredentialsVal());
                et_name.setText(renewalIdentificationModel.getCustName());
                et_phone.setText(renewalIdentificationModel.getCustPhone());
                if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                    // The stored image string is split by UploadAdapter.splitImage. Only when
                    // there are at least two parts, the first goes to the ID-card target and the
                    // second to the work-card target, and empty parts are skipped.
                    String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                    if (images.length > 1) {
                        if (!TextUtils.isEmpty(images[0])) {
                            Glide.with(CodeSubmitActivity.this).load(images[0]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetIdCard);
                        }
                        if (!TextUtils.isEmpty(images[1])) {
                            Glide.with(CodeSubmitActivity.this).load(images[1]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetWorkCard);

                        }
                    }
                }
                v_company.setEnabled(false);
                et_idno.setEnabled(false);
                et_name.setEnabled(false);
                et_phone.setEnabled(false);
                mFlag[FLAG_COMPANY] = true;
                mFlag[FLAG_IDCARD] = true;
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
            } else if ("UIT004".equals(mIdentity)) {
                // For UIT004 the model's cid holds comma-separated area ids, and the count is the
                // number of parts: "4,8" gives 2 and the label "2个通行区域". An empty cid gives a
                // count of 0 and an empty label.
                mChosenId = passAuthenticationModle.getCid();
                if (TextUtils.isEmpty(mChosenId)) {
                    mChosenNum = 0;
                    tv_area.setText("");
                } else {
                    String[] chosenIds = passAuthenticationModle.getCid().split(",");
                    mChosenNum = chosenIds.length;
                    tv_area.setText(mChosenNum + "个通行区域");
                }
                et_idno.setText(renewalIdentificationModel.getCredentialsVal());
                et_case.setText(renewalIdentificationModel.getAuditDesc());
                et_name.setText(renewalIdentificationModel.getCustName());
                et_phone.setText(renewalIdentificationModel.getCustPhone());
                if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                    String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                    if (images.length > 1) {
                        if (!TextUtils.isEmpty(images[0])) {
                            Glide.with(CodeSubmitActivity.this).load(images[0]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetIdCard);
                        }
                        if (!TextUtils.isEmpty(images[1])) {
                            Glide.with(CodeSubmitActivity.this).load(images[1]).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.button_credential).error(R.drawable.button_credential).into(simpleTargetWorkCard);

                        }
                    }

                }

                v_area.setEnabled(false);
                et_idno.setEnabled(false);
                et_name.setEnabled(false);
                et_phone.setEnabled(false);
                mFlag[FLAG_AREA] = true;
                mFlag[FLAG_IDCARD] = true;
                mFlag[FLAG_WORKCARD] = true;
                checkEnable();
            }


        }
    }

    /**
     * 拼接变更后的图片Id
     *
     * @return 图片Id，名片在前、证件在后，以":"分隔
     */
    private String getImgId() {
        // Possible results, with card id w and ID id d: both changed gives "w:d", only the card
        // gives "w", only the ID gives "d", and neither gives "". It reads ids set in
        // onUploadFinished, so it must run after the needed uploads finish.
        String imgId = "";
        //名片或者工牌有改变
        if (mChangeWorkCard) {
            imgId = mImgWorkCard;
            //同时证件改变
            if (mChangeIdCard) {
                imgId += ":";
                imgId += mImgIdCard;
            }
        } else {
            //证件改变
            if (mChangeIdCard) {
                imgId = mImgIdCard;
            }
        }
        return imgId;
    }

    /**
     * Re-encodes a photo as JPEG and decodes it back with a power-of-two-style sample size so the
     * longer side ends up near 512 px. Example: a 2048x1536 image gives be = (int)(2048 / 512) =
     * 4, decoding to about 512x384. Square images (w == h) are scaled by their height; images whose
     * longer side is at most 512 keep be = 1.
     */
    public static Bitmap compressScale(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The first JPEG encode is at quality 100. If that exceeds 512 KB, for example 700 KB
        // since 700 > 512, the bitmap is encoded again at quality 80 and that output is what gets
        // decoded.
        if (baos.toByteArray().length / 1024 > 512) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);  // 这里按80%质量压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //只读取图片尺寸，此时把options.inJustDecodeBounds 设为true
        newOpts.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight in newOpts and returns no pixels; the bitmap
        // is replaced by the second decode.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        Log.i("", w + "---------------" + h);
        float hh = 512f;// 这里设置高度为512f
        float ww = 512f;// 这里设置宽度为512f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) { //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w <= h && h > hh) { //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * Encodes at quality 100, then encodes again at 90, 80 and so on until the output is smaller
     * than 513 × 512 = 262,656 bytes. For example, a 400 KB first encode goes to quality 90, and
     * then to 80 if it is still too big. The result is decoded without scaling.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while (baos.toByteArray().length / 512 > 512) { //循环判断压缩后图片是否大于256kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Asks the server for the project's picture URL through Volley. A non-empty reply replaces the
     * default background, while an empty reply or an error keeps it.
     */
    private void getProjectPicture(String projectId) {
        getProjectPictureElement.setProjectId(projectId);
        ListStringRequest lesr = new ListStringRequest(
                getProjectPictureElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            Glide
                                    .with(CodeSubmitActivity.this)
                                    .load(s)
                                    .error(R.drawable.bg_times_square)
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .crossFade()
                                    .into(ivBackground);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        MyApplication.getInstance().addToRequestQueue(lesr);
    }

    /**
     * Shows the loading dialog while CommonDataUtils loads the project tree, and on ret 0 finds
     * the node whose id equals mProjectId. UIT002 opens ChooseCompanyActivity with that node and
     * request 2. Other codes open ChooseBuildingDetailActivity with request 0, first filling the
     * node's children in CheckChildTask if it has none. If no project matches or ret is not 0,
     * nothing opens.
     */
    private void jumpByProjectId() {
        showLoadingDialog();
        CommonDataUtils commonDataUtils = CommonDataUtils.getInstance();
        commonDataUtils.loadData(new CommonDataUtils.OnDataLoadingListener() {
            @Override
            public void onLoaded(int ret) {
                dissmissLoadingDialog();
                if (ret == 0) {
                    List<AreaNode> listProject = CommonDataUtils.getInstance().getProjectList();
                    for (int i = 0; i < listProject.size(); i++) {
                        AreaNode node = listProject.get(i);
                        RetArea.AreaInfo info = node.getInfo();
                        if (info != null && mProjectId != null && mProjectId.equals(info.getId())) {
                            if (mIdentity.equals("UIT002")) {
                                Intent intent = new Intent(CodeSubmitActivity.this,
                                        ChooseCompanyActivity.class);
                                intent.putExtra("CODE", mIdentity);
                                intent.putExtra("key_parent_choose_company", node);
                                startActivityForResult(intent, 2);
                            } else {
                                if (node.getChildren().isEmpty()) {
                                    CheckChildTask task = new CheckChildTask();
                                    task.execute(node);
                                } else {
                                    Intent selectBuildingIntent = new Intent(CodeSubmitActivity.this,
                                            ChooseBuildingDetailActivity.class);
                                    selectBuildingIntent.putExtra("key_parent_choose_building", node);
                                    selectBuildingIntent.putExtra("key_type_staff_choose_building", mIdentity);
                                    startActivityForResult(selectBuildingIntent, 0);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 检查子目录任务
     */
    private class CheckChildTask extends AsyncTask<AreaNode, Void, AreaNode> {
        /**
         * Builds the project node's children off the main thread from CommonDataUtils' primal
         * data, then opens the building picker on the main thread with the filled node.
         * isSetChildren is true only while this work runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isSetChildren = true;
        }

        @Override
        protected AreaNode doInBackground(AreaNode... params) {
            AreaNode clickNode = params[0];
            getChildList(clickNode, CommonDataUtils.getInstance().getPrimalData());
            return clickNode;
        }

        @Override
        protected void onPostExecute(AreaNode clickNode) {
            super.onPostExecute(clickNode);
            isSetChildren = false;
            Intent selectBuildingIntent = new Intent(CodeSubmitActivity.this,
                    ChooseBuildingDetailActivity.class);
            selectBuildingIntent.putExtra("key_parent_choose_building", clickNode);
            selectBuildingIntent.putExtra("key_type_staff_choose_building", mIdentity);
            startActivityForResult(selectBuildingIntent, 0);
        }
    }

    /**
     * 给区域设置子区域
     *
     * @param sourceList 小区源数据列表
     * @return 子区域列表
     */
    private List<AreaNode> getChildList(AreaNode parentNode, List<RetArea.AreaInfo> sourceList) {
        // Attaches as children every source entry whose pid equals the parent's id, and also
        // returns them as a list. Returns null for a null parent or for a null or empty source.
        // Only one level is built: a project with id 10 gains the entries whose pid is 10, but not
        // their children.
        List<AreaNode> children = null;
        if (sourceList == null || sourceList.isEmpty() || parentNode == null) {
            return children;
        }
        children = new ArrayList<>();
        int sourceSize = sourceList.size();
        for (int j = 0; j < sourceSize; j++) {
            RetArea.AreaInfo child = sourceList.get(j);
            // equals is called on each entry's pid, so every source entry needs a non-null pid,
            // and the parent needs non-null info.
            if (child.getPid().equals(parentNode.getInfo().getId())) {
                AreaNode childNode = new AreaNode();
                childNode.setInfo(child);
                parentNode.addChildNode(childNode);
                children.add(childNode);
                LogUtils.d("TAG", "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getBuildName() + ",Level:" + parentNode.getInfo().getLevel());
            }
        }
        return children;
    }
}
