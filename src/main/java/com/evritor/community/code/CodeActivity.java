/*
 * Collects and submits an access-certification request for one of three identities: owner
 * (UIT001), staff (UIT002) or other (UIT003 and UIT004). onCreate wires the views, then
 * getIdentity loads the identity list through the Volley queue. The response reveals the form for
 * the first listed identity, or for a renewal's earlier identity, which is then pre-filled from
 * the earlier review. The text watchers, pickers and activity results share the is-empty flags,
 * mTypeStaff, mOtherType and mChosenNum, and updateCommitButton reads them to enable the commit
 * button. Commit validates the form and uploads any picked images one at a time; onUploadFinished
 * chains to submitTypeStaffInfo or submitTypeOtherInfo, which fill mCertificateElement and call
 * submitCertificate.
 */
package com.evritor.community.code;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.data.RenewalIdentificationModel;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.data.RetEnterprise;
import com.evritor.community.data.RetIdentity;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetProperty;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.CertificateElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.IdentityElement;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for HttpDownload, ActionSheet and UploadAdapter, so
 * onDownloadFinished, onItemSelected and onUploadFinished all run on this instance and share its
 * fields.
 */
@Deprecated
public class CodeActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener,
        ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {
    private final String TAG = "CodeActivity";
    private HttpDownload mHttpDownload;
    private IdentityElement mIdentityElement;
    private CertificateElement mCertificateElement;
    private PersonInfoElement mPersonInfoElement;
    private TakePhotoUtils mTakePhotoUtils;
    private UploadAdapter mUploadAdapter;
    private ActionSheet mActionSheet;
    /**
     * Upload results sent with the other identity. The workcard result sits at index 0 and the
     * identity result at index 1. The exception is a renewal where only the identity image was
     * uploaded: there its result sits at index 0.
     */
    private List<String> savedImageInfos;
    /**
     * Which picker the shared ActionSheet is serving: 0 identity, 1 pass type, 2 workcard photo, 3
     * identity photo. Both onItemSelected and onActivityResult branch on it, so it must be set
     * before the sheet is shown.
     */
    private int mType;
    /**
     * Sub-type of the other identity: 1 for company (公司), 0 for personal (个人). It starts at 1, so
     * the company rows show by default, and getOtherType resets it for a renewal.
     */
    private int mOtherType = 1;
    /**
     * Identity code of the form on screen. It starts empty, so the commit handler matches no
     * branch and updateCommitButton uses its last, owner-style branch until getIdentity or the
     * identity picker sets a code.
     */
    private String mTypeStaff = "";
    /**
     * Number of chosen pass areas, from CaculateSelectAreaNumTask or from a renewal's
     * comma-separated id list. The personal form needs at least 1.
     */
    private int mChosenNum = 0;
    private boolean isFromMyAreaIdenty = false;
    private boolean isRenewal = false;
    /**
     * Set to true once the workcard upload returns code 0. It decides where the identity result
     * lands in savedImageInfos and is sent as the renewal's changed-workcard marker.
     */
    private boolean upLoadWorkcardSuccess = false;
    /**
     * Set to true once the identity upload returns code 0, and sent as the renewal's
     * changed-identity marker.
     */
    private boolean uploadIdentitySuccess = false;
    private RelativeLayout rtly_identity, rtly_name, rtly_phone, rtly_job, rtly_company, rtly_email, rtly_area,
            rtly_cause, rtly_type, rtly_property, rtly_pid;
    private PercentLinearLayout lly_container, lly_certificate, lly_workcard, lly_credential;
    private TextView tv_identity, tv_property, tv_company, tv_area, tv_otherType;
    private EditText et_name, et_phone, et_job, et_email, et_cause, et_pid;
    private ImageView ivWorkcard, ivIdentity;
    private Button btn_commit;

    /**
     * Comma-separated ids of the chosen areas, sent as the area parameter of the personal form.
     */
    private String mChosenId;
    /**
     * Chosen company. Each submission sends its id, or an empty string when none was chosen.
     */
    private RetEnterprise.EnterpriseInfo mEnterpriseInfo;
    /**
     * Chosen property for the owner form. It is filled from the chooser result or rebuilt from a
     * renewal's cid and cname.
     */
    private RetProperty.PropertyInfo mPropertyInfo;
    /**
     * Earlier certification read from the intent. When non-null, getIdentity shows its identity
     * instead of the first listed one and pre-fills the form from its review.
     */
    private PassAuthenticationModle passAuthenticationModle;
    /**
     * Images picked in this session. Null means nothing was picked; in a renewal the earlier image
     * is then kept and not uploaded again. onDestroy recycles both.
     */
    private Bitmap mBitmapWorkcard, mBitmapIdentity;// 选取的图片

    @BindView(R.id.tv_counter_cause)
    TextView tvCount;
    @BindView(R.id.layout_loading_status)
    LoadStateView layoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    ScrollView layoutUiContainer;
    @BindView(R.id.progressBar_workcard)
    ProgressBar pbWorkcard;
    @BindView(R.id.progressBar_identity)
    ProgressBar pbIdentity;

    /**
     * Each flag records whether its input is empty and starts as true. initView, the text
     * watchers, the photo results and the renewal pre-fill clear them, and updateCommitButton
     * reads them.
     */
    private boolean isEmptyName = true, isEmptyJobName = true, isEmptyEmail = true, isEmptyPid = true,
            isEmptyPhone = true, isEmptyCause = true, isEmptyWorkCardImage = true, isEmptyIdentityImage = true;

    private String mImgId;

    /**
     * Setup order matters: the views must be bound before getIdentity touches the loading view,
     * and initData must create the elements, sheet and uploader before initEvent's listeners can
     * use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        // The name is fetched only when the cached login info has none; otherwise initView has
        // already filled and locked et_name from the cache.
        if (TextUtils.isEmpty(CacheUtils.getLoginInfo().getIndividualName())) {
            getUserInfo();
        }

        // Called every time, so the form stays hidden behind the loading view until the identity
        // list arrives.
        getIdentity();
    }

    /**
     * Sets the title text and makes the back button finish the activity.
     */
    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_code));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Creates the request elements, the photo helper, the uploader and the action sheet, and reads
     * the renewal extras from the intent.
     */
    private void initData() {
        mHttpDownload = new HttpDownload(this);
        mIdentityElement = new IdentityElement();
        mCertificateElement = new CertificateElement();
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);
        mTakePhotoUtils = new TakePhotoUtils(this);
        mUploadAdapter = new UploadAdapter(this, this);
        // The cached token becomes each element's fixed parameter before any request is built from
        // them.
        mIdentityElement.setFixedParams(CacheUtils.getToken());
        mCertificateElement.setFixedParams(CacheUtils.getToken());
        // The renewal model is read only when the my-area extra is present. Without that extra,
        // isRenewal stays false even if a renewal model was passed.
        if (getIntent().hasExtra("key_is_from_my_area_identy")) {
            isFromMyAreaIdenty = getIntent().getBooleanExtra("key_is_from_my_area_identy", false);
            if (getIntent().hasExtra("key_renewal_identifition")) {
                passAuthenticationModle = (PassAuthenticationModle) getIntent().getSerializableExtra("key_renewal_identifition");
                isRenewal = true;
            }
        }
        mPersonInfoElement = new PersonInfoElement();
    }

    private void initView() {
        lly_container = (PercentLinearLayout) findViewById(R.id.id_container);
        rtly_identity = (RelativeLayout) findViewById(R.id.id_identity);
        rtly_name = (RelativeLayout) findViewById(R.id.id_name);
        rtly_phone = (RelativeLayout) findViewById(R.id.id_phone);
        rtly_property = (RelativeLayout) findViewById(R.id.id_property);
        rtly_job = (RelativeLayout) findViewById(R.id.id_job);


        rtly_type = (RelativeLayout) findViewById(R.id.id_type);
        rtly_company = (RelativeLayout) findViewById(R.id.id_company);
        rtly_email = (RelativeLayout) findViewById(R.id.id_email);
        rtly_area = (RelativeLayout) findViewById(R.id.id_area);
        rtly_cause = (RelativeLayout) findViewById(R.id.id_cause);
        rtly_pid = (RelativeLayout) findViewById(R.id.id_pid);

        lly_certificate = (PercentLinearLayout) findViewById(R.id.id_code_certificate);
        lly_workcard = (PercentLinearLayout) findViewById(R.id.id_code_workcard);
        lly_credential = (PercentLinearLayout) findViewById(R.id.id_code_credential);

        tv_identity = (TextView) findViewById(R.id.tv_identity);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_property = (TextView) findViewById(R.id.tv_property);
        et_job = (EditText) findViewById(R.id.et_job);
        tv_otherType = (TextView) findViewById(R.id.tv_type);
        tv_company = (TextView) findViewById(R.id.tv_company);


        et_email = (EditText) findViewById(R.id.et_email);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_cause = (EditText) findViewById(R.id.et_cause);
        et_pid = (EditText) findViewById(R.id.et_pid);

        ivWorkcard = (ImageView) findViewById(R.id.iv_upload_workcard);
        ivIdentity = (ImageView) findViewById(R.id.iv_upload_identity);

        btn_commit = (Button) findViewById(R.id.btn_commit);

        // INVISIBLE rather than GONE keeps the container's layout space; getIdentity's success
        // makes it visible.
        lly_container.setVisibility(View.INVISIBLE);
        tv_identity.setText("");
        // The cached name pre-fills et_name and stops it taking focus when present. The empty
        // flags below follow the text actually set, and the same is done for phone and email.
        et_name.setText(CacheUtils.getLoginInfo().getIndividualName());
        if (!TextUtils.isEmpty(CacheUtils.getLoginInfo().getIndividualName())) {
            et_name.setFocusable(false);
        }
        if (!TextUtils.isEmpty(et_name.getText().toString())) {
            isEmptyName = false;
        }
        et_phone.setText(CacheUtils.getLoginInfo().getTel());
        if (!TextUtils.isEmpty(et_phone.getText().toString())) {
            isEmptyPhone = false;
        }
        tv_property.setText("");
        et_job.setText("");
        tv_otherType.setText("");
        tv_company.setText("");
        et_email.setText(CacheUtils.getLoginInfo().getCEmail());
        if (!TextUtils.isEmpty(et_email.getText().toString())) {
            isEmptyEmail = false;
        }
        tv_area.setText("");
        et_cause.setText("");
        et_pid.setText("");

    }

    /**
     * Retry for the failed identity load, offered by the loading view.
     */
    @OnClick(R.id.btn_reload)
    public void reload() {
        // Skipped while a load is running, so repeated taps queue no duplicate identity requests.
        if (!layoutLoadingStatus.isLoading()) {
            getIdentity();
        }

    }

    /**
     * Hooks the text watchers, row clicks, photo pickers and commit validation.
     */
    private void initEvent() {
        //监听姓名编辑变化
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher and the ones after it follow one pattern: refresh the field's empty
                // flag from the current text, then recompute the commit button.
                if (TextUtils.isEmpty(editable.toString())) {
                    isEmptyName = true;
                } else {
                    isEmptyName = false;
                }
                updateCommitButton();
            }
        });
        //监听职务信息
        et_job.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    isEmptyJobName = true;
                } else {
                    isEmptyJobName = false;
                }
                updateCommitButton();
            }
        });

        //监听电子邮箱
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    isEmptyEmail = true;
                } else {
                    isEmptyEmail = false;
                }
                updateCommitButton();
            }
        });

        //监听身份证号
        et_pid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    isEmptyPid = true;
                } else {
                    isEmptyPid = false;
                }
                updateCommitButton();
            }
        });

        //监听手机号信息
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    isEmptyPhone = true;
                } else {
                    isEmptyPhone = false;
                }
                updateCommitButton();
            }
        });
        //监听用户输入的字符串
        et_cause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 500. For example, 12 characters give
                // "12/500" and an empty field gives "0/500". The count is only displayed here.
                String temp = editable.toString();
                if (TextUtils.isEmpty(temp)) {
                    isEmptyCause = true;
                    tvCount.setText("0/500");
                } else {
                    isEmptyCause = false;
                    tvCount.setText(temp.length() + "/500");
                }
                updateCommitButton();
            }
        });
        rtly_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity picker. Its items are the values of mIdentityElement.getRet()'s list in
                // list order, and onItemSelected uses the chosen index on that same list.
                mType = 0;
                mActionSheet.setTitle("选择身份");
                mActionSheet.clearItem();
                for (int i = 0; i < mIdentityElement.getRet().getList().size(); i++) {
                    mActionSheet.addItem(mIdentityElement.getRet().getList().get(i).getVal());
                }
                mActionSheet.show();
            }
        });
        rtly_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass-type picker. Index 0 is company and index 1 is personal; onItemSelected
                // maps them to mOtherType 1 and 0.
                mType = 1;
                mActionSheet.setTitle("选择通行类型");
                mActionSheet.clearItem();
                mActionSheet.addItem("公司");
                mActionSheet.addItem("个人");
                mActionSheet.show();
            }
        });
        rtly_property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick keeps a quick second tap from launching the chooser twice. The
                // pick returns to onActivityResult under request code 1.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(CodeActivity.this, ChooseBuildingActivity.class);
                    intent.putExtra("key_type_staff_choose_building", mTypeStaff);
                    startActivityForResult(intent, 1);
                }

            }
        });
        rtly_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // The other identity opens the company list and staff opens the building
                    // chooser; both return under request code 2. Any other code, UIT004 included,
                    // opens nothing.
                    if (mTypeStaff.equals("UIT003")) {//其他
                        Intent intent = new Intent(CodeActivity.this, ChooseCompanyActivity.class);
                        intent.putExtra("CODE", mTypeStaff);
                        startActivityForResult(intent, 2);
                    } else if (mTypeStaff.equals("UIT002")) {//员工
                        Intent intent = new Intent(CodeActivity.this, ChooseBuildingActivity.class);
                        intent.putExtra("key_type_staff_choose_building", mTypeStaff);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });
        rtly_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // Area chooser; its result under request code 3 is counted by
                    // CaculateSelectAreaNumTask.
                    Intent intent = new Intent(CodeActivity.this, ChooseBuildingActivity.class);
                    intent.putExtra("key_type_staff_choose_building", mTypeStaff);
                    startActivityForResult(intent, 3);
                }
            }
        });
        ivWorkcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType 2 tells onActivityResult to put the photo into the workcard view and
                // mBitmapWorkcard.
                mType = 2;
                mActionSheet.setTitle("选择图片");
                mActionSheet.clearItem();
                mActionSheet.addItem("拍照");
                mActionSheet.addItem("从相册选取");
                mActionSheet.show();
            }
        });

        ivIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType 3 sends the photo to the identity view and mBitmapIdentity.
                mType = 3;
                mActionSheet.setTitle("选择图片");
                mActionSheet.clearItem();
                mActionSheet.addItem("拍照");
                mActionSheet.addItem("从相册选取");
                mActionSheet.show();
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owner checks run in order and only the first failure shows a toast. On success
                // the owner parameters go straight to submitCertificate with no image upload.
                if (mTypeStaff.equals("UIT001")) {// 业主
                    if (TextUtils.isEmpty(et_name.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的姓名!");
                    } else if (TextUtils.isEmpty(et_phone.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的手机号!");
                    } else if (!Utils.isMobileNO(et_phone.getText().toString())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写正确的手机号!");
                    } else if (TextUtils.isEmpty(tv_property.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您的物业信息!");
                    } else {
                        showLoadingDialog();
                        mCertificateElement.setIdentity("UIT001");//业主
                        // With no property chosen, an empty id is sent.
                        mCertificateElement.setParamsOwner(et_name.getText().toString().trim(),
                                et_phone.getText().toString().trim(), mPropertyInfo == null ? "" : mPropertyInfo.getId());
                        //重新提交认证
                        if (isRenewal) {
                            // The renewal's object id is added only when the earlier review
                            // exists.
                            mCertificateElement.setRenewal(isRenewal);
                            if (passAuthenticationModle.getCusReview() != null) {
                                mCertificateElement.setRenewalObjectId(passAuthenticationModle.getCusReview().getObjectId());
                            }
                        }
                        submitCertificate();
                    }
                } else if (mTypeStaff.equals("UIT002")) {// 员工
                    // Staff checks stop at the first failure. Passing them leads to a workcard
                    // upload, or in a renewal to a direct submit when no new workcard was picked.
                    if (TextUtils.isEmpty(et_name.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的姓名!");
                    } else if (TextUtils.isEmpty(et_job.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的职务信息!");
                    } else if (TextUtils.isEmpty(tv_company.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您的工作单位!");
                    } else if (TextUtils.isEmpty(et_email.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的邮箱信息!");
                    } else if (isEmptyWorkCardImage) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请上传工牌/名片!");
                    } else {
                        showLoadingDialog();
                        // In a renewal with no new workcard, submitTypeStaffInfo gets an empty
                        // path and the earlier image data goes with the renewal fields. Otherwise
                        // the workcard uploads under index 1, and onUploadFinished continues the
                        // submission with its result.
                        if (isRenewal) {//重新提交认证
                            if (mBitmapWorkcard == null) {//workcard为空
                                submitTypeStaffInfo("");
                            } else {
                                mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                            }
                        } else {
                            mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                        }
                    }
                } else if (mTypeStaff.equals("UIT004")
                        || mTypeStaff.equals("UIT003")) {
                    //其他
                    if (isEmptyWorkCardImage) {
                        // Other identity: company requires a chosen company, personal requires at
                        // least one area and a cause. Both require the images, name, id number and
                        // a phone that isMobileNO accepts.
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请上传工牌/名片!");
                    } else if (tv_otherType.getText().toString().equals("公司") && TextUtils.isEmpty(tv_company.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您的工作单位!");
                    } else if (tv_otherType.getText().toString().equals("个人") && mChosenNum < 1) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请选择您申请的通行区域!");
                    } else if (tv_otherType.getText().toString().equals("个人") && TextUtils.isEmpty(et_cause.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的通行事由!");
                    } else if (TextUtils.isEmpty(et_name.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的姓名!");
                    } else if (TextUtils.isEmpty(et_pid.getText())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写您的身份证信息!");
                    } else if (!Utils.isMobileNO(et_phone.getText().toString())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请填写正确的手机号!");
                    } else if (isEmptyIdentityImage) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "请上传身份证!");
                    } else {
                        showLoadingDialog();
                        if (isRenewal) {//重新提交认证
                            // With no new images, savedImageInfos is made an empty list if it is
                            // null, so submitTypeOtherInfo sends a list rather than null and the
                            // renewal fields carry the earlier images.
                            if (mBitmapWorkcard == null && mBitmapIdentity == null) {
                                if (savedImageInfos == null) {
                                    savedImageInfos = new ArrayList<>();
                                }
                                submitTypeOtherInfo(mOtherType);
                            } else if (mBitmapWorkcard != null) {
                                // The workcard goes first; onUploadFinished then uploads a newly
                                // picked identity image or submits.
                                mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                            } else if (mBitmapIdentity != null) {
                                // Only the identity changed: it uploads under index 2, and its
                                // result lands at index 0 of savedImageInfos.
                                mUploadAdapter.addUploadTask(2, "identity.jpg", mBitmapIdentity);
                            }

                        } else {
                            // A fresh request uploads the workcard first, and onUploadFinished
                            // chains the identity upload, so the two run one after the other.
                            mUploadAdapter.addUploadTask(1, "workcard.jpg", mBitmapWorkcard);
                        }
                    }

                }
            }
        });
    }

    /**
     * Shows the rows for an identity code and resets dependent fields. UIT003 and any unrecognised
     * code take the same other layout, and showOtherView then applies the company or personal rows
     * from mOtherType. Switching to staff or other clears the chosen company, so a company chosen
     * under another identity is not sent.
     */
    private void showView(String code, String val) {
        if ("UIT001".equals(code)) {//业主
            showViewOwner();
            tv_identity.setText(val);
            // The phone is reset to the cached number whenever the owner form is shown.
            et_phone.setText(CacheUtils.getLoginInfo().getTel());
        } else if ("UIT002".equals(code)) {//员工
            showViewStaff();
            tv_identity.setText(val);
            tv_company.setText("");
            tv_company.setHint("请选择您的工作单位");
            mEnterpriseInfo = null;

        } else if ("UIT003".equals(code)) {//其他
            showViewOther();
            tv_identity.setText(val);
            et_phone.setText(CacheUtils.getLoginInfo().getTel());
            tv_company.setText("");
            tv_company.setHint("请选择您的工作单位");
            mEnterpriseInfo = null;
            showOtherView();

        } else {
            showViewOther();
            tv_identity.setText(val);
            et_phone.setText(CacheUtils.getLoginInfo().getTel());
            tv_company.setText("");
            tv_company.setHint("请选择您的工作单位");
            mEnterpriseInfo = null;
            showOtherView();
        }
    }

    /**
     * tv_otherType gets exactly "公司" or "个人", the strings the commit handler and
     * updateCommitButton compare against. Any mOtherType other than 0 or 1 leaves both rows and
     * text unchanged.
     */
    private void showOtherView() {
        if (mOtherType == 1) {
            showViewCompany();
            tv_otherType.setText("公司");
        } else if (mOtherType == 0) {
            showViewPerson();
            tv_otherType.setText("个人");
        }
    }

    /**
     * Owner form: phone and property rows only. The image areas are hidden through
     * lly_certificate.
     */
    private void showViewOwner() {
        rtly_phone.setVisibility(View.VISIBLE);
        rtly_property.setVisibility(View.VISIBLE);

        rtly_job.setVisibility(View.GONE);
        rtly_type.setVisibility(View.GONE);
        rtly_company.setVisibility(View.GONE);
        rtly_email.setVisibility(View.GONE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
        rtly_pid.setVisibility(View.GONE);
        lly_certificate.setVisibility(View.GONE);

    }

    /**
     * Staff form: job, company and email plus a workcard area. The workcard view is reset to the
     * upload placeholder.
     */
    private void showViewStaff() {
        rtly_phone.setVisibility(View.GONE);
        rtly_property.setVisibility(View.GONE);
        rtly_job.setVisibility(View.VISIBLE);
        rtly_type.setVisibility(View.GONE);
        rtly_company.setVisibility(View.VISIBLE);
        rtly_email.setVisibility(View.VISIBLE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
        rtly_pid.setVisibility(View.GONE);
        lly_certificate.setVisibility(View.VISIBLE);
        lly_workcard.setVisibility(View.VISIBLE);
        lly_credential.setVisibility(View.GONE);
        ivWorkcard.setImageResource(R.drawable.button_upload_photo);
    }

    /**
     * Other form: phone, type, company and id number, with both image areas shown. showOtherView
     * then decides between the company row and the area and cause rows.
     */
    private void showViewOther() {
        rtly_phone.setVisibility(View.VISIBLE);
        rtly_property.setVisibility(View.GONE);
        rtly_job.setVisibility(View.GONE);
        rtly_type.setVisibility(View.VISIBLE);
        rtly_company.setVisibility(View.VISIBLE);
        rtly_email.setVisibility(View.GONE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
        rtly_pid.setVisibility(View.VISIBLE);//默认显示

        lly_certificate.setVisibility(View.VISIBLE);
        lly_workcard.setVisibility(View.VISIBLE);
        lly_credential.setVisibility(View.VISIBLE);//默认显示
        ivWorkcard.setImageResource(R.drawable.button_upload_photo);
        ivIdentity.setImageResource(R.drawable.button_upload_photo);
    }

    /**
     * Company sub-type: company row shown, area and cause hidden.
     */
    private void showViewCompany() {
        rtly_company.setVisibility(View.VISIBLE);
        rtly_area.setVisibility(View.GONE);
        rtly_cause.setVisibility(View.GONE);
    }

    /**
     * Personal sub-type: area and cause shown instead of the company row.
     */
    private void showViewPerson() {
        rtly_company.setVisibility(View.GONE);
        rtly_area.setVisibility(View.VISIBLE);
        rtly_cause.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the identity list through the app's Volley queue, showing the loading state until it
     * answers.
     */
    private void getIdentity() {
        layoutLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mIdentityElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    RetIdentity retIdentity = mIdentityElement.parseListResponse(s);
                    ViewUtil.gone(layoutLoadingStatus);
                    ViewUtil.visiable(layoutUiContainer);
                    lly_container.setVisibility(View.VISIBLE);
                    // A renewal shows its earlier identity, with getOtherType mapping UIT003 to
                    // company and UIT004 to personal. Otherwise the first listed identity is
                    // shown.
                    if (passAuthenticationModle != null) {
                        mTypeStaff = passAuthenticationModle.getIdentity();
                        mOtherType = getOtherType(mTypeStaff);
                        // mTypeStaff and mOtherType must be set before showView and the pre-fill,
                        // because showOtherView and the renewal helpers read them.
                        showView(mTypeStaff, getTypeStaff(mTypeStaff));
                        fillRenewalIdentificationModel(passAuthenticationModle);
                    } else {
                        RetIdentity.IdentityInfo info = retIdentity.getList().get(0);
                        mTypeStaff = info.getCode();
                        showView(info.getCode(), info.getVal());
                    }

                } catch (Exception e) {
                    // Any exception thrown in this listener is caught and printed.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error is handled without a toast; the loading view switches to its failed
                // state, whose reload button calls getIdentity again.
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, CodeActivity.this);
                layoutLoadingStatus.loadDataFail();
            }
        }));
    }

    /**
     * Pre-fills a renewal, and only when the earlier review exists. The identity row is locked,
     * and a helper chosen by mTypeStaff fills that identity's fields.
     */
    private void fillRenewalIdentificationModel(PassAuthenticationModle passAuthenticationModle) {
        if (passAuthenticationModle.getCusReview() != null) {
            RenewalIdentificationModel renewalIdentificationModel = passAuthenticationModle.getCusReview();
            //初始化值和可编辑状态
            et_name.setText(renewalIdentificationModel.getCustName());
            // The identity row is disabled and greyed, so a renewal keeps its earlier identity.
            rtly_identity.setEnabled(false);
            tv_identity.setTextColor(getResources().getColor(R.color.gray_disable));

            // The name stays editable only when the earlier review has no name.
            if (TextUtils.isEmpty(renewalIdentificationModel.getCustName())) {
                et_name.setFocusable(true);

            } else {
                et_name.setFocusable(false);
                et_name.setTextColor(getResources().getColor(R.color.gray_disable));
            }
            if ("UIT001".equals(mTypeStaff)) {
                showRenewalTypeOwner(renewalIdentificationModel);
            } else if ("UIT002".equals(mTypeStaff)) {
                showRenewalTypeStaff(renewalIdentificationModel);
            } else if ("UIT003".equals(mTypeStaff)) {
                showRenewalTypeOtherCompany(renewalIdentificationModel);
            } else if ("UIT004".equals(mTypeStaff)) {
                showRenewalTypeOtherPersonal(renewalIdentificationModel);
            }
            // Called at the end because the image flags change without any watcher firing.
            updateCommitButton();
        }
    }

    /**
     * Acts only for the personal sub-type, mOtherType 0, which getOtherType gives for UIT004.
     * Phone, id number and type are locked, and the cause, areas and images are pre-filled.
     */
    private void showRenewalTypeOtherPersonal(RenewalIdentificationModel renewalIdentificationModel) {
        if (mOtherType == 0) { //个人
            et_phone.setText(renewalIdentificationModel.getCustPhone());
            et_phone.setTextColor(getResources().getColor(R.color.gray_disable));
            et_phone.setFocusable(false);
            et_pid.setText(renewalIdentificationModel.getCredentialsVal());
            et_pid.setTextColor(getResources().getColor(R.color.gray_disable));
            et_pid.setFocusable(false);
            rtly_type.setEnabled(false);
            tv_otherType.setTextColor(getResources().getColor(R.color.gray_disable));
            et_cause.setText(renewalIdentificationModel.getAuditDesc());
            //区域添加
            mChosenId = passAuthenticationModle.getCid();
            // The area count is the number of comma-separated ids. For example, a cid of "a,b,c"
            // gives 3 and the text "3个"; an empty cid gives 0 and blank text.
            if (TextUtils.isEmpty(mChosenId)) {
                mChosenNum = 0;
                tv_area.setText("");
            } else {
                String[] chosenIds = passAuthenticationModle.getCid().split(",");
                mChosenNum = chosenIds.length;
                tv_area.setText(mChosenNum + "个");
                tv_area.setGravity(Gravity.RIGHT);
            }
            if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                // The split result is used only with at least two entries: index 0 is the workcard
                // URL and index 1 the identity URL; each is loaded only when non-empty.
                String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                if (images.length > 1) {
                    if (!TextUtils.isEmpty(images[0])) { //工牌
                        // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache.
                        // Each progress bar shows from load start until success or failure, and
                        // the same target pattern repeats in the other renewal helpers.
                        Glide.with(this).load(images[0])
                                .placeholder(R.drawable.button_upload_photo)
                                .error(R.drawable.button_upload_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(new GlideDrawableImageViewTarget(ivWorkcard) {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                        ViewUtil.visiable(pbWorkcard);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        ViewUtil.gone(pbWorkcard);
                                    }

                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        ViewUtil.gone(pbWorkcard);
                                    }
                                });
                        // The flag is cleared when the load is requested, not when it completes,
                        // so the form counts the earlier image as present.
                        isEmptyWorkCardImage = false;
                    }
                    if (!TextUtils.isEmpty(images[1])) {
                        //身份证
                        Glide.with(this).load(images[1])
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.button_upload_photo)
                                .error(R.drawable.button_upload_photo)
                                .into(new GlideDrawableImageViewTarget(ivIdentity) {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                        ViewUtil.visiable(pbIdentity);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        ViewUtil.gone(pbIdentity);
                                    }

                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        ViewUtil.gone(pbIdentity);
                                    }
                                });
                        isEmptyIdentityImage = false;
                    }
                }
            }
        }
    }

    /**
     * Acts only for the company sub-type, mOtherType 1, which getOtherType gives for UIT003. The
     * company is rebuilt from cid and cname so the submission sends the earlier company id, and
     * phone, company, type and id number are locked.
     */
    private void showRenewalTypeOtherCompany(RenewalIdentificationModel renewalIdentificationModel) {
        if (mOtherType == 1) { //公司
            et_phone.setText(renewalIdentificationModel.getCustPhone());
            et_phone.setFocusable(false);
            et_phone.setTextColor(getResources().getColor(R.color.gray_disable));
            mEnterpriseInfo = new RetEnterprise.EnterpriseInfo();
            mEnterpriseInfo.setId(passAuthenticationModle.getCid());
            mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());
            rtly_company.setEnabled(false);
            tv_company.setText(passAuthenticationModle.getCname());
            tv_company.setTextColor(getResources().getColor(R.color.gray_disable));
            rtly_type.setEnabled(false);
            tv_otherType.setTextColor(getResources().getColor(R.color.gray_disable));

            et_pid.setText(renewalIdentificationModel.getCredentialsVal());
            et_pid.setTextColor(getResources().getColor(R.color.gray_disable));
            et_pid.setFocusable(false);
            // The same two-entry image split as the personal renewal: the workcard URL at index 0,
            // the identity URL at index 1.
            if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
                String[] images = UploadAdapter.splitImage(renewalIdentificationModel.getImage());
                if (images.length > 1) {
                    if (!TextUtils.isEmpty(images[0])) { //工牌
                        Glide.with(this).load(images[0])
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.button_upload_photo)
                                .error(R.drawable.button_upload_photo)
                                .into(new GlideDrawableImageViewTarget(ivWorkcard) {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                        ViewUtil.visiable(pbWorkcard);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        ViewUtil.gone(pbWorkcard);
                                    }

                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        ViewUtil.gone(pbWorkcard);
                                    }
                                });
                        isEmptyWorkCardImage = false;
                    }
                    if (!TextUtils.isEmpty(images[1])) {
                        //身份证
                        Glide.with(this).load(images[1])
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.button_upload_photo)
                                .error(R.drawable.button_upload_photo)
                                .into(new GlideDrawableImageViewTarget(ivIdentity) {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                        ViewUtil.visiable(pbIdentity);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        ViewUtil.gone(pbIdentity);
                                    }

                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        ViewUtil.gone(pbIdentity);
                                    }
                                });
                        isEmptyIdentityImage = false;
                    }
                }
            }
        }

    }

    /**
     * Staff renewal: the job is pre-filled, the company is rebuilt from cid and cname and locked,
     * and the email is locked.
     */
    private void showRenewalTypeStaff(RenewalIdentificationModel renewalIdentificationModel) {
        et_job.setText(renewalIdentificationModel.getJob());
        mEnterpriseInfo = new RetEnterprise.EnterpriseInfo();
        mEnterpriseInfo.setId(passAuthenticationModle.getCid());
        mEnterpriseInfo.setEnterpriseName(passAuthenticationModle.getCname());
        rtly_company.setEnabled(false);
        tv_company.setText(passAuthenticationModle.getCname());
        tv_company.setTextColor(getResources().getColor(R.color.gray_disable));
        rtly_email.setEnabled(false);
        et_email.setFocusable(false);
        et_email.setText(renewalIdentificationModel.getEmail());
        et_email.setTextColor(getResources().getColor(R.color.gray_disable));
        // Here the whole image string is loaded as one workcard URL, unlike the other identity,
        // which splits it.
        if (!TextUtils.isEmpty(renewalIdentificationModel.getImage())) {
            Glide.with(this).load(renewalIdentificationModel.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.button_upload_photo)
                    .error(R.drawable.button_upload_photo)
                    .into(new GlideDrawableImageViewTarget(ivWorkcard) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            ViewUtil.visiable(pbWorkcard);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            ViewUtil.gone(pbWorkcard);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            ViewUtil.gone(pbWorkcard);
                        }
                    });
            isEmptyWorkCardImage = false;
        }
    }

    /**
     * Owner renewal: phone and property are locked, and the property is rebuilt from cid and cname
     * so the commit sends the earlier property id.
     */
    private void showRenewalTypeOwner(RenewalIdentificationModel renewalIdentificationModel) {
        rtly_phone.setEnabled(false);
        rtly_property.setEnabled(false);
        et_phone.setText(renewalIdentificationModel.getCustPhone());
        et_phone.setFocusable(false);
        et_phone.setTextColor(getResources().getColor(R.color.gray_disable));
        mPropertyInfo = new RetProperty.PropertyInfo();
        mPropertyInfo.setId(passAuthenticationModle.getCid());
        mPropertyInfo.setUnitName(passAuthenticationModle.getCname());
        tv_property.setText(passAuthenticationModle.getCname());
        tv_property.setTextColor(getResources().getColor(R.color.gray_disable));
    }

    /**
     * Fetches the name only when the cached login info has none. The name is written to the cache
     * and, when the field is still empty, into et_name.
     */
    private void getUserInfo() {
        // User id and token are set on each call, just before the request is queued.
        mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetPersonalInfo.PersonalInfo>(mPersonInfoElement,
                RetPersonalInfo.PersonalInfo.class, new Response.Listener<RetPersonalInfo.PersonalInfo>() {
            @Override
            public void onResponse(RetPersonalInfo.PersonalInfo response) {
                if (response != null) {
                    CacheUtils.getLoginInfo().setIndividualName(response.getIndividualName());
                    if (et_name != null) {
                        if (!TextUtils.isEmpty(CacheUtils.getLoginInfo().getIndividualName())) {
                            // A name the user has already typed is kept, but the field is locked
                            // once the cache holds a name.
                            if (TextUtils.isEmpty(et_name.getText().toString())) {
                                et_name.setText(CacheUtils.getLoginInfo().getIndividualName());
                            }
                            et_name.setFocusable(false);
                        }
                        // Covers the case where et_name already held text and no setText ran the
                        // name watcher.
                        if (!TextUtils.isEmpty(et_name.getText().toString())) {
                            isEmptyName = false;
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, and et_name stays as initView left it.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * Sends the request built from mCertificateElement's current parameters, so callers must set
     * the identity and parameters first.
     */
    private void submitCertificate() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetCertificate.CertificateInfo>(mCertificateElement,
                RetCertificate.CertificateInfo.class, new Response.Listener<RetCertificate.CertificateInfo>() {
            @Override
            public void onResponse(RetCertificate.CertificateInfo certificateInfo) {
                // On success the cached status becomes "1" and the state for the current identity
                // becomes "2"; UIT003 and UIT004 share one state.
                dissmissLoadingDialog();
                CacheUtils.setStatus("1");
                if (mTypeStaff.equals("UIT001")) {
                    CacheUtils.getIndentityModle().setStateUIT001("2");
                } else if (mTypeStaff.equals("UIT002")) {
                    CacheUtils.getIndentityModle().setStateUIT002("2");
                } else if (mTypeStaff.equals("UIT003") || mTypeStaff.equals("UIT004")) {
                    CacheUtils.getIndentityModle().setStateUIT003("2");
                }

                // The caller gets RESULT_OK with a success flag, plus the my-area flag when this
                // screen was opened from there.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result_get_certificate_success", true);
                if (isFromMyAreaIdenty) {
                    resultIntent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
                }
                PreferencesUtils.putTemporaryPassCodeNotice(CodeActivity.this, true);
                clearToast = false;
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // "118" shows an already-submitted toast, "117" only closes the dialog, and every
                // other status code or error goes to the generic handler with the failure message.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    if ("118".equals(exception.getCode())) {
                        ToastUtil.shwoBottomToast(CodeActivity.this, "您已经提交过认证资料了");
                    } else if ("117".equals(exception.getCode())) {

                    } else {
                        VolleyErrorHelper.handleError(volleyError, CodeActivity.this, getString(R.string.error_failed));
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, CodeActivity.this, getString(R.string.error_failed));

                }
            }
        }));

    }

    /**
     * Callback for HttpDownload-driven loads. A non-zero ret is a load failure; otherwise the
     * action tells which element finished. Code "000" is success, and "10000" starts the
     * login-timeout flow, as its toast says.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d("Download", "finished:" + action + "," + ret + "," + describe);
        dissmissLoadingDialog();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(CodeActivity.this, getString(R.string.error_load_failed));
        } else if (mIdentityElement.getAction().equals(action)) {
            RetIdentity retIdentity = mIdentityElement.getRet();
            if (retIdentity.getCode().equals("000")) {
                ViewUtil.gone(layoutLoadingStatus);
                ViewUtil.visiable(layoutUiContainer);
                lly_container.setVisibility(View.VISIBLE);
                RetIdentity.IdentityInfo info = retIdentity.getList().get(0);
                mTypeStaff = info.getCode();
                showView(info.getCode(), info.getVal());
            } else if (retIdentity.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(CodeActivity.this, "登录超时,请重新登录!");
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(CodeActivity.this, getString(R.string.error_failed));
            }
        } else if (mCertificateElement.getAction().equals(action)) {
            // A success here sets status "2" and finishes with no result intent, unlike
            // submitCertificate.
            RetCertificate retCertificate = mCertificateElement.getRet();
            if (retCertificate.getCode().equals("000")) {
                CacheUtils.setStatus("2");
                finish();
            } else if (retCertificate.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(CodeActivity.this, "登录超时,请重新登录!");
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(CodeActivity.this, getString(R.string.error_failed));
            }
        }
    }

    /**
     * Applies an ActionSheet choice according to mType, then recomputes the button, since the
     * identity or sub-type decides which flags count.
     */
    @Override
    public void onItemSelected(int index) {
        if (mType == 0) {
            RetIdentity.IdentityInfo info = mIdentityElement.getRet().getList().get(index);
            mTypeStaff = info.getCode();
            showView(info.getCode(), info.getVal());
        } else if (mType == 1) {
            if (index == 0) {
                mOtherType = 1;
                showOtherView();
            } else if (index == 1) {
                mOtherType = 0;
                showOtherView();
            }
        } else if (mType == 2 || mType == 3) {
            if (index == 0) {
                // Photos are requested at 640 by 640. Index 0 takes a photo and index 1 picks one
                // from the gallery, and the result returns through onActivityResult.
                mTakePhotoUtils.takePhoto(640, 640);
            } else if (index == 1) {
                mTakePhotoUtils.selectPhoto(640, 640);
            }
        }
        updateCommitButton();
    }

    /**
     * Request code 1 brings a property, 2 a company and 3 the chosen areas. Any other code is
     * offered to TakePhotoUtils, and mType picks the image it fills.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("CODE", "result:" + requestCode + "," + resultCode);
        // Codes 1 and 2 are accepted only with result code 1, while code 3 accepts any result code
        // that carries data.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null)
                return;
            mPropertyInfo = (RetProperty.PropertyInfo) data.getSerializableExtra("PROPERTY");
            tv_property.setText(mPropertyInfo.getUnitName());
            tv_property.setHint("");
        } else if (requestCode == 2 && resultCode == 1) {
            if (data == null)
                return;
            mEnterpriseInfo = (RetEnterprise.EnterpriseInfo) data.getSerializableExtra("ENTERPRISE");
            tv_company.setText(mEnterpriseInfo.getEnterpriseName());
            tv_company.setHint("");
        } else if (requestCode == 3) {//选择通行区域
            if (data == null) {
                return;
            }
            if (data.hasExtra("result_selected_building")) {
                // The area ids are collected off the main thread. The count, the label and the
                // button refresh follow in onPostExecute.
                AreaNode selectedNode = (AreaNode) data.getSerializableExtra("result_selected_building");
                LogUtils.i(TAG, "selectedNode.getChildren().size():" + selectedNode.getChildren().size());
                new CaculateSelectAreaNumTask().execute(selectedNode);
            }

        } else if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            // The returned bitmap replaces the field and the view and clears the matching empty
            // flag; the other image is untouched.
            if (mType == 2) {
                mBitmapWorkcard = mTakePhotoUtils.getBitmap(data);
                ivWorkcard.setImageBitmap(mBitmapWorkcard);
                isEmptyWorkCardImage = false;
            } else if (mType == 3) {
                mBitmapIdentity = mTakePhotoUtils.getBitmap(data);
                ivIdentity.setImageBitmap(mBitmapIdentity);
                isEmptyIdentityImage = false;
            }
        }
        // Reached for every result except the early returns on missing data.
        updateCommitButton();
    }

    /**
     * Continues the submission after each upload. Index 1 is the workcard and index 2 the
     * identity. A code above 0 closes the dialog and shows a toast, with no retry and no
     * submission.
     */
    @Override
    public void onUploadFinished(int index, int code, String result) {
        LogUtils.d("onUploadFinished", ":" + index + "," + code + "," + result);
        if (index == 1) {// workcard
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(CodeActivity.this, getString(R.string.error_failed));
            } else {
                upLoadWorkcardSuccess = true;
                if (mTypeStaff.equals("UIT002")) {
                    // Staff sends the uploaded workcard result as the workcard path.
                    submitTypeStaffInfo(result);
                } else if (mTypeStaff.equals("UIT004") || mTypeStaff.equals("UIT003")) {
                    // A new list starts with the workcard result at index 0, replacing any earlier
                    // list.
                    savedImageInfos = new ArrayList<>();
                    savedImageInfos.add(0, result);
                    if (isRenewal) {
                        // In a renewal, the identity image is uploaded only when a new one was
                        // picked. Otherwise this branch submits with only the workcard path.
                        if (mBitmapIdentity == null) {//身份证未修改
                            submitTypeOtherInfo(mOtherType);
                        } else {
                            mUploadAdapter.addUploadTask(2, "identity.jpg", mBitmapIdentity);
                        }
                    } else {
                        // A fresh request always uploads the identity next; its result is appended
                        // at index 1.
                        mUploadAdapter.addUploadTask(2, "identity.jpg", mBitmapIdentity);
                    }
                }
            }
        } else if (index == 2) {// identity
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(CodeActivity.this, getString(R.string.error_failed));
            } else {
                uploadIdentitySuccess = true;
                if (mTypeStaff.equals("UIT004") || mTypeStaff.equals("UIT003")) {
                    // Without a workcard upload, this being the renewal case where only the
                    // identity changed, the identity result starts a new list at index 0.
                    // Otherwise it follows the workcard at index 1.
                    if (!upLoadWorkcardSuccess) {
                        savedImageInfos = new ArrayList<>();
                        savedImageInfos.add(0, result);
                    } else {
                        savedImageInfos.add(1, result);
                    }
                    submitTypeOtherInfo(mOtherType);
                }
            }
        }
    }

    /**
     * Sends identity UIT003 with the typeOther flag for both other codes, so a UIT004 renewal goes
     * out as UIT003 with typeOther 0.
     */
    private void submitTypeOtherInfo(int typeOther){
        mCertificateElement.setIdentity("UIT003");
        mCertificateElement.setOtherType(typeOther);
        // Company sends the company id, or an empty string when none was chosen. Personal sends
        // mChosenId and the cause; both send the id number and savedImageInfos.
        if (typeOther == 1) {
            mCertificateElement.setParamsOtherCompany(et_name.getText().toString().trim(),
                    et_phone.getText().toString().trim(), mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(),
                    et_pid.getText().toString().trim(), savedImageInfos);
        } else {
            mCertificateElement.setParamsOtherPerson(et_name.getText().toString().trim(),
                    et_phone.getText().toString().trim(), mChosenId, et_cause.getText().toString().trim(), et_pid.getText().toString().trim(),
                    savedImageInfos);
        }
        if (isRenewal) {
            mCertificateElement.setRenewal(isRenewal);
            // As in the owner path, the earlier review data is sent only when getCusReview() is
            // not null.
            if (passAuthenticationModle.getCusReview() != null) {
                // Earlier image, image id, doc code and object id are added from the earlier
                // review.
                mCertificateElement.setRenewalData(passAuthenticationModle.getCusReview().getImage(),passAuthenticationModle.getCusReview().getImageId(),
                        passAuthenticationModle.getCusReview().getDocCode(),passAuthenticationModle.getCusReview().getObjectId());
            }
            // The markers show which images were uploaded again in this session.
            mCertificateElement.setRenewalChangeWorkcard(upLoadWorkcardSuccess);
            mCertificateElement.setRenewalChangeIdentity(uploadIdentitySuccess);
        }
        submitCertificate();
    }
    /**
     * Staff submission with the uploaded workcard path, or an empty path in a renewal that kept
     * the earlier image.
     */
    private void submitTypeStaffInfo(String workcardPath){
        mCertificateElement.setIdentity("UIT002");//员工  特殊处理
        mCertificateElement.setParamsStaff(
                et_name.getText().toString().trim(),
                et_job.getText().toString().trim(), mEnterpriseInfo == null ? "" : mEnterpriseInfo.getId(),
                et_email.getText().toString().trim(), workcardPath);
        // A renewal adds the earlier review fields when they exist, plus whether a new workcard
        // was uploaded.
        if (isRenewal) {//重新提交认证
            mCertificateElement.setRenewal(isRenewal);
            if (passAuthenticationModle.getCusReview() != null) {
                mCertificateElement.setRenewalData(passAuthenticationModle.getCusReview().getImage(),passAuthenticationModle.getCusReview().getImageId(),
                        passAuthenticationModle.getCusReview().getDocCode(),passAuthenticationModle.getCusReview().getObjectId());
            }
            mCertificateElement.setRenewalChangeWorkcard(upLoadWorkcardSuccess);
        }
        submitCertificate();
    }
    /**
     * Label for an identity code. UIT003 and UIT004 both map to "其他", and any unrecognised code
     * falls back to "员工".
     */
    private String getTypeStaff(String staff) {
        String value = "员工";
        if (staff.equals("UIT001")) {
            value = "业主";// 业主
        } else if (staff.equals("UIT002")) {
            value = "员工";// 员工
        } else if (staff.equals("UIT003")) {
            value = "其他";// 其他
        } else if (staff.equals("UIT004")) {
            value = "其他";// 其他
        }
        return value;
    }

    /**
     * UIT004 maps to 0 (personal); UIT003 and any other code map to 1 (company).
     */
    private int getOtherType(String staff) {
        int otherType = 1;
        if (staff.equals("UIT003")) {
            otherType = 1;
        } else if (staff.equals("UIT004")) {
            otherType = 0;
        }
        return otherType;
    }

    /**
     * Enables the commit button when every input the current form needs is filled. Staff needs
     * name, job, email, workcard and company.
     */
    public void updateCommitButton() {
        if (mTypeStaff.equals("UIT002")) {
            if (isEmptyName || isEmptyJobName || isEmptyEmail || isEmptyWorkCardImage
                    || TextUtils.isEmpty(tv_company.getText())) {
                btn_commit.setEnabled(false);
            } else {
                btn_commit.setEnabled(true);
            }
        } else if (mTypeStaff.equals("UIT003")
                || mTypeStaff.equals("UIT004")) {
            // Company sub-type needs name, id number, phone, company and both images. Personal
            // needs the cause and at least one area instead of the company.
            if (tv_otherType.getText().toString().equals("公司")) {
                if (isEmptyName || isEmptyPid || isEmptyPhone || TextUtils.isEmpty(tv_company.getText())
                        || isEmptyIdentityImage || isEmptyWorkCardImage) {
                    btn_commit.setEnabled(false);
                } else {
                    btn_commit.setEnabled(true);
                }
            } else {
                if (isEmptyName || isEmptyPid || isEmptyPhone || isEmptyCause || isEmptyIdentityImage
                        || isEmptyWorkCardImage || mChosenNum <= 0) {
                    btn_commit.setEnabled(false);
                } else {
                    btn_commit.setEnabled(true);
                }
            }
        } else {
            // Owner, and also an empty or unrecognised mTypeStaff, needs name, phone and property.
            if (isEmptyName || isEmptyPhone || TextUtils.isEmpty(tv_property.getText())) {
                btn_commit.setEnabled(false);
            } else {
                btn_commit.setEnabled(true);
            }
        }
    }

    /**
     * Picked bitmaps are recycled, the uploader is destroyed, and queued requests for all three
     * elements are cancelled.
     */
    @Override
    protected void onDestroy() {
        if (mBitmapWorkcard != null) {
            mBitmapWorkcard.recycle();
        }
        if (mBitmapIdentity != null) {
            mBitmapIdentity.recycle();
        }
        super.onDestroy();
        mUploadAdapter.destroy();
        MyApplication.getInstance().cancelPendingRequests(mIdentityElement);
        MyApplication.getInstance().cancelPendingRequests(mCertificateElement);
        MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
    }

    /**
     * Counts the chosen areas from the node the area chooser returned; only its direct children
     * are read.
     */
    private class CaculateSelectAreaNumTask extends AsyncTask<AreaNode, Void, List<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(AreaNode... params) {
            // doInBackground joins the children's ids into mChosenId and returns them as a list.
            // For example, children with ids 5 and 8 give "5,8" and a list of two.
            AreaNode areaNode = params[0];
            List<AreaNode> list = areaNode.getChildren();
            List<String> selectList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                AreaNode parentNode = list.get(i);
                selectList.add(parentNode.getInfo().getId());
                builder.append(parentNode.getInfo().getId()).append(",");
            }
            // 去掉末尾的逗号
            if (builder.length() > 0) {
                // Drops the trailing comma. With no children the builder stays empty and mChosenId
                // becomes "".
                builder.deleteCharAt(builder.length() - 1);
            }
            mChosenId = builder.toString();
            return selectList;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            // The button state is refreshed here, once the count is known.
            mChosenNum = list.size();
            LogUtils.d(TAG, "AREA;" + mChosenNum + ":" + mChosenId);
            // The label shows the count, for example "2个"; clearing the hint keeps it from showing
            // beside the text.
            tv_area.setText(mChosenNum + "个");
            tv_area.setHint("");
            updateCommitButton();
        }
    }

}
