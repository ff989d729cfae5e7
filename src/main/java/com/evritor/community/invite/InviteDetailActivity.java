/*
 * Shows one invitation's details, fetched by the id in the "SUBID" extra, draws its QR code, and
 * lets the user share or save a screenshot of the card. onCreate starts the download.
 * onDownloadFinished checks the result code and, on success, stores the detail info and calls
 * initData, which fills the views, sets the share button from the status and builds the QR bitmap
 * on a worker thread before handing it to mHandler. The share button opens ShareDialog, and its
 * callback onShareClick routes to SMS, WeChat or email image sharing, or to a gallery save. Those
 * paths share one lazily captured screenshot and one saved file; onDestroy recycles the bitmaps
 * and deletes the file unless it went to the gallery.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetInvitationDetails;
import com.evritor.community.dialog.ShareDialog;
import com.evritor.community.download.GetProjectPictureElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.InvitationDetailsElement;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.ScreenUtils;
import com.evritor.community.utils.ShareUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.utils.WXShareUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.qrcode.EncodingHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.io.File;

/**
 * Listens both for share-dialog choices and for download completion, so both results arrive as
 * callbacks on this instance.
 */
public class InviteDetailActivity extends BaseSwipBackAppCompatActivity implements
        ShareDialog.OnShareClickListener, HttpDownload.OnDownloadFinishedListener {
    private Button btn_back;
    private Button btn_save;
    private TextView mCode;
    private View mUiContainer;
    private LoadStateView mLoadingStatus;
    private RelativeLayout rtly_container;
    private LinearLayout ll_invite_person;

    private TextView mcontact;
    private ImageView mQRCode;
    /**
     * Written by the worker thread in initData, then read when message 1 reaches mHandler;
     * recycled in onDestroy.
     */
    private Bitmap mQrCode;
    private TextView mDefiniteTime;

    private View v_contact;
    private TextView tv_visit_time;
    private TextView tv_cause;
    private TextView tv_addr_company;
    private ShareDialog mShareDialog;
    private WXShareUtil mWxShareUtil;

    /**
     * Lazily captured image of rtly_container, reused by every image share and by the gallery
     * save, so all of them send the same picture.
     */
    private Bitmap mScreenshot;
    /**
     * Written from mScreenshot by the first share or save that needs a file; later calls reuse it
     * instead of writing again.
     */
    private File mSaveFile;

    private String SHARE_TITLE = Utils.getString(com.umeng.R.string.app_name) + Utils.getString(R.string.title_invite_detail);
    private String SHARE_DESC = Utils.getString(R.string.share_desc);


    private InvitationDetailsElement mInvitationDetailsElement;
    private GetProjectPictureElement getProjectPictureElement;
    private RetInvitationDetails.InvitationDetailsInfo mInvitationDetailsInfo;
    private HttpDownload mHttpDownload;
    private String mSubId;
    /**
     * False until the detail arrives; it then becomes true for any status except "0", and it gates
     * the share button.
     */
    private boolean mIsValid = false;

    /**
     * Set once the image reaches the gallery; repeat saves then only toast success, and onDestroy
     * keeps the file instead of deleting it.
     */
    private boolean isSaveToGallery = false;

    /**
     * Built with the no-arg constructor, so it dispatches on the looper of the thread that creates
     * the activity; message 1 means the QR bitmap is ready.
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
                default:
                    break;

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // client type 4 uses the ehouse layout
        switch (0) {
            // The switch value is the constant 0, so as written the default layout is the one set.
            case 4:
                setContentView(R.layout.activity_invite_detail_ehouse);
                break;
            default:
                setContentView(R.layout.activity_invite_detail);
                break;
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Invitation id used as the download parameter for the first load and for every retry.
        mSubId = getIntent().getStringExtra("SUBID");
        initTitleBar();
        initViews();
        mWxShareUtil = new WXShareUtil(this, "YOUR_WX_APP_ID", false);
        // The WeChat helper gets the launching intent here, and gets any newer one in onNewIntent.
        mWxShareUtil.setListener(getIntent());
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_save = (Button) findViewById(R.id.btn_change_project);

        tv_title.setText(getResources().getString(R.string.title_invite_detail));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        btn_save.setEnabled(true);

        // mIsValid is still false when this runs from onCreate, so the button starts invisible;
        // initData shows it once a valid invitation loads.
        if (mIsValid) {
            btn_save.setVisibility(View.VISIBLE);
        } else {
            btn_save.setVisibility(View.INVISIBLE);
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click, so an invalid invitation does not open the share dialog.
                if (mIsValid) {
                    showShare();

                }
            }
        });
    }

    private void initViews() {
        ll_invite_person = (LinearLayout) findViewById(R.id.ll_invite_person);
        mLoadingStatus = (LoadStateView) findViewById(R.id.layout_loading_status);
        mUiContainer = findViewById(R.id.id_container);
        rtly_container = (RelativeLayout) findViewById(R.id.id_container_d);

        mQRCode = (ImageView) findViewById(R.id.iv_invite_qrcode);
        mCode = (TextView) findViewById(R.id.tv_invite_code);
        mDefiniteTime = (TextView) findViewById(R.id.tv_invite_definite_time);
        mcontact = (TextView) findViewById(R.id.tv_invite_contact);
        tv_addr_company = (TextView) findViewById(R.id.tv_addr_company);
        v_contact = findViewById(R.id.id_contact);
        tv_visit_time = (TextView) findViewById(R.id.tv_invite_visit_time);
        tv_cause = (TextView) findViewById(R.id.tv_cause);

        //设置字体加粗
        TextPaint paint = tv_cause.getPaint();
        paint.setFakeBoldText(true);

        mShareDialog = new ShareDialog(this);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setOnShareClickListener(this);

        mHttpDownload = new HttpDownload(this);
        mInvitationDetailsElement = new InvitationDetailsElement();
        getProjectPictureElement = new GetProjectPictureElement();

        mLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the load-state view retries the request, but only while no load is
                // running, so repeated taps don't start duplicate downloads.
                if (!mLoadingStatus.isLoading()) {
                    mInvitationDetailsElement.setParams(mSubId);
                    mLoadingStatus.loading();
                    mHttpDownload.downloadTask(mInvitationDetailsElement);
                }
            }
        });

        // The content stays hidden until a successful response makes it visible in
        // onDownloadFinished.
        ViewUtil.gone(mUiContainer);
        mInvitationDetailsElement.setParams(mSubId);
        mLoadingStatus.loading();
        mHttpDownload.downloadTask(mInvitationDetailsElement);
    }

    private void initData() {
        // Any status other than "0" counts as valid; for example, "1" shows the code and the share
        // button.
        mIsValid = !mInvitationDetailsInfo.getStatus().equals("0");

        if (mIsValid) {
            btn_save.setVisibility(View.VISIBLE);
        } else {
            btn_save.setVisibility(View.INVISIBLE);
        }

        new Thread() {
            @Override
            public void run() {
                // The QR code is encoded off the UI thread, and the view is set through mHandler;
                // its side is 180 dp in pixels, for example 540 at density 3.
                mQrCode = EncodingHandler.createQRCode(mInvitationDetailsInfo.getQrCode(), (int) (180 * ScreenUtils.getScreenDensity(InviteDetailActivity.this)));
                mHandler.sendEmptyMessage(1);
            }
        }.start();

        mDefiniteTime.setText(Utils.getString(R.string.valid_until) + mInvitationDetailsInfo.getPeriod());
        // The contact line shows the logged-in user's name with the phone in parentheses, not data
        // from the invitation.
        mcontact.setText(CacheUtils.getLoginInfo().getUserName() + "(" + CacheUtils.getLoginInfo().getTel() + ")");
        if (mIsValid) {
            mCode.setText(mInvitationDetailsInfo.getQrNum());
        } else {
            // For an invalid invitation the code and expiry texts are replaced by status messages,
            // overwriting the period set above.
            mCode.setText(Utils.getString(R.string.invite_invalid));
            mDefiniteTime.setText(Utils.getString(R.string.stale_dated));
            mDefiniteTime.setTextColor(getResources().getColor(R.color.theme_white));
        }
        tv_addr_company.setText(mInvitationDetailsInfo.getEnterpriseName());
        v_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_visit_time.setText(mInvitationDetailsInfo.getSubTime());
        tv_cause.setText(mInvitationDetailsInfo.getDescription());
        // client type 4 shows the inviter only when requested
        switch (0) {
            // With the constant 0 only the default branch runs, so v_contact keeps the visibility
            // from its layout.
            case 4:
                v_contact.setVisibility("1".equals(mInvitationDetailsInfo.getIsShowInviter()) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    private void showShare() {
        mShareDialog.show();
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mShareDialog.getWindow().getAttributes();
        // The width is applied after show(), so the dialog spans the full display width.
        lp.width = display.getWidth(); //设置宽度
        mShareDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onShareClick(int posttion) {
        // Dismissed before dispatch for every position, including unknown ones, which do nothing
        // else.
        mShareDialog.dismiss();
        switch (posttion) {
            case 0://短信
                msgShare();
                break;
            case 1://微信
                WXShare();
                break;
            case 2://邮件
                emailShare();
                break;
            case 3://保存至本地
                saveToLocal();
                break;
            default:
                break;
        }
    }

    /**
     * Hides both title-bar buttons while drawing rtly_container into a bitmap so they stay out of
     * the image, then sets both visible again.
     */
    private void screenshot() {
        btn_back.setVisibility(View.INVISIBLE);
        btn_save.setVisibility(View.INVISIBLE);
        mScreenshot = Utils.getBitmapByView(rtly_container);
        btn_back.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The QR and screenshot bitmaps are recycled, and mSaveFile is deleted unless the user
        // kept it in the gallery.
        if (mQrCode != null) {
            mQrCode.recycle();
        }
        if (mScreenshot != null) {
            mScreenshot.recycle();
        }
        if ((mSaveFile != null) && (!isSaveToGallery)) {
            mSaveFile.delete();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and the WeChat helper is
        // handed it as well.
        setIntent(intent);
        mWxShareUtil.setListener(intent);
    }

    /**
     * Opens LookCommentPicActivity with the image path and index under its extra keys, and skips
     * the call when Utils reports a fast double click.
     */
    private void clickToEnlarge(String imagePath, int index) {

        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, LookCommentPicActivity.class);
            intent.putExtra("key_image_path_comment", imagePath);
            intent.putExtra("key_image_index_comment", index);
            startActivity(intent);
        }
    }

    /**
     * On the first save it captures the screenshot if needed and writes it with
     * saveBitmapToGallery; if an image share already wrote mSaveFile, that file is copied with
     * saveFileToGallery instead, and a false return toasts failure and returns.
     */
    private void saveToLocal() {
        if (isSaveToGallery) {
            ToastUtil.shwoBottomToast(InviteDetailActivity.this, R.string.save_success);
        } else {
            if (mScreenshot == null) {
                screenshot();
            }
            if (mSaveFile == null) {
                mSaveFile = ShareUtil.saveBitmapToGallery(InviteDetailActivity.this, mScreenshot);
            } else {
                if (!ShareUtil.saveFileToGallery(InviteDetailActivity.this, mSaveFile)) {
                    ToastUtil.shwoBottomToast(InviteDetailActivity.this, R.string.save_fail);
                    return;
                }
            }
            // A null file here means saveBitmapToGallery returned nothing, so the flag stays false
            // and a later tap tries again.
            if (mSaveFile != null) {
                isSaveToGallery = true;
                ToastUtil.shwoBottomToast(InviteDetailActivity.this, R.string.save_success);
            } else {
                ToastUtil.shwoBottomToast(InviteDetailActivity.this, R.string.save_fail);
            }
        }

    }

    private void shareMessage() {
        // The invite link is built from the invitation id and project id; the SMS body is title,
        // full-width colon, link, full-width comma, description, sent to the guest's phone.
        String url = HtmlUtils.getInviteUrl(mInvitationDetailsInfo.getId(), mInvitationDetailsInfo.getProjectId());
        String tel = mInvitationDetailsInfo.getGuestPhone();
        String text = SHARE_TITLE + "：" + url + "，" + SHARE_DESC;
        if (!ShareUtil.shareSMS(this, tel, text)) {
            ToastUtil.shwoBottomToast(this, R.string.no_sim);
        }
    }

    private void shareEmail() {
        String url = HtmlUtils.getInviteUrl(mInvitationDetailsInfo.getId(), mInvitationDetailsInfo.getProjectId());
        // The email body puts the link and the description on separate lines and passes the title
        // separately.
        String text = url + "\n" + SHARE_DESC;
        if (!ShareUtil.shareEmail(this, SHARE_TITLE, text)) {
            ToastUtil.shwoBottomToast(this, Utils.getString(R.string.share_email_fail));
        }
    }

    private void shareWX() {
        String url = HtmlUtils.getInviteUrl(mInvitationDetailsInfo.getId(), mInvitationDetailsInfo.getProjectId());
        // A false return is reported to the user as WeChat not being installed.
        if (!mWxShareUtil.shareWebpage(url, SHARE_TITLE, SHARE_DESC)) {
            ToastUtil.shwoBottomToast(this, R.string.uninstall_wechat);
        }
    }

    private void shareMessageWithImage() {
        if (mScreenshot == null) {
            screenshot();
        }
        if (mSaveFile == null) {
            // The file is written once with saveBitmapToLocal; if it can't be written nothing is
            // sent and no toast appears.
            mSaveFile = ShareUtil.saveBitmapToLocal(mScreenshot);
        }
        // A false return from shareMMS toasts that SMS can't be used.
        if ((mSaveFile != null) && (!ShareUtil.shareMMS(InviteDetailActivity.this, mInvitationDetailsInfo.getGuestPhone(), SHARE_TITLE, SHARE_DESC, Uri.fromFile(mSaveFile)))) {
            ToastUtil.shwoBottomToast(InviteDetailActivity.this, R.string.can_not_use_sms);
        }
    }

    private void shareEmailWithImage() {
        if (mScreenshot == null) {
            screenshot();
        }
        if (mSaveFile == null) {
            mSaveFile = ShareUtil.saveBitmapToLocal(mScreenshot);
        }
        // Same file reuse as the MMS path; only a false shareEmail return with an existing file
        // shows the failure toast.
        if ((mSaveFile != null) && (!ShareUtil.shareEmail(InviteDetailActivity.this, SHARE_TITLE, SHARE_DESC, Uri.fromFile(mSaveFile)))) {
            ToastUtil.shwoBottomToast(InviteDetailActivity.this, R.string.share_email_fail);
        }
    }

    private void shareWXWithImage() {
        if (mScreenshot == null) {
            screenshot();
        }
        // WeChat takes the bitmap directly, so this path never writes mSaveFile.
        if (!mWxShareUtil.shareImage(mScreenshot, SHARE_TITLE)) {
            ToastUtil.shwoBottomToast(InviteDetailActivity.this, R.string.uninstall_wechat);
        }
    }

    /**
     * msgShare, emailShare and WXShare each call the image variant, so the menu sends the
     * screenshot rather than a text link.
     */
    private void msgShare() {
        shareMessageWithImage();
    }

    private void emailShare() {
        shareEmailWithImage();
    }

    private void WXShare() {
        shareWXWithImage();
    }

    @Override
    public void onDownloadFinished(String action, int retCode, String retMessage) {
        Log.d("Download", "finished:" + action + "," + retCode + "," + retMessage);
        // Results for any other action are ignored.
        if (mInvitationDetailsElement.getAction().equals(action)) {
            // A nonzero retCode shows the retry state without reading the response.
            if (retCode != 0) {
                mLoadingStatus.loadDataFail();
            } else {
                RetInvitationDetails ret = mInvitationDetailsElement.getRet();
                // Only code "000" with non-null info reveals the content and runs initData;
                // "10000" toasts the timeout and calls Utils.loginTimeout, and any other code
                // shows the retry state.
                if (ret.getCode().equals("000")) {
                    mInvitationDetailsInfo = ret.getInfo();
                    if (mInvitationDetailsInfo != null) {
                        ViewUtil.gone(mLoadingStatus);
                        ViewUtil.visiable(mUiContainer);
                        initData();
                    } else {
                        mLoadingStatus.loadDataFail();
                    }
                } else if (ret.getCode().equals("10000")) {
                    //重新登录
                    ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
                    Utils.loginTimeout(this);
                } else {
                    mLoadingStatus.loadDataFail();
                }
            }
        }
    }

}
