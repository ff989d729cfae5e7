/*
 * Shows and edits the signed-in user's profile, and links to the other personal screens. On
 * creation it fills the name from the login cache, then requests the server profile; the reply in
 * onDownloadFinished replaces the name, loads the head photo and starts tracking name edits. A new
 * photo comes back through the action sheet, the photo helper and onActivityResult. Save either
 * uploads the photo first and sends the profile update from onUploadFinished, or sends a name-only
 * update straight away. The flags mHeadChanged and mNameChanged, with mOldName as the baseline,
 * decide whether the save button is enabled and which save path runs.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.AccountInfoElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.setting.SettingActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ImageLoadUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

/**
 * 个人信息Activity
 */
public class PersonalActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener, ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {
    private ActionSheet mActionSheet;
    private TakePhotoUtils mTakePhotoUtils;
    private CircularImage iv_headPhoto;
    /**
     * Photo picked in onActivityResult; it is uploaded by save() and recycled in onDestroy.
     */
    private Bitmap mBitmapHead;

    private PersonInfoElement mPersonInfoElement;
    private UpdatePersonInfoElement mUpdatePersonInfoElement;
    private AccountInfoElement mAccountInfoElement;
    private HttpDownload mHttpDownload;
    private UploadAdapter mUploadAdapter;
    private RetPersonalInfo.PersonalInfo mPersonalInfo;
    private Button btn_save;

    EditText et_name;

    /**
     * Set to true once a photo is picked; save() then takes the upload-first path.
     */
    private boolean mHeadChanged;
    /**
     * True while the trimmed text in et_name differs from mOldName; mName holds that trimmed text
     * for the update request.
     */
    private boolean mNameChanged;
    private String mName;
    /**
     * Baseline for change detection: first the cached login name, then the name returned by the
     * server.
     */
    private String mOldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        initTitleBar();
        init();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        // The title bar's project button is reused as the save button; it stays disabled until a
        // photo or name change enables it.
        btn_save = (Button) findViewById(R.id.btn_change_project);

