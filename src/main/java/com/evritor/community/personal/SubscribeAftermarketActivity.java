/*
 * Collects an after-sales request for one subscription: an issue type, a description and up to
 * three photos. It then uploads the photos one at a time and posts the request with the image ids
 * the server returned. A single ActionSheet serves both the issue-type choice and the photo-source
 * choice, and mType tells onItemSelected which list is open. Submitting walks the photo slots
 * through uploadPhoto; each onUploadFinished callback stores an id and resumes the walk. Only when
 * no photo is left to send does startAftermarket queue the network request. The submit button is
 * enabled only while the description and user-name fields are both non-empty.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.SubscribeAftermarketElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

/**
 * Registers itself as the listener for its own ActionSheet picks and its UploadAdapter results, so
 * both kinds of callback arrive here.
 */
public class SubscribeAftermarketActivity extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener, UploadAdapter.UploadFinishedListener {

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.iv_pic3)
    ImageView iv_pic3;
    /**
     * Bound to the tv_username view but typed as an EditText; it is filled from the login info and
     * then disabled so the user cannot change it.
     */
    @BindView(R.id.tv_username)
    EditText et_username;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * The view with id btn_change_project acts as the submit button, and its clicks reach
     * submit().
     */
    @BindView(R.id.btn_change_project)
    Button btn_submit;

    private ActionSheet mActionSheet;
    private TakePhotoUtils mTakePhotoUtils;
    /**
     * Issue-type code sent with the request; it starts at "1", the code of the first sheet item,
     * so a request made without a pick uses that type.
     */
    private String mAfterType = "1";
    /**
     * Which list the shared ActionSheet currently shows: 0 for issue types, 1 for photo sources.
     */
    private int mType = 0;
    /**
     * Photo slot, 0 to 2, that the next picked image fills.
     */
    private int mPicIndex = 0;
    /**
     * Read from the SUBID intent extra and sent as the first request parameter.
     */
    private String mSubId;

    /**
     * One bitmap per photo slot; a null entry means the slot has no picture.
     */
    private Bitmap mBitmap[];
    /**
     * Server image id per slot, with "" meaning not yet uploaded; uploadPhoto skips slots that
     * already have an id, so a resubmit after a failed upload does not resend finished photos.
     */
    private String[] mImgId;

    private UploadAdapter mUploadAdapter;


    private SubscribeAftermarketElement mSubscribeAftermarketElement;

    /**
     * Readiness of the description (index 0) and the user name (index 1); checkButton enables
     * submit only when both are true.
     */
    private boolean[] mFlag = new boolean[]{false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_aftermarket);
        // Binding must happen before initTitleBar, which touches btn_submit.
        ButterKnife.bind(this);

        mSubId = getIntent().getStringExtra("SUBID");

        initTitleBar();
        // initEvent must run before initData, because the user name set there fires the watcher
        // that raises mFlag[1]. If the name were set first, no watcher would see it and the button
        // could never be enabled.
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.title_aftermarket);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_submit.setText(R.string.code_commit);
        btn_submit.setVisibility(View.VISIBLE);
        // Stays disabled until checkButton finds both text fields filled.
        btn_submit.setEnabled(false);
    }

    @OnClick(R.id.id_type)
    public void type() {
        // Marks the sheet as the issue-type list, so onItemSelected maps index 0 and 1 to codes
        // "1" and "2".
        mType = 0;
        mActionSheet.setTitle("选择问题类型");
        mActionSheet.clearItem();
        mActionSheet.addItem("发票");
        mActionSheet.addItem("退货退款");
        mActionSheet.show();
    }

    @OnClick(R.id.btn_change_project)
    public void submit() {
        // The dialog stays up across the asynchronous uploads; the request callbacks or a failed
        // upload dismiss it.
        showLoadingDialog();
        // True only when every photo up to the first empty slot already has an id. Otherwise an
        // upload was queued, and onUploadFinished continues the chain.
        if (uploadPhoto(0)) {
            startAftermarket();
        }
    }

    private void initData() {
        mSubscribeAftermarketElement = new SubscribeAftermarketElement();
        mBitmap = new Bitmap[3];
        mImgId = new String[]{"", "", ""};

        String name = CacheUtils.getLoginInfo().getUserName();
        // If the name finally shown is empty, mFlag[1] stays false and submit never enables.
        if (name == null || name.equals("")) {
            name = CacheUtils.getLoginInfo().getNickName();
        }
        et_username.setText(name);
        tv_phone.setText(CacheUtils.getLoginInfo().getTel());
        et_username.setEnabled(false);
    }

    private void initView() {
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);

        mTakePhotoUtils = new TakePhotoUtils(this);
        mUploadAdapter = new UploadAdapter(this, this);
    }

    private void initEvent() {
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mFlag[0] = false;
                    checkButton();
                } else {
                    mFlag[0] = true;
                    checkButton();
                }
            }
        });
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mFlag[1] = false;
                    checkButton();
                } else {
                    mFlag[1] = true;
                    checkButton();
                }
            }
        });
        iv_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicIndex = 0;
                pickPic();
            }
        });
        iv_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicIndex = 1;
                pickPic();

            }
        });
        iv_pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicIndex = 2;
                pickPic();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any still-pending request for this element before teardown, then releases the
        // upload adapter.
        MyApplication.getInstance().cancelPendingRequests(mSubscribeAftermarketElement);
        super.onDestroy();
        mUploadAdapter.destroy();
    }

    @Override
    public void onItemSelected(int index) {
        // mType tells which list was shown; a pick outside index 0 or 1 changes nothing.
        if (mType == 0) {
            if (index == 0) {
                mAfterType = "1";
                tv_type.setText("发票");
            } else if (index == 1) {
                mAfterType = "2";
                tv_type.setText("退货退款");
            }
        } else if (mType == 1) {
            if (index == 0) {//拍照
                mTakePhotoUtils.takePhoto(640, 640);
            } else if (index == 1) {
                mTakePhotoUtils.selectPhoto(640, 640);
            }
        }
    }

    private void pickPic() {
        // Switches the shared sheet to photo-source mode; the tapped image view has already set
        // mPicIndex.
        mType = 1;
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mActionSheet.show();
    }

    /**
     * Recursively finds the first slot, from index on, that has a bitmap but no id, and queues its
     * upload with request id index + 1, returning false. It returns true once it passes slot 2 or
     * reaches an empty slot. Example with two photos: uploadPhoto(0) queues request 1; its
     * callback calls uploadPhoto(1), which queues request 2; the next callback calls
     * uploadPhoto(2), which hits the null slot and returns true.
     */
    private boolean uploadPhoto(int index) {
        boolean isform = true;
        if (index > 2)
            return isform;
        if (mBitmap[index] == null)
            return isform;
        if (mImgId[index].equals("")) {
            mUploadAdapter.addUploadTask(index + 1, "afterpic.jpg", mBitmap[index]);
            isform = false;
            return isform;
        } else {
            return uploadPhoto(index + 1);
        }
    }

    /**
     * Joins the non-empty ids in slot order with commas and drops the trailing comma, e.g. {"a",
     * "", "c"} gives "a,c"; with no ids it returns "".
     */
    private String getImgId() {
        String imgstring = "";
        for (int i = 0; i < mImgId.length; i++) {
            if (!mImgId[i].equals("")) {
                imgstring += mImgId[i];
                imgstring += ",";
            }
        }
        if (imgstring.equals("")) {
            return "";
        } else {
            return imgstring.substring(0, imgstring.length() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that TakePhotoUtils accepts are stored, and the image goes into the slot
        // last chosen through pickPic.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            mBitmap[mPicIndex] = mTakePhotoUtils.getBitmap(data);
            if (mPicIndex == 0) {
                iv_pic1.setImageBitmap(mBitmap[mPicIndex]);
                ViewUtil.visiable(iv_pic2);
            } else if (mPicIndex == 1) {
                iv_pic2.setImageBitmap(mBitmap[mPicIndex]);
                ViewUtil.visiable(iv_pic3);
            } else if (mPicIndex == 2) {
                iv_pic3.setImageBitmap(mBitmap[mPicIndex]);
            }
        }
    }

    private void startAftermarket() {
        // Parameters in order: the SUBID extra, the issue code, the trimmed description, the
        // cached user id, the login phone and the comma-joined image ids.
        mSubscribeAftermarketElement.setParams(mSubId, mAfterType, et_desc.getText().toString().trim(), CacheUtils.getUserId(), CacheUtils.getLoginInfo().getTel(), getImgId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeAftermarketElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                clearToast = false;
                ToastUtil.shwoBottomToast(SubscribeAftermarketActivity.this, R.string.aftermarket_success);
                // Result code 1 reports success to the caller before the screen closes.
                setResult(1);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // On error the activity stays open and the uploaded ids are kept for the next
                // submit.
                VolleyErrorHelper.handleError(error, SubscribeAftermarketActivity.this);
            }
        }));
    }

    private void checkButton() {
        // Any false flag disables submit and returns early; only when all flags are true is the
        // button enabled.
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
    }

    @Override
    public void onUploadFinished(int requestid, int resultcode, String resultmsg) {
        LogUtils.i("TAG", "onUploadFinished:" + requestid + "," + resultmsg);
        // A positive result code is a failure: the chain stops, the dialog closes and a toast
        // shows. Ids already stored stay, so the next submit resumes at the failed slot.
        if (resultcode > 0) {
            dissmissLoadingDialog();
            ToastUtil.shwoBottomToast(SubscribeAftermarketActivity.this, getString(R.string.error_failed));
        } else {
            // requestid is slot + 1, as set in uploadPhoto, and resultmsg carries the new image
            // id; continuing from requestid resumes at the next slot.
            mImgId[requestid - 1] = resultmsg;
            if (uploadPhoto(requestid)) {
                startAftermarket();
            }
        }
    }
}
