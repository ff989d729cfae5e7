/*
 * Shows a bottom share board for a piece of content, then shares a web link or a WEIXIN
 * mini-program card through the Umeng social SDK and reports the share to a statistics endpoint
 * through Volley. The sharePost overloads wrap their arguments in a ShareBean and open a
 * ShareBoardDialog whose click callback carries that bean. A click routes TENCENT through OAuth
 * first (auth, then share on success) and every other platform straight to share. The bean is also
 * kept in the static mShareBean, which a background thread reads to build the statistics request.
 * Results come back through IShareListener and IUMAuthListener, which map SDK callbacks onto the
 * caller's ShareListener.
 */
package com.evritor.community.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.ShareStatisticsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

/**
 * Entry point for the share board and social share flows. Share state is kept in static fields, so
 * only one share is in flight at a time and the latest share wins.
 */
public class ShareAdapter {
    private final static String TAG = "ShareAdapter";

    /**
     * Replaced with a fresh element on every statistics record, so each request carries only the
     * latest parameters.
     */
    private static ShareStatisticsElement mShareStatisticsElement;
    /**
     * The bean of the share in flight, set by share() so the statistics thread reads this share's
     * ids; a shareImg bean has none, so no record is sent for it.
     */
    private static ShareBean mShareBean;


    final static SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.TENCENT
    };

    private BaseSwipBackAppCompatActivity activity;

    /**
     * Only resets the shared statistics element; all sharing goes through the static methods.
     */
    public ShareAdapter(BaseSwipBackAppCompatActivity activity) {
        this.activity = activity;
        initData();
    }

    private void initData() {
        mShareStatisticsElement = new ShareStatisticsElement();

    }

    /**
     * Builds and queues one statistics request from the static mShareBean, so it must not run
     * until mShareBean is set; the thread started in share() checks that, and that busId and
     * busType are non-empty, before calling it.
     */
    public static void addShareStatisticsRecord(SHARE_MEDIA share_media) {
        mShareStatisticsElement = new ShareStatisticsElement();

        // WEIXIN maps to "1" and WEIXIN_CIRCLE to "2"; any other platform, e.g. SINA, leaves the
        // target as an empty string and the record is still sent.
        String shareTarget = "";

        if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
            shareTarget = "1";
        }
        if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            shareTarget = "2";
        }

        mShareStatisticsElement.setParams(mShareBean.busId, mShareBean.title, mShareBean.busType, shareTarget);

        // The request is added to the application-wide Volley queue; the response is only logged
        // and errors are dropped, so a failed record never reaches the caller's ShareListener.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mShareStatisticsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("onResponse", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * Callbacks passed back to the caller; every shareMedia argument is the SHARE_MEDIA value's
     * toString(), and error is an empty string when the SDK gives no throwable.
     */
    public interface ShareListener {
        void onResult(String shareMedia);

        void onError(String shareMedia, String error);

        void onCancel(String shareMedia);

        void onAuthComplete(String shareMedia, int action);

        void onAuthError(String shareMedia, int action, String error);

        void onAuthCancel(String shareMedia, int action);
    }

    /**
     * Registers the WEIXIN app id and secret, the file provider authority, and a single QQ app id
     * and key with the SDK's PlatformConfig.
     */
    public static void initConfig() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.onecloudmall.wende.client.fileprovider");

        // QQ和QQ空间使用同一个appId和appKey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    //分享图片
    public static void shareImg(Activity activity, String title, String text, String imgUrl, String targetUrl, ShareListener listener) {
        // Passes empty busId and busType and leaves mShareBean untouched, so nothing is set for
        // statistics here.
        LogUtils.i(TAG, "share img, title:" + title + ", text:" + text + ", imgUrl:" + imgUrl + ", targetUrl:" + targetUrl);
        ShareBean shareBean = new ShareBean(activity, title, text, imgUrl, 0, targetUrl, "", "", "", listener);
        sharePost(activity, shareBean);
    }

    /**
     * A non-zero resid is used as the thumbnail only because imgUrl is null, which sends share()
     * to its resource branch.
     */
    public static void shareImg(Activity activity, String title, String text, int resid, String targetUrl, ShareListener listener) {
        LogUtils.i(TAG, "share img, title:" + title + ", text:" + text + ", imgUrl:" + resid + ", targetUrl:" + targetUrl);
        ShareBean shareBean = new ShareBean(activity, title, text, null, resid, targetUrl, "", "", "", listener);
        sharePost(activity, shareBean);
    }

    /**
     * Unlike shareImg, these overloads carry busId, busType and the mini-program path, and store
     * the bean in mShareBean before the board opens.
     */
    public static void shareImgNew(Activity activity, String title, String text, String imgUrl, String targetUrl,
                                   String busId, String busType, String path, ShareListener listener) {
        LogUtils.i(TAG, "share img, title:" + title + ", text:" + text + ", imgUrl:" + imgUrl + ", targetUrl:" + targetUrl);
        ShareBean shareBean = new ShareBean(activity, title, text, imgUrl, 0, targetUrl, busId, busType, path, listener);
        mShareBean = shareBean;
        sharePost(activity, shareBean);
    }

    public static void shareImgNew(Activity activity, String title, String text, int resid, String targetUrl,
                                   String busId, String busType, String path, ShareListener listener) {
        LogUtils.i(TAG, "share img, title:" + title + ", text:" + text + ", imgUrl:" + resid + ", targetUrl:" + targetUrl);
        ShareBean shareBean = new ShareBean(activity, title, text, null, resid, targetUrl, busId, busType, path, listener);
        mShareBean = shareBean;
        sharePost(activity, shareBean);
    }


    /**
     * Each call builds a new dialog; the bean travels inside the click listener, so a later call
     * does not change what an earlier open board shares.
     */
    public static void sharePost(Activity activity, ShareBean shareBean) {
        ShareBoardDialog dialog = new ShareBoardDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShareboardclickCallback(new IShareBoardlistener(shareBean));

        showShareBoardDialog(activity, dialog);
    }

    /**
     * The host activity must forward its onActivityResult here so the SDK can finish OAuth and
     * share flows that return through another app.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts OAuth for the platform; the share itself runs only from IUMAuthListener.onComplete,
     * and a null activity silently does nothing.
     */
    private static void auth(Activity activity, SHARE_MEDIA share_media, ShareBean shareBean) {
        if (activity != null) {
            UMShareAPI.get(activity).doOauthVerify(activity, share_media, new IUMAuthListener(shareBean, share_media));
        }
    }

    /**
     * Does nothing if either argument is null, so a click with no platform is ignored.
     */
    private static void share(SHARE_MEDIA share_media, ShareBean shareBean) {
        if (share_media != null && shareBean != null) {
            UMImage thumb;

            // A non-empty imgUrl wins; otherwise the resource id is used, which is 0 for the URL
            // overloads when imgUrl is null or empty.
            if (shareBean.imgUrl != null && !shareBean.imgUrl.equals("")) {
                thumb = new UMImage(shareBean.activity, shareBean.imgUrl);
            } else {
                thumb = new UMImage(shareBean.activity, shareBean.imgResid);
            }

            String title = shareBean.title;
            String text = shareBean.text;
            // SINA gets a single-space title and the bean's title as its text; TENCENT gets the
            // title and URL joined, e.g. title "T" and targetUrl "U" give text "T U", while its
            // title stays unchanged.
            if (share_media == SHARE_MEDIA.SINA) {
                title = " ";
                text = shareBean.title;
            } else if (share_media == SHARE_MEDIA.TENCENT) {
                text = shareBean.title;
                text = text + " ";
                text = text + shareBean.targetUrl;
            }
            // Set here as well because a share can arrive from auth, and the statistics thread
            // reads this static field rather than the local bean.
            mShareBean = shareBean;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mShareBean != null && !TextUtils.isEmpty(mShareBean.busId) && !TextUtils.isEmpty(mShareBean.busType))
                        addShareStatisticsRecord(share_media);
                }
            };

            // Runs on its own thread so building the statistics request does not wait in front of
            // the SDK share call.
            Thread payThread = new Thread(payRunnable);
            payThread.start();

            // WEIXIN becomes a mini-program card only when ConfigUtils allows it and the bean has
            // a path; with an empty path it falls back to the same web link as other platforms.
            if (share_media == SHARE_MEDIA.WEIXIN && ConfigUtils.isShareMiniProgram()) {
                if (TextUtils.isEmpty(shareBean.path)) {
                    UMWeb web = new UMWeb(shareBean.targetUrl);
                    web.setTitle(title);
                    web.setThumb(thumb);
                    web.setDescription(text);
                    new ShareAction(shareBean.activity).setPlatform(share_media)
                            .setCallback(new IShareListener(shareBean.listener))
                            .withMedia(web)
                            .share();
                } else {
                    UMMin umMin = new UMMin(shareBean.targetUrl); //此链接是跳转小程序之后的浏览器打开url
                    umMin.setThumb(thumb);  //小程序消息封面图片
                    umMin.setTitle(shareBean.title);  //小程序消息title
                    umMin.setDescription(shareBean.title); //小程序消息描述
                    // Appends busId as the id query parameter with the right separator: path
                    // "p/a?x=1" and busId "7" give "p/a?x=1&id=7", and path "p/a" gives
                    // "p/a?id=7".
                    if (shareBean.path.contains("?")) {
                        umMin.setPath(shareBean.path + "&id=" + shareBean.busId);
                    } else {
                        umMin.setPath(shareBean.path + "?id=" + shareBean.busId); //小程序页面路径
                    }
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID"); //原始id
                    new ShareAction(shareBean.activity).setPlatform(share_media)
                            .setCallback(new IShareListener(shareBean.listener))
                            .withMedia(umMin)
                            .share();
                }

            } else {
                // Every non-WEIXIN platform, and WEIXIN when mini-program sharing is off, shares a
                // web page built from targetUrl with the per-platform title and text chosen above.
                UMWeb web = new UMWeb(shareBean.targetUrl);
                web.setTitle(title);
                web.setThumb(thumb);
                web.setDescription(text);
                new ShareAction(shareBean.activity).setPlatform(share_media)
                        .setCallback(new IShareListener(shareBean.listener))
                        .withMedia(web)
                        .share();
            }
        }
    }

    /**
     * show() must come first, because the dialog's window layout parameters are applied when it is
     * shown and the width set afterwards overrides them.
     */
    private static void showShareBoardDialog(Activity activity, Dialog dialog) {
        dialog.show();

        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Stretches the board to the full display width, so it spans the screen at the bottom of
        // the window.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Holds everything one share needs, including the activity used to build SDK images and
     * ShareAction objects.
     */
    private static class ShareBean {
        public Activity activity;
        public String title;
        public String text;
        public String imgUrl;
        public int imgResid;
        public String targetUrl;

        //新分享依赖的字段
        public String busId;
        public String busType;
        public String path;

        public ShareListener listener;

        public ShareBean(Activity activity, String title, String text, String imgUrl, int imgResid, String targetUrl, String busId, String busType, String path, ShareListener listener) {
            this.activity = activity;
            this.title = title;
            this.text = text;
            this.imgUrl = imgUrl;
            this.imgResid = imgResid;
            this.targetUrl = targetUrl;

            this.busId = busId;
            this.busType = busType;
            this.path = path;
            this.listener = listener;
        }
    }

    /**
     * Keeps the platform chosen on the board so the share after authorization targets that
     * platform, not whatever value the SDK passes back.
     */
    private static class IUMAuthListener implements UMAuthListener {
        private ShareListener mListener;
        private SHARE_MEDIA mShareMedia;
        private ShareBean mShareBean;

        public IUMAuthListener(ShareBean shareBean, SHARE_MEDIA share_media) {
            mShareBean = shareBean;
            mListener = shareBean.listener;
            mShareMedia = share_media;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart:" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.e(TAG, "share_media:" + share_media + "Authorize succeed");
            // Shares before telling the listener, so onAuthComplete arrives after the share
            // request has been started.
            share(mShareMedia, mShareBean);
            if (mListener != null) {
                mListener.onAuthComplete(share_media.toString(), i);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.e(TAG, "share_media:" + share_media + "Authorize fail");
            if(mListener != null) {
                mListener.onAuthError(share_media.toString(), i, throwable == null ? "" : throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.e(TAG, "share_media:" + share_media + "Authorize cancel");
            if(mListener != null) {
                mListener.onAuthCancel(share_media.toString(), i);
            }
        }
    }

    /**
     * Forwards SDK share results to the caller's listener; a null listener means results are only
     * logged.
     */
    private static class IShareListener implements UMShareListener {
        private ShareListener mListener;

        public IShareListener(ShareListener listener) {
            mListener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart:" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.i(TAG, "share_media:" + share_media + "分享成功");
            Log.d(TAG, "share_media:" + share_media + "分享成功");
            if (mListener != null) {
                mListener.onResult(share_media.toString());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e(TAG, "share_media:" + share_media + "分享失败");
            Log.i(TAG, "share_media:" + share_media + "分享失败,error:" + throwable);
            if (mListener != null) {
                mListener.onError(share_media.toString(), throwable == null ? "" : throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.i(TAG, "share_media:" + share_media + "分享取消");
            Log.i(TAG, "share_media:" + share_media + "分享取消");
            if (mListener != null) {
                mListener.onCancel(share_media.toString());
            }
        }
    }

    private static class IShareBoardlistener implements ShareBoardlistener {
        private ShareBean mShareBean;

        public IShareBoardlistener(ShareBean shareBean) {
            mShareBean = shareBean;
        }

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform is ignored; TENCENT goes through auth first, and every other
            // platform is shared at once.
            if (share_media != null) {
                if (share_media == SHARE_MEDIA.TENCENT) {
                    ShareAdapter.auth(mShareBean.activity, share_media, mShareBean);
                } else {
                    ShareAdapter.share(share_media, mShareBean);
                }
            }
        }
    }
}
