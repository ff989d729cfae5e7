/*
 * Lets the user reserve a flat room by paying its deposit, given a room id and optionally its name
 * and deposit through the launching intent. When the name and deposit are not in the intent, a
 * request fetches them while a loading view covers the form. The user supplies a phone number
 * (prefilled from the login info) and an identity photo taken or picked through an action sheet,
 * and the commit button is enabled only when both are valid. A commit first uploads the photo,
 * then posts the reservation with the returned image URL, then starts an Alipay payment with the
 * pay id from that reservation. The payment result decides which screen opens next.
 */
package com.evritor.community.most.flat;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFlatDeposit;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.FlatDepositElement;
import com.evritor.community.download.FlatReserveElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

public class FlatDepositActivity extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener, AlipayUtils.OnAlipayListener, UploadAdapter.UploadFinishedListener {
    /**
     * True when the caller passed the room name and deposit as extras, so no fetch is needed;
     * false when only the room id is given.
     */
    private boolean mType = false;
    private LoadStateView mLoadStateView;
    private View mContentView;
    private TextView tv_room_name;
    private EditText et_phone;
    private TextView tv_deposit;
    private ImageView iv_identity;
    private Button btn_commit;
    private TakePhotoUtils mTakePhotoUtils;
    private ActionSheet mActionSheet;
    private Bitmap mBitmapIdentity;
    private String mFlatRoomId;
    private String mRoomName;
    private String mDeposit;
    private AlipayUtils mAlipayUtils;
    private String mPhone;
    private FlatDepositElement mFlatDepositElement;
    private FlatReserveElement mFlatReserveElement;
    private UploadAdapter mUploadAdapter;
    /**
     * URL of the uploaded identity image, set when an upload succeeds. It is reset to an empty
     * string whenever a new photo is chosen, which makes the next commit upload again instead of
     * reusing an old URL.
     */
    private String mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flat_deposit);
        // Every path reads the room id; the name and deposit extras are read only in the
        // pre-filled case.
        mType = this.getIntent().getBooleanExtra("key_flat_room_type", false);
        if (mType) {
            mFlatRoomId = this.getIntent().getStringExtra("key_flat_room_id");
            mRoomName = this.getIntent().getStringExtra("key_flat_room_name");
            mDeposit = this.getIntent().getStringExtra("key_flat_room_deposit");
        } else {
            mFlatRoomId = this.getIntent().getStringExtra("key_flat_room_id");
        }
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        Button btn_back = (Button) this.findViewById(R.id.btn_back);

        tv_title.setText("预订");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlatDepositActivity.this.finish();
            }
        });
    }

    private void initView() {
        mLoadStateView = (LoadStateView) this.findViewById(R.id.layout_loading_status);
        mContentView = this.findViewById(R.id.id_content);
        tv_room_name = (TextView) this.findViewById(R.id.tv_room_name);
        et_phone = (EditText) this.findViewById(R.id.et_phone);
        tv_deposit = (TextView) this.findViewById(R.id.tv_deposit);
        TextView tv_why_deposit = (TextView) this.findViewById(R.id.tv_why_deposit);
        iv_identity = (ImageView) this.findViewById(R.id.iv_upload_identity);
        btn_commit = (Button) this.findViewById(R.id.btn_commit);

        mTakePhotoUtils = new TakePhotoUtils(this);
        mActionSheet = new ActionSheet(this);
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        mUploadAdapter = new UploadAdapter(this, this);

        tv_why_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whyDeposit();
            }
        });
        iv_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionSheet.show();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        // Keeps mPhone and the commit button state in step with every edit, including the
        // programmatic prefill done in initData.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored, so a number typed with surrounding spaces still
                // passes the mobile-number check.
                mPhone = s.toString().trim();
                checkStatus();
            }
        });
    }

    private void initData() {
        mFlatDepositElement = new FlatDepositElement();
        // The deposit request gets only the token, while the reservation request also needs the
        // user id.
        mFlatDepositElement.setFixedParams(CacheUtils.getToken());
        mFlatReserveElement = new FlatReserveElement();
        mFlatReserveElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        // Calling setText fires the watcher above, so mPhone is filled and checkStatus runs before
        // the user types anything.
        et_phone.setText(CacheUtils.getLoginInfo().getTel());

        if (mType) {
            tv_room_name.setText(mRoomName);
            tv_deposit.setText(mDeposit + "元");

            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(mContentView);
        } else {
            // Shows the loading state and hides the form until getFlatDeposit succeeds; on failure
            // the form stays hidden.
            mLoadStateView.loading();
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(mContentView);

            getFlatDeposit();
        }
    }

    /**
     * 提交订金之前为什么要预付订金
     */
    private void whyDeposit() {
        Intent intent = new Intent(FlatDepositActivity.this, FlatWhyDepositActivity.class);
        FlatDepositActivity.this.startActivity(intent);
    }

    /**
     * 提交订金
     */
    private void commit() {
        // Without a photo nothing happens. The button is normally disabled in that state anyway.
        if (mBitmapIdentity != null) {
            // An empty or null URL means the current photo has not been uploaded yet. After a
            // successful upload, a retried commit (for example after a failed payment) goes
            // straight to the reservation.
            if (mImage == null || mImage.equals("")) {
                showLoadingDialog();
                // Task id 1 is the id that onUploadFinished checks for. The loading dialog stays
                // up until the upload or the reservation ends.
                mUploadAdapter.addUploadTask(1, "identity.jpg", mBitmapIdentity);
            } else {
                reserveFlat();
            }
        }
    }

    private void getFlatDeposit() {
        mFlatDepositElement.setParams(mFlatRoomId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mFlatDepositElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mFlatDepositElement.parseResponseData(response);

                // The room name and deposit from the response overwrite the fields, because they
                // are later sent with the reservation and the payment.
                RetFlatDeposit retFlatDeposit = mFlatDepositElement.getRet();
                mRoomName = retFlatDeposit.getRoomName();
                mDeposit = retFlatDeposit.getDeposit();
                tv_room_name.setText(mRoomName);
                tv_deposit.setText(mDeposit + "元");

                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mContentView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Switches the load state view to its failure display, leaving the form hidden.
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that TakePhotoUtils recognises as photo results are handled here; other
        // request codes pass through untouched.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            mBitmapIdentity = mTakePhotoUtils.getBitmap(data);
            iv_identity.setImageBitmap(mBitmapIdentity);
            // A new photo invalidates any earlier upload URL.
            mImage = "";
            checkStatus();
        }
    }

    @Override
    public void onItemSelected(int index) {
        // Index 0 is the first action sheet item (camera) and index 1 the second (album), matching
        // the order they were added in initView.
        if (index == 0) {
            mTakePhotoUtils.takePhoto(640, 640);
        } else if (index == 1) {
            mTakePhotoUtils.selectPhoto(640, 640);
        }
    }

    @Override
    public void onCheckFinished(boolean isExist) {

    }


    /**
     * Enables the button only when all three hold: the phone is non-empty, it passes
     * Utils.isMobileNO, and a photo is present. For example, "138" with a photo still disables it,
     * because it fails the mobile check.
     */
    private void checkStatus() {
        if (mPhone == null || mPhone.equals("")) {
            btn_commit.setEnabled(false);
        } else {
            if (!Utils.isMobileNO(mPhone)) {
                btn_commit.setEnabled(false);
            } else {
                if (mBitmapIdentity == null) {
                    btn_commit.setEnabled(false);
                } else {
                    btn_commit.setEnabled(true);
                }
            }
        }
    }

    private void reserveFlat() {
        // Sends the room name, phone, deposit and uploaded image URL, so mImage must already hold
        // the upload result.
        mFlatReserveElement.setParams(mRoomName, mPhone, mDeposit, mImage, "2");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mFlatReserveElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The loading dialog opened in commit is dismissed here, before the payment UI
                // takes over.
                mFlatReserveElement.parseResponseData(response);
                dissmissLoadingDialog();

                // The deposit goes through Utils.formatPrice with argument 2 before it is passed
                // on, and the pay id comes from the reservation response that was just parsed.
                mAlipayUtils.pay(mRoomName, mRoomName, Utils.formatPrice(mDeposit, 2), mFlatReserveElement.getRet().getPayId());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // Server status errors show their own description as a toast; any other Volley
                // error goes to the shared error handler.
                if (error instanceof UnkonwStatusException) {
                    UnkonwStatusException statusErro = (UnkonwStatusException) error;
                    ToastUtil.shwoBottomToast(FlatDepositActivity.this, statusErro.getDescribe());
                } else {
                    VolleyErrorHelper.handleError(error, FlatDepositActivity.this);
                }
            }
        }));
    }

    @Override
    public void onPayFinished(int resultCode, String msg) {
        // Code 0 opens the success screen. Code 2 opens the subscription details for the subscribe
        // id returned by the reservation. Both close this screen, while any other code keeps it
        // open so the user can commit again.
        if (resultCode == 0) {
            Intent intent = new Intent(FlatDepositActivity.this, FlatDepositSucceedActivity.class);
            FlatDepositActivity.this.startActivity(intent);
            finish();
        } else if (resultCode == 2) {
            Intent intent = new Intent(FlatDepositActivity.this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail",mFlatReserveElement.getRet().getSubscribeId());
            FlatDepositActivity.this.startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the upload adapter created in initView.
        mUploadAdapter.destroy();
    }

    @Override
    public void onUploadFinished(int id, int ret, String url) {
        // Only the identity upload (task id 1) is handled. A positive ret is treated as failure
        // and shows a toast. Otherwise the URL is stored and the reservation continues the commit
        // chain.
        if (id == 1) {
            if (ret > 0) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
            } else {
                mImage = url;
                reserveFlat();
            }
        }
    }
}
