/*
 * Shows a table's details. It builds a fading-action-bar layout holding a load-state view,
 * scrolling content and a footer, then fetches the details by table id through Volley and fills
 * the slider, texts and phone button once info arrives. The table id, area, tenancy and begin time
 * from the Intent are forwarded unchanged to the booking screen, and a RESULT_OK from it makes
 * this screen return RESULT_OK and finish. A WebView loads a detail page built from the table id,
 * and the table's coordinates go to a reverse geocoder. The slider's auto cycle follows the
 * lifecycle, and the EventBus registration from onCreate is undone in onDestroy.
 */
package com.evritor.community.ework.ordertable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework.Util;
import com.evritor.community.ework.data.RetTableDetails;
import com.evritor.community.ework.download.TableDetailsElement;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.fadingactionbar.extras.FadingActionBarHelper;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderTableDetailsActivity extends BaseSwipBackAppCompatActivity implements
        OnGetGeoCoderResultListener {

    @BindView(R.id.rl_container_webview_house)
    WebView pWebView;

    private ActionBar actionBar;

    private TableDetailsElement mTableDetailsElement;

    private String mTableId;
    private String mArea;
    private String mTenancy;
    private String mBeginTime;

    /**
     * Null until a response carries info; set in getTableDetails and read by fillView and the call
     * button.
     */
    private RetTableDetails.TableDetailsInfo mTableDetailsInfo;
    private FadingActionBarHelper helper;
    private FrameLayout rootView;
    private LoadStateView loadStateView;
    private View scrollView;
    private View footView;
    private SliderLayout sliderLayout;
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    private TextView tv_monthly_price;
    private TextView tv_daily_price;
    private TextView tv_area;
    private TextView tagGroupFoodDesc;
    private TextView tv_desc;
    private Button btnAddToTrolley;
    private Button btnBuy;
    private RelativeLayout rlFoodMoreDetail;
    private TextView tv_layout_detail;
    private TextView tv_layout_detail_content;
    /**
     * Created in initView; its results come back through this class's OnGetGeoCoderResultListener
     * methods.
     */
    private GeoCoder mSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // Must run before setContentView, which takes rootView, and before ButterKnife.bind and
        // initView, which find views inside the inflated header, content and footer.
        initContentView();
        setContentView(rootView);
        ButterKnife.bind(this);
        // 设置底部导航栏颜色
        ImmersionBar.with(this).navigationBarColor(R.color.back_white).navigationBarDarkIcon(true).init();
        helper.initActionBar(this);
        EventBus.getDefault().register(this);
        mTableId = getIntent().getStringExtra("key_order_table_id");
        mArea = getIntent().getStringExtra("key_order_choose_area");
        mTenancy = getIntent().getStringExtra("key_order_choose_tenancy");
        mBeginTime = getIntent().getStringExtra("key_order_choose_begin_time");
        // initView must come before initEvent, which attaches listeners to the footer buttons it
        // finds, and before initData, whose response fills those views.
        initView();
        initEvent();
        initData();
        loadWeb();
    }

    private void initContentView() {
        helper = new FadingActionBarHelper()
                .actionBarBackground(R.drawable.bg_customer_action_bar)
                .headerLayout(R.layout.layout_order_table_details_header)
                .contentLayout(R.layout.layout_order_table_details_content)
                .parallax(false);
        rootView = new FrameLayout(this);
        LinearLayout container = new LinearLayout(this);
        ImageView ivBackground = new ImageView(this);
        ivBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT; the background image sits under the vertical container inside the
        // FrameLayout.
        rootView.addView(ivBackground, new FrameLayout.LayoutParams(-1, -1));
        rootView.addView(container, new FrameLayout.LayoutParams(-1, -1));
        rootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        container.setOrientation(LinearLayout.VERTICAL);

        loadStateView = new LoadStateView(this);
        container.addView(loadStateView, new LinearLayout.LayoutParams(-1, -1));

        scrollView = helper.createView(this);
        container.addView(scrollView, new LinearLayout.LayoutParams(-1, -1, 1));

        footView = LayoutInflater.from(this).inflate(R.layout.layout_order_table_details_footer, null);
        container.addView(footView);
    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_order_table_details_action_bar);
    }

    /**
     * Only btn_back is handled, by finishing the screen; other ids are ignored.
     */
    public void onClickActionBar(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        mTableDetailsElement = new TableDetailsElement();
        // The content and footer stay hidden until details arrive, so at first the load-state view
        // alone fills the column and shows its loading state.
        ViewUtil.gone(scrollView);
        ViewUtil.gone(footView);
        ViewUtil.visiable(loadStateView);
        loadStateView.loading();
        getTableDetails();
    }

    private void initView() {
        sliderLayout = (SliderLayout) rootView.findViewById(R.id.slider_activity_food_detail);
        tv_monthly_price = (TextView) rootView.findViewById(R.id.tv_monthly_price);
        tv_daily_price = (TextView) rootView.findViewById(R.id.tv_daily_price);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        tagGroupFoodDesc = (TextView) rootView.findViewById(R.id.tag_group_food_desc);
        tv_desc = (TextView) rootView.findViewById(R.id.tv_desc);
        btnAddToTrolley = (Button) footView.findViewById(R.id.btn_add_to_shopping_trolley);
        btnBuy = (Button) footView.findViewById(R.id.btn_buy);
        tv_layout_detail = (TextView) rootView.findViewById(R.id.layout_detail);
        tv_layout_detail_content = (TextView) rootView.findViewById(R.id.layout_detail_content);
        // 百度地图
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

    }

    private void initEvent() {
        loadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a running load are ignored, so an empty or failed state can be
                // retried without stacking duplicate requests.
                if (!loadStateView.isLoading()) {
                    loadStateView.loading();
                    getTableDetails();
                }
            }
        });
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                // The index defaults to 0 when the slide's bundle lacks it; the index and paths go
                // to the picture viewer unchanged.
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(OrderTableDetailsActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };
        btnAddToTrolley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that follows the previous one too quickly.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String phoneNo = mTableDetailsInfo.getPhone();
                // A null or empty phone number skips dialing.
                if (null == phoneNo || phoneNo.equals("")) {
                    return;
                }
                Utils.callUp(OrderTableDetailsActivity.this, phoneNo);
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(OrderTableDetailsActivity.this, OrderTableBookActivity.class);
                intent.putExtra("key_order_table_id", mTableId);
                intent.putExtra("key_order_choose_area", mArea);
                intent.putExtra("key_order_choose_tenancy", mTenancy);
                intent.putExtra("key_order_choose_begin_time", mBeginTime);
                // Request code 7 is the one onActivityResult checks to pass the booking result
                // back.
                startActivityForResult(intent, 7);
            }
        });
    }

    private void loadWeb() {
        WebSettings webSettings = pWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A cached copy of the page is used when present; otherwise it loads from the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The page URL is derived from the table id by HtmlUtils.
        String murl = HtmlUtils.getFoodDetail(mTableId);
        pWebView.loadUrl(murl);
    }

    /**
     * EventBus 2 rejects registering a class with no public onEvent method; this one satisfies
     * that and does nothing with the event.
     */
    public void onEvent(HomeRefreshEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a layout in which the slider view was not found.
        if (sliderLayout != null) {
            sliderLayout.startAutoCycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for request code 7 or 8 is passed back and ends this screen; any other result
        // leaves it open.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            sliderLayout.removeAllSliders();
        }
        EventBus.getDefault().unregister(this);
    }

    private void getTableDetails() {
        // The same element is reused for the first load and every retry, with its parameters reset
        // from the table id each time.
        mTableDetailsElement.setParams(mTableId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mTableDetailsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mTableDetailsElement.parseResponseData(s);
                mTableDetailsInfo = mTableDetailsElement.getRet().getInfo();
                // A parsed response with no info shows the empty message and keeps the content
                // hidden; a Volley error shows the failure state instead, and both can be tapped
                // to retry.
                if (mTableDetailsInfo == null) {
                    loadStateView.loadEmpty(R.string.table_details_empty);
                } else {
                    ViewUtil.visiable(scrollView);
                    ViewUtil.visiable(footView);
                    ViewUtil.gone(loadStateView);
                    fillView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadStateView.loadDataFail();
            }
        }));
    }

    private void fillView() {
        //商铺标题照片
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        // The officeImages value is turned into a list by Util.getImageList, and
        // sliderClickListener opens the tapped picture.
        SliderLayoutUtils.initTableSliderLayout(sliderLayout, Util.getImageList(mTableDetailsInfo.getOfficeImages()), this, sliderClickListener);
        //商铺名称
        tv_monthly_price.setText(mTableDetailsInfo.getOfficeName());
        TextPaint paint = tv_monthly_price.getPaint();
        paint.setFakeBoldText(true);
        TextPaint paint_layout_detail = tv_layout_detail.getPaint();
        paint_layout_detail.setFakeBoldText(true);
        TextPaint paint_layout_detail_content = tv_layout_detail_content.getPaint();
        paint_layout_detail_content.setFakeBoldText(true);
        //商户日租
        tv_daily_price.setText(mTableDetailsInfo.getFeeDayUnit());
        //商户面积
        tv_area.setText(mTableDetailsInfo.getOfficeArea());
        //商户类型
        tagGroupFoodDesc.setText(mTableDetailsInfo.getOfficeType());
        //商户标签
        List<String> tagDesc = Util.getImageList(mTableDetailsInfo.getOfficeLabel2());
        if (null != tagDesc && tagDesc.size() > 0) {
        }
        tv_desc.setText(mTableDetailsInfo.getOfficeLabel2());
        //底栏电话
        btnAddToTrolley.setText(mTableDetailsInfo.getPhone());
        //地图
        try {
            // Both coordinates are parsed as floats; a null value or non-numeric text such as ""
            // throws and is caught below, so the texts above stay filled and no geocode search
            // starts.
            LatLng ptCenter = new LatLng(Float.valueOf(mTableDetailsInfo.getLatitude()), Float.valueOf(mTableDetailsInfo.getLongitude()));    // 反Geo搜索
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }
}
