/*
 * Shows one notice. onCreate puts the token and the notice id from the launching intent on the
 * request element, then getNoticeDetail queues a Volley GsonRequest on the application-wide queue.
 * On success the header views are filled and the image is either loaded with Glide or hidden. Any
 * HTML body is rendered in the WebView, whose client rescales images once each page finishes, and
 * then the load-state view gives way to the scroll view. On failure the load-state view shows its
 * failed state, and tapping it retries while no load is running; onDestroy cancels pending
 * requests with the same element.
 */
package com.evritor.community.notice;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.evritor.community.data.RetNoticeDetails;
import com.evritor.community.download.NoticeDetailsElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * 公告详情界面
 */
public class NoticeDetailsActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_sview_activity_notice_detail)
    ScrollView mScrollView;
    public WebView noticeWebView;
    private NoticeDetailsElement mNoticeDetailsElement;
    private TextView tv_title, tv_company, tv_reader, tv_time, tv_content, tv_degree;
    private ImageView iv_pic;

    /**
     * Level 1 of this drawable is filled by the handler below with a received bitmap; each handled
     * message adds one more level-1 entry to it.
     */
    private LevelListDrawable mDrawable = new LevelListDrawable();

    private String detailId;
    private RetNoticeDetails.NoticeDetailsInfo mNoticeInfo;

    /**
     * Created with no explicit looper, so it handles messages on the thread that builds the
     * activity, which is where the text view is touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For this message obj must be a Bitmap; setting tv_content's own text again makes
                // it re-measure and redraw against the updated drawable.
                case 1030:
                    Bitmap bitmap = (Bitmap) msg.obj;

                    BitmapDrawable bd = new BitmapDrawable(null, bitmap);
                    mDrawable.addLevel(1, 1, bd);
                    // Bounds equal the bitmap's pixel size, e.g. a 640x480 bitmap gives (0, 0,
                    // 640, 480).
                    mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);
                    CharSequence t = tv_content.getText();
                    tv_content.setText(t);
                    tv_content.invalidate();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.back_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        mNoticeDetailsElement = new NoticeDetailsElement();
        // Token and id must be on the element before getNoticeDetail builds the request from it,
        // and init must run first because the response callback writes to the views it looks up.
        mNoticeDetailsElement.setFixedParams(CacheUtils.getToken());
        // The extra key matches the one NoticeListFragment.viewNoticeDetail writes; a missing
        // extra yields null.
        detailId = getIntent().getStringExtra("key_id_notice_detail");
        mNoticeDetailsElement.setParams(detailId);
        initTitleBar();
        init();
        getNoticeDetail();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // This local shadows the field of the same name and holds the title bar's text, not the
        // notice title set later.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_notice_details));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 进行控件的初始化操作
     */
    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_notice_title);
        tv_time = (TextView) findViewById(R.id.tv_notice_time);
        tv_company = (TextView) findViewById(R.id.tv_notice_company);
        iv_pic = (ImageView) findViewById(R.id.iv_notice_pic);
        tv_content = (TextView) findViewById(R.id.tv_notice_content);
        tv_degree = (TextView) findViewById(R.id.tv_notice_degree);
        tv_reader = (TextView) findViewById(R.id.tv_notice_reader);
        noticeWebView = (WebView) findViewById(R.id.webView_notice);
    }

    /**
     * Clicks on the load-state view are ignored while it is loading, so a retry cannot queue a
     * second request.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            getNoticeDetail();
        }
    }

    /**
     * 执行获取公告数据详情
     */
    private void getNoticeDetail() {
        // The same element object supplies the request parameters and is later the key passed to
        // cancelPendingRequests in onDestroy.
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetNoticeDetails.NoticeDetailsInfo>(
                mNoticeDetailsElement, RetNoticeDetails.NoticeDetailsInfo.class,
                new Response.Listener<RetNoticeDetails.NoticeDetailsInfo>() {
                    @Override
                    public void onResponse(RetNoticeDetails.NoticeDetailsInfo response) {
                        mNoticeInfo = response;

                        StringBuilder builder = new StringBuilder();
                        // An announcement name "通知" with title "停水" shows as "【通知】停水".
                        builder.append("【").append(mNoticeInfo.getAnnouncementName()).append("】").append(mNoticeInfo.getTitle());
                        tv_title.setText(builder.toString());
                        tv_time.setText(Utils.formatTime(mNoticeInfo.getCreateTime()));
                        tv_company.setText(mNoticeInfo.getPublisher());
                        tv_reader.setText("浏览： " + mNoticeInfo.getViewNum());

                        // A null or empty image URL hides the picture; otherwise Glide shows a
                        // placeholder until the fitted image fades in, caching the transformed
                        // result on disk.
                        if (TextUtils.isEmpty(mNoticeInfo.getImages())) {
                            ViewUtil.gone(iv_pic);
                        } else {
                            Glide.with(NoticeDetailsActivity.this).load(mNoticeInfo.getImages())
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .crossFade()
                                    .fitCenter()
                                    .placeholder(R.drawable.tips_defalut)
                                    .into(iv_pic);
                        }
                        // With no body text the WebView is left without content.
                        if (mNoticeInfo.getText() != null
                                && !TextUtils.isEmpty(mNoticeInfo.getText())) {
                            loadContent(mNoticeInfo.getText());
                        }
                        tv_degree.setVisibility(View.GONE);
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mScrollView);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No toast is shown; the failed state makes the load-state view the tap target for
                // reload.
                VolleyErrorHelper.handleErrorWithoutToast(error, NoticeDetailsActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    private void loadContent(String content){
        WebSettings webSettings = noticeWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on for the javascript: URL that imgReset loads to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);    //支持放大缩小
        // With a null base URL, the string is rendered as UTF-8 HTML.
        noticeWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        noticeWebView.setWebViewClient(new MyWebViewClient());


    }

    /**
     * Each finished page gets the image-rescaling script, and links open inside this same WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();//重置webview中img标签的图片大小
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this view.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Caps every img at 100% of the page width with automatic height, so wide images shrink to fit
     * while keeping their aspect ratio.
     */
    private void imgReset(){
        noticeWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                " img.style.maxWidth = '100%';img.style.height='auto';" +
                "}" +
                "})()");
    }


    @Override
    protected void onDestroy() {
        mNoticeInfo = null;
        super.onDestroy();
        // Cancellation uses the request element from onCreate as its key.
        MyApplication.getInstance().cancelPendingRequests(mNoticeDetailsElement);
    }
}
