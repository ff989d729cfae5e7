/*
 * Shows a meeting's sign-in QR code together with the meeting time and the signed-in count,
 * requested with Volley on every resume using the "meet_id" intent extra. The response JSON is
 * parsed with Gson, and the QR bitmap is built on a worker thread and passed to the UI through
 * mHandler. A long press on the code saves a screenshot of the content container to the gallery,
 * and the record row opens the sign-in record screen for the same meeting. onDestroy recycles the
 * QR bitmap and deletes a written file that was never marked as saved.
 */
package com.evritor.community.meetingroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.MeetCodeBean;
import com.evritor.community.download.GetMeetSignQRCodeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ScreenUtils;
import com.evritor.community.utils.ShareUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.qrcode.EncodingHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.io.File;

/**
 * @Description 会议室二维码
 */

public class MeetSignInActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "MeetSignInActivity";

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.id_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.tv_total_sign_in)
    TextView mTvTotalPerson;    //　记录
    @BindView(R.id.iv_meet_sign_in)
    ImageView mQRCode;
    @BindView(R.id.ll_sign_in_record)
    LinearLayout mLlSingInRecord;
    @BindView(R.id.tv_during_time)
    TextView mTvDuringTime;

    /**
     * Written by the worker thread in getProjectPicture, shown on the main thread when message 1
     * arrives, and recycled in onDestroy.
     */
    private Bitmap mQrCode;

    private String mMeetId;
    private GetMeetSignQRCodeElement mSignQRCodeElement;

    /**
     * Captured on the first save attempt and reused for later attempts.
     */
    private Bitmap mScreenshot;

    /**
     * Once true, further long presses only show the success toast and write nothing.
     */
    private boolean isSaveToGallery = false;
    /**
     * The file from the first save; if that save is later retried, this file is added again
     * through saveFileToGallery.
     */
    private File mSaveFile;     //保存

    /**
     * Created as a field during construction; message 1 puts the QR bitmap into the ImageView once
     * the worker thread has built it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mQrCode != null) {
                        mQRCode.setImageBitmap(mQrCode);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_sign_in);
        ButterKnife.bind(this);

        mMeetId = getIntent().getStringExtra("meet_id");
        initTitleBar();
        initData();
        initEvent();
    }

    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(R.string.meet_sign_in);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mSignQRCodeElement = new GetMeetSignQRCodeElement();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so returning from the record screen refreshes the
        // time, the count and the QR code.
        getProjectPicture(mMeetId);
    }

    private void initEvent() {
        mQRCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A rapid repeat returns false, leaving the long press unconsumed.
                if (Utils.isFastDoubleClick()) {
                    return false;
                }
                saveToLocal();
                return true;
            }
        });
        mLlSingInRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(MeetSignInActivity.this, MeetSignInRecordActivity.class);
                    intent.putExtra("meet_id", mMeetId);
                    startActivity(intent);
                }
            }
        });
    }

    private void saveToLocal() {
        if (isSaveToGallery) {
            ToastUtil.shwoBottomToast(this, R.string.save_success);
            return;
        }
        // The screenshot is taken only when first needed and captures mUiContainer as it is drawn
        // at that moment.
        if (mScreenshot == null) {
            screenshot();
        }
        // The first attempt writes the bitmap and keeps the file; later attempts reuse that file
        // instead of writing it again.
        if (mSaveFile == null) {
            mSaveFile = ShareUtil.saveBitmapToGallery(this, mScreenshot);
        } else {
            if (!ShareUtil.saveFileToGallery(this, mSaveFile)) {
                ToastUtil.shwoBottomToast(this, R.string.save_fail);
                return;
            }
        }
        // A null file here means writing the bitmap failed.
        if (mSaveFile != null) {
            isSaveToGallery = true;
            ToastUtil.shwoBottomToast(this, R.string.save_success);
        } else {
            ToastUtil.shwoBottomToast(this, R.string.save_fail);
        }
    }

    private void screenshot() {
        mScreenshot = Utils.getBitmapByView(mUiContainer);
    }

    private void getProjectPicture(final String meetId) {
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        mSignQRCodeElement.setSubId(meetId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSignQRCodeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body shows the empty-code state instead of being parsed.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    final MeetCodeBean meetCodeBean = gson.fromJson(response, new TypeToken<MeetCodeBean>() {
                    }.getType());
                    LogUtils.i(TAG, "" + meetCodeBean);
                    mTvDuringTime.setText(meetCodeBean.getMeetingTime());
                    mTvTotalPerson.setText(String.valueOf(meetCodeBean.getSignedNum()));
                    // QR encoding runs off the main thread; the thread only sets mQrCode and posts
                    // message 1, leaving the view update to mHandler.
                    new Thread() {
                        @Override
                        public void run() {

                            String content = HtmlUtils.getQrData(meetCodeBean.getQrUrl(), meetId);
                            // The size is 180 dp converted to pixels, so a screen density of 3.0
                            // gives 540.
                            mQrCode = EncodingHandler.createQRCode(content, (int) (180 * ScreenUtils.getScreenDensity(MeetSignInActivity.this)));
                            mHandler.sendEmptyMessage(1);
                        }
                    }.start();
                    // The status view is hidden once the text is set, before the QR bitmap
                    // arrives.
                    mLoadingStatus.setVisibility(View.GONE);
                } else {
                    mLoadingStatus.loadEmptyMeetCode();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error the status view stays visible and shows the failure state.
                mLoadingStatus.loadDataFail();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        if (mQrCode != null) {
            mQrCode.recycle();
        }
        // A file that was written but never confirmed as saved is deleted.
        if (mSaveFile != null && !isSaveToGallery) {
            mSaveFile.delete();
        }
        super.onDestroy();
    }
}
