/*
 * Shows one property notice fetched by id. onCreate reads the id from the launching intent and
 * stores it with the cached token in a request element. getNoticeDetail then queues a Gson-parsed
 * request on the application queue while the load-state view shows progress. On success it fills
 * the title, time and payment rows and turns any comma-separated image list into HTML for the
 * WebView, whose client rescales the images once the page finishes. On failure the load-state view
 * shows its failure state, and tapping it retries.
 */
package com.evritor.community.notice;

import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetPropertyNotice;
import com.evritor.community.download.PropertyNoticeDetailElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.ta.utdid2.android.utils.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PropertyNoticeDetailsActivity extends BaseSwipBackAppCompatActivity {

    private TextView tv_title;
    private TextView tv_time;
    private ImageView iv_pic;
    public WebView noticeWebView;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    /**
     * Request parameters reused by every fetch, including retries, and also passed to
     * cancelPendingRequests in onDestroy.
     */
    private PropertyNoticeDetailElement mNoticeDetailsElement;

    private String detailId;
    private LevelListDrawable mDrawable = new LevelListDrawable();
    /**
     * Last parsed response; set only in the success callback and cleared in onDestroy.
     */
    private RetPropertyNotice.PropertyNoticeInfo mNoticeInfo;
    private TextView tv_payment_type;
    private TextView tv_payment_cost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_notice_details);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.back_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        ButterKnife.bind(this);
        mNoticeDetailsElement = new PropertyNoticeDetailElement();
        // Token and id are set once here, so each reload sends the same parameters.
        mNoticeDetailsElement.setFixedParams(CacheUtils.getToken());

        detailId = getIntent().getStringExtra("key_id_property_notice_detail");
        mNoticeDetailsElement.setParamsId(detailId);

        initTitleBar();
        // Must run before getNoticeDetail, because the success callback writes to the views that
        // init looks up.
        init();
        getNoticeDetail();
    }

    private void initTitleBar() {
        // A local that shadows the field; it holds the title-bar view, while the field holds the
        // notice title set in init.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(this.getResources().getString(R.string.title_notice_details));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_notice_title);
        tv_time = (TextView) findViewById(R.id.tv_notice_time);
        tv_payment_type = (TextView) findViewById(R.id.tv_notice_notice_payment);
        tv_payment_cost = (TextView) findViewById(R.id.tv_notice_notice_payment_cost);
        iv_pic = (ImageView) findViewById(R.id.iv_notice_pic);
        noticeWebView = (WebView) findViewById(R.id.webView_notice);

    }


    @OnClick({R.id.layout_loading_status})
    public void reload() {
        // Skips a tap while a request is in flight, so repeated taps do not queue duplicate
        // requests.
        if (!mLoadStateView.isLoading()) {
            getNoticeDetail();
        }
    }

    private void getNoticeDetail() {
        mLoadStateView.loading();
        GsonRequest request = new GsonRequest<>(mNoticeDetailsElement, RetPropertyNotice.PropertyNoticeInfo.class, new Response.Listener<RetPropertyNotice.PropertyNoticeInfo>() {
            @Override
            public void onResponse(RetPropertyNotice.PropertyNoticeInfo noticeDetailsInfo) {
                mNoticeInfo = noticeDetailsInfo;

                StringBuilder sb = new StringBuilder();
                // The notice name is wrapped in corner brackets before the title, e.g. name "Fee"
                // and title "Water" give "【Fee】Water".
                sb.append("【").append(mNoticeInfo.getNoticeName()).append("】").append(mNoticeInfo.getTitle());

                tv_title.setText(sb.toString());
                tv_time.setText(mNoticeInfo.getCreateTime());

                // Notices of type "event" hide both payment rows; every other type shows them with
                // their labels.
                if (mNoticeInfo.getNoticeType().equals("event")) {
                    tv_payment_type.setVisibility(View.GONE);
                    tv_payment_cost.setVisibility(View.GONE);
                } else {
                    tv_payment_type.setVisibility(View.VISIBLE);
                    tv_payment_type.setText("缴费类型：" + mNoticeInfo.getPaymentName());
                    tv_payment_cost.setVisibility(View.VISIBLE);
                    // A null amount leaves the cost row showing only its label.
                    if (mNoticeInfo.getPaymentAmount() != null) {
                        tv_payment_cost.setText("缴费金额：￥" + mNoticeInfo.getPaymentAmount());
                    } else {
                        tv_payment_cost.setText("缴费金额：");
                    }
                }
                // A null or empty image string hides the picture view and never loads the WebView.
                if (TextUtils.isEmpty(mNoticeInfo.getImages())) {
                    ViewUtil.gone(iv_pic);
                } else {
                    loadImages(mNoticeInfo.getImages());
                }
                // The loading view is hidden only on success; on error it stays visible in its
                // failed state so it can be tapped to retry.
                ViewUtil.gone(mLoadStateView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, PropertyNoticeDetailsActivity.this);
                mLoadStateView.loadDataFail();
            }
        });
        // The request runs asynchronously; both listeners are called later, outside this method.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void loadImages(String images) {
        if (!StringUtils.isEmpty(images)) {
            // Each comma-separated entry becomes its own paragraph, e.g. "a.jpg,b.jpg" yields two
            // img tags in order.
            String[] imagesList = images.split(",");
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < imagesList.length; i++) {
                sb.append("<p><img src=");
                // htmlEncode escapes quotes and angle brackets, so a URL cannot end the src
                // attribute early.
                sb.append("\"" + TextUtils.htmlEncode(imagesList[i]) + "\"");
                sb.append("/></p> ");
            }

            Log.d("图片片段", sb.toString());
            getNewContent(sb.toString());
            WebSettings settings = noticeWebView.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局,这里是设置自适应屏幕,两者合用
            // Needed for the javascript: URL that imgReset runs after the page loads.
            settings.setJavaScriptEnabled(true);//启动js
            settings.setSupportZoom(true);

            // With a null base URL the page has no origin, so only absolute image URLs resolve.
            noticeWebView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8" ,null);
            noticeWebView.setWebViewClient(new MyWebViewClient());
        }
    }

    /**
     * Loads any clicked link inside the same WebView, and rescales the images each time a page
     * finishes loading.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells the WebView the link was handled, so it does not hand the URL
            // to another app.
            return true;
        }
    }

    private class NoticeWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private void imgReset() { //重新进行排版单独的图片Url
        // Caps each image at the view width and keeps its aspect ratio by setting height to auto.
        noticeWebView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  {"
                + "var img = objs[i];    "
                + "img.style.maxWidth = '100%';img.style.height='auto';" + "}" + "})()");
    }

    @Override
    protected void onDestroy() {
        mNoticeInfo = null;
        super.onDestroy();
        // Cancels the queued request tied to this element, so a late response is not applied after
        // the activity is gone.
        MyApplication.getInstance().cancelPendingRequests(mNoticeDetailsElement);
    }

    /**
     * Jsoup wraps the fragment in html and body elements, sets width 100% and height auto on each
     * img, and returns the serialized document.
     */
    private String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");

        }

        Log.d("VACK", doc.toString());

        return doc.toString();

    }
}
