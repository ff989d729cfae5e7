/*
 * Lets the user pick an enterprise from a spinner, shows the user's stored face photo and status
 * for it, and submits a new photo. On create, a list request fills the spinner, and each selection
 * stores companyId and loseTime and then queries the user's photo for that company. A photo taken
 * or chosen through the action sheet is downscaled by compressScale and kept in backgroundBitmap.
 * Submit uploads that bitmap through UploadAdapter, and the upload callback passes the returned
 * image id to releaseInformation, which sends it with companyId and loseTime. The submit view is
 * made unclickable on submit and clickable again by the missing-photo, upload-failure and
 * finished-request paths.
 */
package com.evritor.community.repair;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.EnfcAddUserElement;
import com.evritor.community.download.EnfcQueryUserPhotoElement;
import com.evritor.community.download.PassAreaElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * 人脸识别界面
 * */
public class FacerRecognitionActivity extends BaseSwipBackAppCompatActivity implements UploadAdapter.UploadFinishedListener {
    private final String TAG = "FacerRecognitionActivity";
    /**
     * The generated binding also wires a click on this view to takePicture. It shows either the
     * freshly captured bitmap or the stored photo loaded by Glide.
     */
    @BindView(R.id.iv_activity_release_repair_or_complain1)
    ImageView ivBackground;
    /**
     * Shown and hidden together with ivBackground in every branch below.
     */
    @BindView(R.id.iv_activity_release_repair_or_complain2)
    ImageView ivBackgroun2;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_CustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tv_Location)
    TextView tvLocation;
    /**
     * tvSuccess, tvSuccessing, tvError and tvError_l are status labels toggled by the network
     * responses. tvError_l is the only one whose text is set, from the server's describe string.
     */
    @BindView(R.id.tv_Success)
    TextView tvSuccess;
    @BindView(R.id.tv_Successing)
    TextView tvSuccessing;
    @BindView(R.id.tv_Error)
    TextView tvError;
    @BindView(R.id.tv_Error_l)
    TextView tvError_l;
    @BindView(R.id.spinner_1)
    Spinner mSpinner1;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvSubmit;
    @BindView(R.id.ll_take_photo1)
    LinearLayout mLlTakePhoto;
    /**
     * tvIncidentId, tvCustomer, tvSuccessIng and tvSucces are found again in initView and point at
     * the same views as tvError, tvCustomerName, tvSuccessing and tvSuccess.
     */
    public TextView tvCustomer;
    public TextView tvIncidentId;
    public TextView tvSuccessIng;
    public TextView tvSucces;
    public TextView tv_CustomerName;
    private TakePhotoUtils mTakePhotoUtils;
    private ActionSheet mActionSheet;
    /**
     * Null until onActivityResult stores a downscaled photo, and uploadPicture refuses to submit
     * while it is null. It is kept after a failed upload, so a retry resends the same image.
     */
    private Bitmap backgroundBitmap;
    private UploadAdapter mUploadAdapter;
    private EnfcAddUserElement mEnfcAddUserElement;
    private EnfcQueryUserPhotoElement mEnfcQueryUserPhotoElement;
    private PassAreaElement mPassAreaElement;

    /**
     * Read by the is* predicates below; initData sets it to STATUS_NONE.
     */
    private int mStatus;
    private final int STATUS_NONE = 0;
    private final int STATUS_OFFLINE = 1;
    private final int STATUS_LOADING = 2;
    private final int STATUS_SUCCESS = 3;
    private final int STATUS_FAILURE = 4;

    /**
     * Filled by getCompanyDeatil from the selected spinner entry and sent with the add-user
     * request. Both stay empty strings until the first selection.
     */
    String companyId = "";
    String loseTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facer_recognition);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Must follow setContentView so the views exist, and precede initView and initEvent, which
        // use the bound fields.
        ButterKnife.bind(this);
        clearToast = false;
        // initData queues the area-list request, whose response later fills the spinner. initEvent
        // creates mActionSheet and mTakePhotoUtils, which the click handlers rely on.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mStatus = STATUS_NONE;
        mPassAreaElement = new PassAreaElement();
        mEnfcAddUserElement = new EnfcAddUserElement();
        mEnfcQueryUserPhotoElement = new EnfcQueryUserPhotoElement();
        mUploadAdapter = new UploadAdapter(this, this);
        getPassAresList();
    }

    private void initView() {
        tvSubmit.setText("提交");
        tvTitle.setText("人脸识别");

        // Fake bold is applied through each view's TextPaint rather than a typeface.
        tvIncidentId = (TextView) findViewById(R.id.tv_Error);
        TextPaint paint = tvIncidentId.getPaint();
        paint.setFakeBoldText(true);

        tvCustomer = (TextView) findViewById(R.id.tv_CustomerName);
        TextPaint painttvCustomer = tvCustomer.getPaint();
        painttvCustomer.setFakeBoldText(true);

        tvSuccessIng = (TextView) findViewById(R.id.tv_Successing);
        TextPaint painttvSuccessIng = tvSuccessIng.getPaint();
        painttvSuccessIng.setFakeBoldText(true);

        tvSucces = (TextView) findViewById(R.id.tv_Success);
        TextPaint painttvSucces = tvSucces.getPaint();
        painttvSucces.setFakeBoldText(true);
    }

    public boolean isNone() {
        return mStatus == STATUS_NONE;
    }

    public boolean isLogin() {
        return mStatus == STATUS_SUCCESS;
    }

    public boolean isOfflineLogin() {
        return mStatus == STATUS_OFFLINE;
    }

    public boolean isLoginFailed() {
        return mStatus == STATUS_FAILURE;
    }

    public boolean isLoading() {
        return mStatus == STATUS_LOADING;
    }

    /*
    * 返回
    * */
    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    /*
    * 拍照
    * */
    @OnClick(R.id.iv_activity_release_repair_or_complain1)
    public void takePicture() {
        // mActionSheet exists by now because onCreate runs initEvent before any click can arrive.
        mActionSheet.show();
    }

    /*
   * 提交
   * */
    @OnClick(R.id.tv_save_action_bar_top)
    public void release() {
        // Disabled to block a second submit while the upload and the add-user request run.
        tvSubmit.setClickable(false);
        uploadPicture();
    }

    private void initEvent() {
        // The photo container opens the same action sheet as tapping ivBackground.
        mLlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionSheet.show();
            }
        });
        mActionSheet = new ActionSheet(this);
        mActionSheet.setTitle("选择图片");
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Indexes follow the order of addItem: 0 takes a 640x640 photo, and 1 picks one
                // from the album.
                if (index == 0) {
                    mTakePhotoUtils.takePhoto(640, 640);
                } else if (index == 1) {
                    mTakePhotoUtils.selectPhoto();
                }
            }
        });
        mActionSheet.setCanceledOnTouchOutside(true);
        mTakePhotoUtils = new TakePhotoUtils(this);
        tvSubmit.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only when mTakePhotoUtils claims the result is a bitmap fetched, downscaled and shown.
        // The labels then switch to the new-photo state: name and location visible, success and
        // error hidden.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            Bitmap map = mTakePhotoUtils.getBitmap(data);
            backgroundBitmap = compressScale(map);
            ViewUtil.visiable(ivBackgroun2);
            ViewUtil.visiable(ivBackground);
            ViewUtil.gone(tvSuccess);
            ViewUtil.visiable(tvCustomerName);
            ViewUtil.visiable(tvLocation);
            ViewUtil.gone(tvError);
            ViewUtil.gone(tvError_l);
            ivBackground.setImageBitmap(backgroundBitmap);
        }
        Log.e("最后时间", loseTime);
        // Submit is re-enabled for any result, including one that TakePhotoUtils does not claim.
        tvSubmit.setClickable(true);

    }

    private void getPassAresList() {
        // The same element object is later passed to cancelPendingRequests in onDestroy.
        mPassAreaElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassAreaElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A parse failure is only printed. Together with the empty error listener,
                        // this leaves the spinner empty when the list cannot be loaded.
                        try {
                            Gson gson = new Gson();
                            List<PassAuthenticationModle> passAuthenticationModleList = gson.fromJson(s, new TypeToken<List<PassAuthenticationModle>>() {
                            }.getType());
                            testSpinner1(passAuthenticationModleList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    private void testSpinner1(final List<PassAuthenticationModle> passAuthenticationModleList) {
        ArrayList<String> companyNames = new ArrayList<String>();
        // Only entries with audit-pass and effective status become items. Spinner positions
        // therefore don't match list indexes, which is why getCompanyDeatil looks entries up by
        // name.
        for (int i = 0; i < passAuthenticationModleList.size(); i++) {
            if (passAuthenticationModleList.get(i).getaStatus() == PassAuthenticationModle.STATUS_AUDIT_PASS && passAuthenticationModleList.get(i).getLstatus() == PassAuthenticationModle.STATUS_EFFECTIVE)
                companyNames.add(passAuthenticationModleList.get(i).getCname());
        }
        final String[] spinnerItems = companyNames.toArray(new String[companyNames.size()]);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner1.setAdapter(spinnerAdapter);
        mSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The Spinner also reports its initial selection once an adapter with items is
                // set, so the first eligible company is queried without user action.
                getCompanyDeatil(spinnerItems[pos], passAuthenticationModleList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    public void getCompanyDeatil(String name, List<PassAuthenticationModle> passAuthenticationModleList) {
        // The loop does not break, so with duplicate names the last match wins. With no match, the
        // previous companyId and loseTime stay.
        for (int i = 0; i < passAuthenticationModleList.size(); i++) {
            if (passAuthenticationModleList.get(i).getCname().equals(name)) {
                companyId = passAuthenticationModleList.get(i).getEnterId();
                loseTime = passAuthenticationModleList.get(i).getLoseTime();
            }
        }
        Log.e("公司ID", companyId);
        Log.e("公司名称", name);
        Log.e("最后时间", loseTime);

        // Resets the labels to the neutral state before the photo query answers.
        ViewUtil.visiable(tvCustomerName);
        ViewUtil.visiable(tvLocation);
        ViewUtil.gone(tvError);
        ViewUtil.gone(tvError_l);
        ViewUtil.gone(tvSuccess);
        ViewUtil.gone(tvSuccessing);

        queryUserPhoto(companyId);
    }

    private void queryUserPhoto(String companyId) {
        LogUtils.i(TAG, companyId);
        mEnfcQueryUserPhotoElement.setFixedParams(CacheUtils.getToken(), companyId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEnfcQueryUserPhotoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "result:" + s);
                // An empty photo string means no stored photo, so both image views are hidden.
                String userPhoto = mEnfcQueryUserPhotoElement.parseResponseData(s);
                LogUtils.i(TAG, "result:" + userPhoto);
                if (!userPhoto.equals("")) {
                    loadUserPhoto(userPhoto);
                    String userStatus = mEnfcQueryUserPhotoElement.parseResponseDataStatus(s);
                    // Status "1" shows tvSuccess, which loadUserPhoto has already shown. Status
                    // "2" shows tvSuccessing and hides tvSuccess. Any other status leaves
                    // tvSuccess visible.
                    if (userStatus.equals("1")) {
                        ViewUtil.visiable(tvSuccess);
                    }
                    if (userStatus.equals("2")) {
                        ViewUtil.visiable(tvSuccessing);
                        ViewUtil.gone(tvSuccess);
                    }
                } else {
                    ViewUtil.gone(ivBackgroun2);
                    ViewUtil.gone(ivBackground);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only an UnkonwStatusException whose code is not "000" changes the UI; every
                // other Volley error is ignored here.
                if (volleyError instanceof UnkonwStatusException) {
                    if (!((UnkonwStatusException) volleyError).getCode().equals("000")) {
                        String describe = ((UnkonwStatusException) volleyError).getDescribe();
                        // The error payload can still carry a photo, which is loaded when
                        // non-empty.
                        String image = mEnfcQueryUserPhotoElement.parseResponseData(((UnkonwStatusException) volleyError).getData());
                        if (!image.equals("")) {
                            loadUserPhoto(image);
                        }
                        // With a '#', only the second segment is shown: "x#y" displays "y".
                        if (describe.contains("#")) {
                            String errorCode = describe.split("#")[1];
                            tvError_l.setText(errorCode);
                        } else {
                            tvError_l.setText(describe);
                        }
                        ViewUtil.visiable(ivBackground);
                        ViewUtil.gone(tvCustomerName);
                        ViewUtil.gone(tvLocation);
                        ViewUtil.visiable(tvError);
                        ViewUtil.visiable(tvError_l);
                        ViewUtil.gone(tvSuccess);
                    }
                }
            }
        }));
    }

    private void loadUserPhoto(String userPhoto) {

        // Glide loads asynchronously and shows bg_times_square if loading fails. RESULT caches the
        // resized result on disk.
        Glide.with(FacerRecognitionActivity.this)
                .load(userPhoto)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .error(R.drawable.bg_times_square)
                .into(ivBackground);
        // This always shows tvSuccess, so a caller that wants it hidden must hide it after this
        // call, as the status "2" and error branches do.
        ViewUtil.visiable(ivBackgroun2);
        ViewUtil.gone(tvCustomerName);
        ViewUtil.gone(tvLocation);
        ViewUtil.visiable(tvSuccess);
        ViewUtil.visiable(ivBackground);

    }

    private void uploadPicture() {
        if (backgroundBitmap == null) {
            tvSubmit.setClickable(true);
            ToastUtil.shwoBottomToast(FacerRecognitionActivity.this, "请上传您的照片");
        } else {
            // The dialog is dismissed in onUploadFinished on failure, or in either listener of
            // releaseInformation.
            showLoadingDialog();
            mUploadAdapter.addUploadTask(1, "repairphoto.jpg", backgroundBitmap);
        }
    }

    @Override
    public void onUploadFinished(int index, int code, String result) {
        LogUtils.i(TAG, "resultCode:" + index + ",result:" + result + ",code:" + code);
        // A positive code means the upload failed. In that case submit is re-enabled here so the
        // user can retry with the same photo.
        if (code > 0) {
            dissmissLoadingDialog();
            tvSubmit.setClickable(true);
            ToastUtil.shwoBottomToast(FacerRecognitionActivity.this, R.string.error_failed);
            return;
        }
        // When code is zero or negative, result is taken as the uploaded image id.
        releaseInformation(result);
    }

    private void releaseInformation(String imageId) {
        LogUtils.i(TAG, imageId);
        // For an id "abc.jpg", the URL becomes OSS_IMAGE_ENDPOINT + "/abc.jpg".
        String iconUrl = ConfigUtils.OSS_IMAGE_ENDPOINT + "/" + imageId;
        // companyId and loseTime are read at submit time and are still empty strings if nothing
        // was ever selected.
        mEnfcAddUserElement.setFixedParams(CacheUtils.getToken(), companyId, loseTime, iconUrl);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEnfcAddUserElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ToastUtil.shwoBottomToast(FacerRecognitionActivity.this, "提交成功");
                dissmissLoadingDialog();
                tvSubmit.setClickable(true);
                // On success, the photo-state labels give way to tvSuccessing.
                ViewUtil.visiable(tvSuccessing);
                ViewUtil.gone(tvCustomerName);
                ViewUtil.gone(tvLocation);
                ViewUtil.gone(tvError);
                ViewUtil.gone(tvError_l);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tvSubmit.setClickable(true);
                // The loading dialog is dismissed for every Volley error, including a timeout.
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    if (!((UnkonwStatusException) volleyError).getCode().equals("000")) {
                        String describe = ((UnkonwStatusException) volleyError).getDescribe();
                        tvError_l.setText(describe);
                        tvSubmit.setClickable(true);
                        ViewUtil.visiable(tvError);
                        ViewUtil.visiable(tvError_l);
                        ViewUtil.gone(tvSuccessing);
                        ViewUtil.gone(tvCustomerName);
                        ViewUtil.gone(tvLocation);
                    }
                }
            }
        }));
    }

    /**
     * The photo is re-encoded as JPEG, at quality 100 or at 80 if that output exceeds 512 KB, then
     * decoded with a power-style sample size. For example, 2000x1500 gives be = (int)(2000/512) =
     * 3, and the decoder rounds that down to 2, giving 1000x750. Square images are scaled by their
     * height.
     */
    public static Bitmap compressScale(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Size is measured in whole kilobytes by integer division. For example, a 600 KB encode at
        // quality 100 is discarded and redone at 80.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 512) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // In bounds-only mode decodeStream returns no pixels and only fills outWidth and
        // outHeight.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        Log.i("", w + "---------------" + h);
        float hh = 512f;
        float ww = 512f;
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w <= h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;
        // A fresh stream is needed because the bounds pass consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * Re-encodes at quality 100, then 90, 80 and so on while the output exceeds 1024 KB, then
     * decodes at full size. For example, 1500 KB at 100 and 1100 KB at 90 leave a quality-80
     * encode if that one fits.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels all three request types so late responses don't update the views of a destroyed
        // activity.
        MyApplication.getInstance().cancelPendingRequests(mEnfcAddUserElement);
        MyApplication.getInstance().cancelPendingRequests(mEnfcQueryUserPhotoElement);
        MyApplication.getInstance().cancelPendingRequests(mPassAreaElement);
    }
}