        tv_title.setText(getResources().getString(R.string.title_personal));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_save.setVisibility(View.VISIBLE);
        btn_save.setEnabled(false);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void init() {
        RelativeLayout rtly_headPhoto = (RelativeLayout) findViewById(R.id.id_headpic);
        RelativeLayout rtly_card = (RelativeLayout) findViewById(R.id.id_card);
        RelativeLayout rtly_wallet = (RelativeLayout) findViewById(R.id.id_wallet);
        RelativeLayout rtly_subscribe = (RelativeLayout) findViewById(R.id.id_subscribe);
        RelativeLayout rtly_bill = (RelativeLayout) findViewById(R.id.id_bill);
        RelativeLayout rtly_carport = (RelativeLayout) findViewById(R.id.id_carport);
        RelativeLayout rtly_account = (RelativeLayout) findViewById(R.id.id_account);
        RelativeLayout rtly_company = (RelativeLayout) findViewById(R.id.id_company);
        RelativeLayout rtly_message = (RelativeLayout) findViewById(R.id.id_message);
        RelativeLayout rtly_setting = (RelativeLayout) findViewById(R.id.id_setting);
        Button btn_logout = (Button) findViewById(R.id.btn_logout);

        rtly_headPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item order matters: onItemSelected treats index 0 as the camera and index 1 as
                // the album.
                mActionSheet.setTitle("选择图片");
                mActionSheet.clearItem();
                mActionSheet.addItem("拍照");
                mActionSheet.addItem("从相册选取");
                mActionSheet.show();
            }
        });
        rtly_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick suppresses repeated taps so the same screen is not
                // started twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this, CardActivity.class);
                    startActivity(intent);
                }
            }
        });
        rtly_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this, WalletActivity.class);
                    startActivity(intent);
                }
            }
        });
        rtly_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this, SubscribeActivity.class);
                    startActivity(intent);
                }
            }
        });
        rtly_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    ToastUtil.shwoBottomToast(PersonalActivity.this, "该功能即将开放...");
                }
            }
        });
        rtly_carport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rtly_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account screen is opened only after AccountInfoElement returns success in
                // onDownloadFinished, because the fetched info is passed to it as an extra.
                showLoadingDialog();
                mHttpDownload.downloadTask(mAccountInfoElement);
            }
        });
        rtly_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this, CompanyActivity.class);
                    startActivity(intent);
                }
            }
        });
        rtly_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this, MessageActivity.class);
                    startActivity(intent);
                }
            }
        });
        rtly_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PersonalActivity.this, SettingActivity.class);
                    startActivity(intent);
                }
            }
        });
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    setResult(2);//注销登录状态
                    finish();
                }
            }
        });


        iv_headPhoto = (CircularImage) findViewById(R.id.iv_headpic);
        et_name = (EditText) findViewById(R.id.et_name);
        // Prefills the name from the login cache so the field is not empty while the profile
        // request is in flight.
        et_name.setText(CacheUtils.getLoginInfo().getUserName());
        mOldName = et_name.getText().toString().trim();

        mHttpDownload = new HttpDownload(this);
        mPersonInfoElement = new PersonInfoElement();
        mUpdatePersonInfoElement = new UpdatePersonInfoElement();
        mAccountInfoElement = new AccountInfoElement();

        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);
        mTakePhotoUtils = new TakePhotoUtils(this);
        // This activity is both the context and the listener, so upload results arrive in
        // onUploadFinished.
        mUploadAdapter = new UploadAdapter(this, this);

        // Every request element carries the cached user id and token; a server code of "10000" in
        // any reply is treated as an expired login.
        mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mAccountInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());

        showLoadingDialog();
        // Initial profile fetch; its reply is handled in the mPersonInfoElement branch of
        // onDownloadFinished.
        mHttpDownload.downloadTask(mPersonInfoElement);
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        // The loading dialog is dismissed first, so it closes on every outcome, including failure.
        dissmissLoadingDialog();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
        } else if (mPersonInfoElement.getAction().equals(action)) {
            RetPersonalInfo retPersonalInfo = mPersonInfoElement.getRet();
            if (retPersonalInfo.getCode().equals("000")) {
                mPersonalInfo = retPersonalInfo.getPersonalInfo();
                if (mPersonalInfo != null) {
                    et_name.setText(mPersonalInfo.getIndividualName());
                    // The baseline is reset to the server name before the watcher is attached. The
                    // setText above therefore cannot mark the name as changed.
                    mOldName = et_name.getText().toString().trim();
                    // Edits are tracked only after a successful profile load with non-null info.
                    // If the load fails, mNameChanged never becomes true.
                    addEditListener();
                    ImageLoadUtils.getInstance().asyncLoadImage(this, mPersonalInfo.getHeadPhoto(),
                            iv_headPhoto, R.drawable.pic_headplaceholder);
                }
            } else if (retPersonalInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, "获取个人信息失败!");
            }
        } else if (mUpdatePersonInfoElement.getAction().equals(action)) {
            RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdatePersonInfoElement.getRet();
            if (retUpdatePersonalInfo.getCode().equals("000")) {
                ToastUtil.shwoBottomToast(this, "保存成功!");
                // The cached login name is updated only when the name was part of this save. A
                // photo-only save leaves the cache untouched.
                if (mNameChanged) {
                    CacheUtils.setLoginInfoName(mName);
                }
                // Disabling the button after a successful save requires a new edit before the next
                // save.
                btn_save.setEnabled(false);
            } else if (retUpdatePersonalInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, "保存失败!");
            }
        } else if (mAccountInfoElement.getAction().equals(action)) {
            RetAccountInfo retAccountInfo = mAccountInfoElement.getRet();
            if (retAccountInfo.getCode().equals("000")) {
                Intent intent = new Intent(PersonalActivity.this, AccountActivity.class);
                // AccountActivity receives the fetched account info under the key "ACCOUNTINFO".
                intent.putExtra("ACCOUNTINFO", retAccountInfo.getAccountInfo());
                startActivity(intent);
            } else if (retAccountInfo.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, "获取账号信息失败!");
            }
        }
    }

    @Override
    public void onItemSelected(int index) {
        // Indices follow the order of addItem calls in the head-photo click handler; both paths
        // pass the same arguments to the photo helper.
        if (index == 0) {
            mTakePhotoUtils.takePhoto(100, 100);
        } else if (index == 1) {
            mTakePhotoUtils.selectPhoto(100, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // activityResult returns true only when the result completes the photo flow; other results
        // are ignored here.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            mBitmapHead = mTakePhotoUtils.getBitmap(data);
            iv_headPhoto.setImageBitmap(mBitmapHead);
            mHeadChanged = true;
            // The save button is enabled regardless of the name state, because a new photo alone
            // is enough to save.
            btn_save.setEnabled(true);
        }
    }

    private void save() {
        // When the photo changed, the name update is deferred to onUploadFinished and travels in
        // the same request as the upload result. Example: after picking a photo and renaming "Tom"
        // to "Ann", one upload runs, then one update carries both the photo result and "Ann".
        if (mHeadChanged) {
            showLoadingDialog();
            // 1 = head photo upload task
            mUploadAdapter.addUploadTask(1, "headphoto.jpg", mBitmapHead);
        } else if (mNameChanged) {
            // Name-only save: the first and third parameters are left empty, so only the name is
            // sent. Example: renaming "Tom" to "Ann" sends ("", "Ann", "").
            mUpdatePersonInfoElement.setParams("", mName, "");
            showLoadingDialog();
            mHttpDownload.downloadTask(mUpdatePersonInfoElement);
        }
    }

    private void addEditListener() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Comparison is on trimmed text. Example: with mOldName "Tom", typing "Tom " gives
                // mName "Tom", so mNameChanged is false, and the button is disabled unless a photo
                // change is pending.
                mName = s.toString().trim();
                if (mOldName.equals(mName)) {
                    mNameChanged = false;
                    // The button is kept enabled while a photo change is pending, even when the
                    // name returns to its original value.
                    if (!mHeadChanged) {
                        btn_save.setEnabled(false);
                    }
                } else {
                    mNameChanged = true;
                    btn_save.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending requests and element state are released before the activity goes away, so
        // callbacks no longer act on this destroyed screen.
        mHttpDownload.clear();
        mPersonInfoElement.clear();
        mAccountInfoElement.clear();
        mUploadAdapter.destroy();
        if (mBitmapHead != null) {
            // The picked bitmap is recycled explicitly to free its pixel memory; the null check
            // covers the case where no photo was picked.
            mBitmapHead.recycle();
            mBitmapHead = null;
        }
        mPersonalInfo = null;
        super.onDestroy();
    }

    @Override
    public void onUploadFinished(int index, int code, String result) {
        Log.d("onUploadFinished", ":" + index + "," + result);
        // Task id 1 is the one save() uses for the head photo; other ids are ignored.
        if (index == 1) {
            // A positive code means the upload failed. The update request is then skipped and the
            // dialog is closed here, because onDownloadFinished will not run.
            if (code > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, "上传头像失败!");
            } else {
                if (mNameChanged) {
                    // The upload result goes in as the first update parameter. The name is
                    // included only when it also changed; otherwise it is sent empty.
                    mUpdatePersonInfoElement.setParams(result, mName, "");
                } else {
                    mUpdatePersonInfoElement.setParams(result, "", "");
                }
                // The loading dialog opened in save() stays up until this update's reply reaches
                // onDownloadFinished.
                mHttpDownload.downloadTask(mUpdatePersonInfoElement);
            }
        }
    }
}
