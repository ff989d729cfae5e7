/*
 * Shows one group-buy product. It fetches the detail through Volley and fills in price, images,
 * specs, comments and paid items, then uses the server's begin, end and current millisecond
 * strings to pick a sale phase with a countdown. onCreate builds the views and getProductDetail
 * parses the reply; fillView draws the page and setGroupOnTask sets the footer buttons and
 * groupOnStatus. When a countdown ends, a phase flag is set and the detail is fetched again, and
 * that reload redraws only the phase. Joining opens a spec sheet, and a later operate event on
 * EventBus leads to the order screen or to a trolley request.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.data.OrderPayItemDetailModel;
import com.evritor.community.data.PayRequestCompanyModel;
import com.evritor.community.data.PayRequestProductModel;
import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.data.ProductModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.download.ChangeLoveStateElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.ProductDetailGroupOnElement;
import com.evritor.community.download.PushProductStatisticsElement;
import com.evritor.community.download.TrolleyAddElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.ScreenUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.fadingactionbar.extras.FadingActionBarHelper;
import com.evritor.community.views.glide.GlideCircleTransform;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.evritor.community.views.taggroup.TagGroup;
import com.evritor.upload.UploadAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the screen in a swipe-back activity. Most fields below are views found once in initView,
 * or selection state shared by the spec tags, the spec sheet and the order and trolley requests.
 */
public class GroupOnProductDetailActivity extends BaseSwipBackAppCompatActivity {
    private ActionBar actionBar;
    private TextView tvTrolleyNumber;
    private ImageView ivTrolley;
    private FadingActionBarHelper helper;
    private BottomSheetLayout bottomSheetLayout;
    private LoadStateView loadStateView;
    private View scrollView;
    private View footView;
    private SliderLayout sliderLayout;
    private TagGroup tagGroupFoodDesc;
    private LinearLayout llTaggroup;
    private TagGroup tagGroupFoodSpec;
    private TextView tvProductName;
    private TextView tvPrice;
    private TextView tvOriginalPrice;
    private TextView tvUnit;
    private TextView tvGroupOnNumber;
    private TextView tvGroupOnTime;
    private TextView tvSupplier;
    private ChangeLoveStateElement changeLoveStateElement;
    private GetShoppingCartNumElement shoppingCartNumElement;
    private ImageView ivLike;
    private TrolleyAddElement trolleyAddElement;
    private ProductDetailGroupOnElement productDetailElement;
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    private Gson mGson;
    /**
     * Set after the first successful detail reply. Until then the cart and like buttons in the
     * action bar do nothing, since liking reads productInfo from that reply.
     */
    private boolean loadSuccess = false;
    /**
     * Id given to the bottom sheet so that SelectSpecFragment can be shown into it by id on API 14
     * and above.
     */
    private final int BOTTOM_SHEET_LAYOUT_ID = 10001;
    private FrameLayout rootView;
    private RelativeLayout rlFoodMoreDetail;
    private TextView tvMoneyUnit;

    // 评论
    private LinearLayout llComment;
    private RatingBar ratingBarComment;
    private TextView tvCommentDate;
    private TextView tvCustomerNumber;
    private EmojiconTextView tvComment;
    private ImageView ivComment1;
    private ImageView ivComment2;
    private ImageView ivComment3;
    private TextView tvCommentNumber;
    private Button btnGroupOnNotBegin;
    private CountdownView mCountdownView;
    private Button btnMoreComment;
    private TextView tvDesc;
    private LinearLayout llDesc;
    private TextView tvPriceCommon;

    private Button btnGroupEnd;
    private Button btnJoinGroup;
    private Button btnGroupNumber;

    private ProductModel productInfo;
    private String productId;
    /**
     * actId and actType default to empty strings and are sent with every detail request, so a
     * missing intent extra still sends a non-null value.
     */
    private String actId = "";
    private String actType = "";
    private FoodCompanyModel companyModel;
    private List<ProductSpecificationModel> specificationModelList;
    private ProductSpecificationModel selectSpec;
    /**
     * Quantity carried into the spec sheet, the trolley request and the order screen's number
     * extra. It is reset to lowestNum whenever a spec is chosen, then replaced by the number in
     * the sheet's operate event.
     */
    private int buyNumber = 1;
    /**
     * Minimum quantity of the selected spec, or 1 when no spec exists. It is the quantity written
     * into the order's product line and passed to the detail web screen as a string.
     */
    private int lowestNum = 1;
    /**
     * Index into specificationModelList of the checked spec tag, kept in step with selectSpec.
     */
    private int selectSpecPosition = 0;
    /**
     * Set true by the join button before the spec sheet opens. After the sheet's operate event it
     * makes buyProduct run instead of addFoodToTrolley.
     */
    private boolean isBuyProduct = false;
    private ProductDetailModel productDetailModel;
    private ImageView headImage;
    private ViewGroup v_payitem;
    /**
     * Set when a countdown ends, just before the detail is fetched again. While either flag is
     * true, the reply skips fillView and only re-runs setGroupOnTask; the flag is then cleared.
     */
    private boolean changeGroupOnToStart = false;
    private boolean changeGroupOnToEnd = false;
    /**
     * Phase passed to the detail web screen: 0 not begun, 1 running, 2 ended, 3 running but full,
     * and 4 when the current time equals the begin or end time exactly.
     */
    private int groupOnStatus = 0;
    private ImageView ivGroupOnEnd;
    /**
     * Push message id from the intent, or empty. When non-empty it is reported once at start,
     * stored on the order line and passed on to the order screen.
     */
    private String pushMessageId;
    /**
     * Image URLs shown in the slider. changeSpec clears and refills the list, while fillView
     * appends to it.
     */
    private ArrayList<String> foodImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initContentView();
        setContentView(bottomSheetLayout);
        ImmersionBar.with(this).navigationBarColor(R.color.back_white).navigationBarDarkIcon(true).init();
        helper.initActionBar(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        getProductDetail();
        startPushProductStatistics(pushMessageId);
    }

    /**
     * Builds the view tree by hand. A FrameLayout holds a cropped background image and a vertical
     * column made of the load-state view, the fading-header scroll view and the footer. The scroll
     * view takes the remaining height through weight 1. It and the footer stay gone until the
     * first reply is drawn, so at start only the load-state view is seen. The whole frame is
     * wrapped in a BottomSheetLayout, which onCreate sets as the content view.
     */
    private void initContentView() {
        // The helper joins the header layout, which holds the slider, with the content layout;
        // parallax is turned off.
        helper = new FadingActionBarHelper()
                .actionBarBackground(R.drawable.bg_customer_action_bar)
                .headerLayout(R.layout.head_activity_group_on_product_details)
                .contentLayout(R.layout.activity_group_on_product_details)
                .parallax(false);
        rootView = new FrameLayout(this);
        LinearLayout container = new LinearLayout(this);
        ImageView ivBackground = new ImageView(this);
        ivBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rootView.addView(ivBackground, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);
        loadStateView = new LoadStateView(this);
        container.addView(loadStateView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView = helper.createView(this);
        container.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        footView = LayoutInflater.from(this).inflate(R.layout.foot_layout_activity_group_on_details, null);
        container.addView(footView);
        // Hidden here; getProductDetail makes both visible once fillView has run.
        ViewUtil.gone(scrollView);
        ViewUtil.gone(footView);

        bottomSheetLayout = new BottomSheetLayout(this);
        // -1 is MATCH_PARENT for both width and height.
        bottomSheetLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        bottomSheetLayout.setId(BOTTOM_SHEET_LAYOUT_ID);
        bottomSheetLayout.addView(rootView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Replaces the title with a custom view and keeps the trolley badge and cart button from it.
     * onResume and onEvent later update the badge text.
     */
    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar_activity_food_details);
        tvTrolleyNumber = (TextView) actionBar.getCustomView().findViewById(R.id.tv_number_trolley);
        ivTrolley = (ImageView) actionBar.getCustomView().findViewById(R.id.btn_shopping);
    }

    /**
     * Dispatches clicks by view id. Back finishes at once. The cart screen is opened for a result,
     * so onActivityResult can close this screen when that screen reports a completed payment.
     * Liking waits for loadSuccess.
     */
    public void onClickActionBar(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_shopping:
                if (loadSuccess && !Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, ShoppingTrolleyActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.btn_love:
                if (loadSuccess) {
                    setProductLoveState();
                }
                break;
        }
    }

    /**
     * Reads the intent extras. The product id comes from a serialized CompanyProductModel and
     * stays null if that extra is absent. The push id becomes empty when missing, so later isEmpty
     * checks work. The method then creates the reusable request elements and starts the web view
     * load.
     */
    private void initData() {
        if (getIntent().hasExtra("key_food_detail")) {
            CompanyProductModel productModel = (CompanyProductModel) getIntent().getSerializableExtra("key_food_detail");
            this.productId = productModel.getId();
        }
        if (getIntent().hasExtra("key_product_act_id")) {
            actId = getIntent().getStringExtra("key_product_act_id");
        }
        if (getIntent().hasExtra("key_product_act_type")) {
            actType = getIntent().getStringExtra("key_product_act_type");
        }
        if (getIntent().hasExtra("key_push_product_message_id")) {
            pushMessageId = getIntent().getStringExtra("key_push_product_message_id");
        } else {
            pushMessageId = "";
        }
        productDetailElement = new ProductDetailGroupOnElement();
        changeLoveStateElement = new ChangeLoveStateElement();
        trolleyAddElement = new TrolleyAddElement();
        shoppingCartNumElement = new GetShoppingCartNumElement();
        mGson = new Gson();
        // Needs pWebView, which ButterKnife.bind in onCreate has already set.
        loadWeb();
    }

    /**
     * Bound by ButterKnife.bind in onCreate, before initData reads it.
     */
    @BindView(R.id.rl_container_webview_group)
    WebView pWebView;

    /**
     * Configures the bound web view and loads the food detail page that HtmlUtils builds from
     * productId. LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired
     * one, and goes to the network otherwise. Gesture zoom is allowed, while
     * setDisplayZoomControls(false) keeps the on-screen zoom buttons hidden.
     */
    private void loadWeb() {
        WebSettings webSettings = pWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);// 设置此属性，可任意比例缩放
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        String murl = HtmlUtils.getFoodDetail(productId);
        pWebView.loadUrl(murl);
    }

    /**
     * Looks up the views once. Most are searched from the bottom sheet, which holds the header and
     * content layouts. The three footer buttons are searched in footView directly.
     */
    private void initView() {
        sliderLayout = (SliderLayout) bottomSheetLayout.findViewById(R.id.slider_activity_group_on_detail);
        ivGroupOnEnd = (ImageView) bottomSheetLayout.findViewById(R.id.iv_group_on_end);
        tvProductName = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_name);
        tvPrice = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_price);
        tvUnit = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_unit);
        tvPriceCommon = (TextView) bottomSheetLayout.findViewById(R.id.tv_text_common_price);
        tvOriginalPrice = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_original_price);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price and its currency sign are drawn crossed out.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvMoneyUnit = (TextView) bottomSheetLayout.findViewById(R.id.tv_money_unit_food_original_price);
        tvMoneyUnit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvGroupOnNumber = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_group_on_number);
        tvGroupOnTime = (TextView) bottomSheetLayout.findViewById(R.id.tv_group_on_time);
        mCountdownView = (CountdownView) bottomSheetLayout.findViewById(R.id.cv_group_on_time);
        tagGroupFoodDesc = (TagGroup) bottomSheetLayout.findViewById(R.id.tag_group_food_desc);
        llTaggroup = (LinearLayout) bottomSheetLayout.findViewById(R.id.ll_tag_group);
        tagGroupFoodSpec = (TagGroup) bottomSheetLayout.findViewById(R.id.tag_group_food_spec);

        // 详情
        llDesc = (LinearLayout) bottomSheetLayout.findViewById(R.id.layout_food_desc);
        tvDesc = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_desc);
        rlFoodMoreDetail = (RelativeLayout) bottomSheetLayout.findViewById(R.id.rl_food_more_detail);
        tvCommentNumber = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_rating_num);
        llComment = (LinearLayout) bottomSheetLayout.findViewById(R.id.layout_comment_info);
        ratingBarComment = (RatingBar) bottomSheetLayout.findViewById(R.id.rb_user_rating);
        tvCommentDate = (TextView) bottomSheetLayout.findViewById(R.id.tv_user_rate_time);
        tvCustomerNumber = (TextView) bottomSheetLayout.findViewById(R.id.tv_user_account);
        headImage = (ImageView) bottomSheetLayout.findViewById(R.id.iv_headpic_activity_product_detail);
        tvComment = (EmojiconTextView) bottomSheetLayout.findViewById(R.id.tv_user_rate_desc);
        ivComment1 = (ImageView) bottomSheetLayout.findViewById(R.id.iv_rating_pic1);
        ivComment2 = (ImageView) bottomSheetLayout.findViewById(R.id.iv_rating_pic2);
        ivComment3 = (ImageView) bottomSheetLayout.findViewById(R.id.iv_rating_pic3);
        btnMoreComment = (Button) bottomSheetLayout.findViewById(R.id.btn_more_rate);
        tvSupplier = (TextView) bottomSheetLayout.findViewById(R.id.tv_product_supplier);

        btnGroupOnNotBegin = (Button) bottomSheetLayout.findViewById(R.id.btn_group_on_not_begin);
        btnGroupEnd = (Button) footView.findViewById(R.id.btn_group_on_end);
        btnJoinGroup = (Button) footView.findViewById(R.id.btn_join_group);
        btnGroupNumber = (Button) footView.findViewById(R.id.btn_group_on_number);
        v_payitem = (ViewGroup) bottomSheetLayout.findViewById(R.id.id_payitem);
    }

    /**
     * Attaches the listeners once. Several of them read fields that only the detail reply fills.
     * The views they sit on stay gone until that reply has been drawn.
     */
    private void initEvent() {
        loadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the load-state view retries the detail request unless one is already
                // loading.
                if (!loadStateView.isLoading()) {
                    getProductDetail();
                }
            }
        });
        // Each slider page carries a bundle with the full image path string and its own index, so
        // the viewer opens on the tapped image.
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(GroupOnProductDetailActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };
        // Opens the detail web screen with the current phase, company, product, detail model and
        // selected spec; the quantity is sent as a string of lowestNum. The screen is started for
        // a result, so a payment completed there also closes this one.
        rlFoodMoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupOnProductDetailActivity.this, FoodDetailWebActivity.class);
                intent.putExtra("key_food_buy_is_crazy_buy", true);
                intent.putExtra("key_product_is_crazy_buy", false);
                intent.putExtra("key_status_group_on", groupOnStatus);
                intent.putExtra("key_food_company_info", companyModel);
                intent.putExtra("key_food_detail_info", productInfo);
                intent.putExtra("key_food_detail", productDetailModel);
                intent.putExtra("key_food_detail_select_spec_position", selectSpecPosition);
                intent.putExtra("key_food_buy_number", lowestNum + "");
                if (selectSpec != null) {
                    intent.putExtra("key_food_spec_info", selectSpec);
                }
                startActivityForResult(intent, 0);
            }
        });
        // Shared opener for comment images. It takes the full path string plus a start index and
        // ignores fast repeated taps.
        lookCommentPicListener = new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(GroupOnProductDetailActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        };
        // Each thumbnail's tag holds the whole evaluation image string set in fillView. The viewer
        // therefore gets all images and starts at 0, 1 or 2 depending on the thumbnail.
        ivComment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paths = (String) v.getTag(R.id.tag_pic_detail);
                lookCommentPicListener.onLookPic(paths, 0);
            }
        });

        ivComment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paths = (String) v.getTag(R.id.tag_pic_detail);
                lookCommentPicListener.onLookPic(paths, 1);
            }
        });

        ivComment3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paths = (String) v.getTag(R.id.tag_pic_detail);
                lookCommentPicListener.onLookPic(paths, 2);
            }
        });

        // Marks the flow as a purchase, then shows the spec sheet. The choice is acted on later,
        // in doSomethingAfterDimissSheet.
        btnJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    isBuyProduct = true;
                    showSpecFragment();
                }
            }
        });
        btnMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(GroupOnProductDetailActivity.this, FoodCommentActivity.class);
                    intent.putExtra("PRODUCTID", productId);
                    startActivity(intent);
                }
            }
        });
        // Picking a spec tag makes that spec current, resets the quantity to its minimum and
        // redraws price, unit and slider. Example: with specs whose minimums are 1 and 5, checking
        // position 1 sets both lowestNum and buyNumber to 5.
        tagGroupFoodSpec.setCheckListener(new TagGroup.CheckListener() {
            @Override
            public void check(int position) {
                selectSpec = specificationModelList.get(position);
                selectSpecPosition = position;
                lowestNum = selectSpec.getLowestNum();
                buyNumber = lowestNum;
                changeSpec();
            }
        });
    }

    /**
     * Redraws price, original price, unit and slider for selectSpec, which must already be set
     * because every line reads it.
     */
    private void changeSpec() {
        tvPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());
        // A zero or negative original price hides the struck-through price, its currency sign and
        // its label; a positive one sets the text.
        if (selectSpec.getOriginalPrice() <= 0) {
            ViewUtil.invisible(tvMoneyUnit);
            ViewUtil.invisible(tvOriginalPrice);
            ViewUtil.invisible(tvPriceCommon);
        } else {
            tvOriginalPrice.setText(selectSpec.getOriginalPrice() + "");
        }

        if (TextUtils.isEmpty(selectSpec.getUnit())) {
            ViewUtil.invisible(tvUnit);
        } else {
            tvUnit.setText("/" + selectSpec.getUnit());
            ViewUtil.visiable(tvUnit);
        }

        // foodImages is cleared first so the slider shows only this spec's images; an empty image
        // string leaves the slider with none.
        String images = selectSpec.getProductImage();
        foodImages.clear();
        if (!TextUtils.isEmpty(images)) {
            String[] productImage = UploadAdapter.splitImage(images);
            for (int j = 0; j < productImage.length; j++) {
                foodImages.add(productImage[j]);
            }
        }
        SliderLayoutUtils.initFoodsliderLayout(sliderLayout, foodImages, this, sliderClickListener);
    }

    /**
     * Packs the selection, detail model, quantities and flags for the spec sheet;
     * key_disable_change_number is passed as true. Below API 14, SelectSpecFragmentLowAPI is shown
     * by tag. Otherwise SelectSpecFragment is shown into the bottom sheet by its id.
     */
    private void showSpecFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_select_spec_position", selectSpecPosition);
        bundle.putSerializable("key_product_detail", productDetailModel);
        bundle.putInt("key_buy_number", buyNumber);
        bundle.putInt("key_lowest_number", lowestNum);
        bundle.putBoolean("key_is_buy_product", isBuyProduct);
        bundle.putBoolean("key_is_in_food_detail", true);
        bundle.putBoolean("key_disable_change_number", true);

        if (Build.VERSION.SDK_INT < 14) {
            SelectSpecFragmentLowAPI selectSpecFragmentLowAPI = new SelectSpecFragmentLowAPI();
            selectSpecFragmentLowAPI.setArguments(bundle);
            selectSpecFragmentLowAPI.show(getSupportFragmentManager(), "SelectSpecFragmentLowAPI");
        } else {
            SelectSpecFragment selectSpecFragment = new SelectSpecFragment();
            selectSpecFragment.setArguments(bundle);
            selectSpecFragment.show(getSupportFragmentManager(), BOTTOM_SHEET_LAYOUT_ID);
        }
    }

    /**
     * Receives HomeRefreshEvent from EventBus, to which onCreate registers this activity. Trolley
     * events update the badge and hide it for an empty or "0" count. On API 14 and above, an
     * operate event waits for the bottom sheet to finish dismissing before acting; below 14 it
     * acts at once. A dismiss event closes the sheet on API 14 and above, the levels where the
     * sheet is used.
     */
    public void onEvent(final HomeRefreshEvent event) {
        if (event.isTrolleyRefresh()) {
            if (tvTrolleyNumber != null) {
                if (TextUtils.isEmpty(event.getEventData()) || event.getEventData().equals("0")) {
                    ViewUtil.gone(tvTrolleyNumber);
                } else {
                    ViewUtil.visiable(tvTrolleyNumber);
                }
                tvTrolleyNumber.setText(event.getEventData());
            }
        } else if (event.isOperateProductInDetailEvent()) {
            if (Build.VERSION.SDK_INT < 14) {
                doSomethingAfterDimissSheet(event);
            } else {
                bottomSheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                    @Override
                    public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                        // The listener removes itself first, so a later dismissal of the sheet
                        // does not run the purchase or trolley step again.
                        bottomSheetLayout.removeOnSheetDismissedListener(this);
                        doSomethingAfterDimissSheet(event);
                    }
                });
                // The listener is added before the dismissal starts, so this dismissal is the one
                // it sees.
                bottomSheetLayout.dismissSheet();
            }
        } else if (event.isDismissFragmentInDetailEvent()) {
            if (Build.VERSION.SDK_INT >= 14) {
                bottomSheetLayout.dismissSheet();
            }
        }
    }

    /**
     * Brings the spec tags and quantities in line with the sheet's event, then places the order or
     * adds to the trolley. Example: tag 0 is checked and the event reports position 2. Tag 0 is
     * unchecked, selectSpec becomes list item 2 and tag 2 is checked; lowestNum then comes from
     * that spec and buyNumber from the event. With no specs, selection and quantities stay as they
     * were.
     */
    private void doSomethingAfterDimissSheet(HomeRefreshEvent dimissEvent) {
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            if (selectSpecPosition != dimissEvent.getSpecPosition()) {
                tagGroupFoodSpec.getTagAt(selectSpecPosition).setChecked(false);
                selectSpecPosition = dimissEvent.getSpecPosition();
                selectSpec = specificationModelList.get(selectSpecPosition);
                tagGroupFoodSpec.getTagAt(selectSpecPosition).setChecked(true);
            }
            lowestNum = selectSpec.getLowestNum();
            buyNumber = dimissEvent.getBuyNumber();
        }
        // isBuyProduct is set true by the join button; while it is false the item goes to the
        // trolley instead.
        if (isBuyProduct) {
            buyProduct();
        } else {
            addFoodToTrolley();
        }

    }

    /**
     * Builds one company request holding one product line and opens the group order screen for a
     * result. With a selected spec, the line uses that spec's price, id, code and name; without
     * one, it uses the product's own price. The line's quantity string is lowestNum, while the
     * separate number extra carries buyNumber. companyModel and productInfo must already be set,
     * which the detail reply does.
     */
    private void buyProduct() {
        Intent intent = new Intent(this, FoodGroupOnOrderActivity.class);
        intent.putExtra("key_food_company_info", companyModel);
        List<PayRequestCompanyModel> payProductList = new ArrayList<>();
        PayRequestCompanyModel requestCompanyModel = new PayRequestCompanyModel(companyModel.getCompanyId());
        if(selectSpec!=null) {
            PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(), selectSpec.getPrice() + "", lowestNum + "", selectSpec.getId(), selectSpec.getSpecCode(), selectSpec.getSpecName());
            if (!TextUtils.isEmpty(pushMessageId)) {
                payRequestProductModel.setMsgId(pushMessageId);
            }
            requestCompanyModel.getSubProductFood().add(payRequestProductModel);
        }else{
            PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(),
                                                             productInfo.getPrice() + "", lowestNum + "");
            if (!TextUtils.isEmpty(pushMessageId)) {
                payRequestProductModel.setMsgId(pushMessageId);
            }
            requestCompanyModel.getSubProductFood().add(payRequestProductModel);
        }
        payProductList.add(requestCompanyModel);
        intent.putExtra("key_request_interal_money_model", requestCompanyModel);
        intent.putExtra("key_product_detail_list_food_order", productInfo);
        intent.putExtra("key_product_detail_number_food_order", buyNumber);
        intent.putExtra("key_food_buy_is_crazy_buy", true);
        intent.putExtra("key_product_is_crazy_buy", false);

        if (selectSpec != null) {
            intent.putExtra("key_product_detail_spec_food_order", selectSpec);
        }
        if (!TextUtils.isEmpty(pushMessageId)) {
            intent.putExtra("key_push_product_message_id", pushMessageId);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Other screens can change the trolley count, so the badge is reread from CacheUtils on every
     * resume; an empty or "0" value hides it. The slider auto-cycle stopped in onPause is
     * restarted here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tvTrolleyNumber != null) {
            if (TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) || CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.gone(tvTrolleyNumber);
            } else {
                ViewUtil.visiable(tvTrolleyNumber);
            }
            tvTrolleyNumber.setText(CacheUtils.getTrolleyNumber());
        }
        if (sliderLayout != null) {
            sliderLayout.startAutoCycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that reports a completed payment closes this screen too. Its data is
        // passed back with RESULT_OK.
        if (data != null && data.hasExtra("result_pay_complete")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Shows the loading state and queues the detail request with the current token, activity type,
     * activity id and product id. The JSON reply is parsed with Gson. A first load or a retry
     * draws and reveals the page; a reload started by a countdown end only re-runs setGroupOnTask.
     * Any exception while handling the reply, and any network error, shows the load failure state,
     * which retries when tapped.
     */
    private void getProductDetail() {
        loadStateView.loading();
        productDetailElement.setmToken(CacheUtils.getToken());
        productDetailElement.setActType(actType);
        productDetailElement.setActId(actId);
        productDetailElement.setProductId(productId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(productDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    productDetailModel = mGson.fromJson(s, ProductDetailModel.class);
                    companyModel = productDetailModel.getCompany();
                    // Non-empty delivery values from the detail overwrite those on the nested
                    // company model, which is later passed to the order and detail screens.
                    if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrj())) {
                        companyModel.setDeliveryPrj(productDetailModel.getDeliveryPrj() );
                    }
                    if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrjName())) {
                        companyModel.setDeliveryPrjName(productDetailModel.getDeliveryPrjName() );
                    }
                    // The vendor's no-delivery region is copied only when the model reports a
                    // non-empty mail address.
                    if (!productDetailModel.isEmptyMailAddress()) {
                        companyModel.setVendorNoDeliveryRegion(productDetailModel.getVendorNoDeliveryRegion());
                    }
                    // Both flags false means this is not a phase-change reload, so the page is
                    // drawn and the load-state view is swapped for the content and footer.
                    if (!changeGroupOnToStart && !changeGroupOnToEnd) {
                        fillView(productDetailModel);
                        ViewUtil.gone(loadStateView);
                        ViewUtil.visiable(scrollView);
                        ViewUtil.visiable(footView);
                    }
                    // Runs on every successful reply, so a reload updates buttons, status and
                    // countdown from fresh server times.
                    setGroupOnTask(productDetailModel);
                    loadSuccess = true;
                    // Cleared after use so that the next reply, such as a retry, draws the page
                    // again.
                    if (changeGroupOnToStart) {
                        changeGroupOnToStart = false;
                    }
                    if (changeGroupOnToEnd) {
                        changeGroupOnToEnd = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadStateView.loadDataFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, GroupOnProductDetailActivity.this);
                loadStateView.loadDataFail();
            }
        }));
    }

    /**
     * Queues a statistics request carrying the push message id when one is present. Both the reply
     * and any error are ignored, and no later step depends on it.
     */
    private void startPushProductStatistics(String pushMessageId) {
        if (!TextUtils.isEmpty(pushMessageId)) {
            PushProductStatisticsElement pushProductStatisticsElement = new PushProductStatisticsElement();
            pushProductStatisticsElement.setMessageId(pushMessageId);
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(pushProductStatisticsElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                    }
                }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }));
        }
    }

    /**
     * Parses begin, end and now from the detail's strings, then sets the footer buttons,
     * groupOnStatus and countdown for the matching phase. A non-numeric value throws, and the
     * caller's catch turns that into the load failure state. The end marker image is hidden first,
     * so a reload clears a marker left from an earlier phase.
     */
    private void setGroupOnTask(ProductDetailModel detailModel) {
        final long startMillisecond = Long.parseLong(detailModel.getBeginMillisecond());
        final long endMillisecond = Long.parseLong(detailModel.getEndMillisecond());
        long nowMillisecond = Long.parseLong(detailModel.getNowMillisecond());
        ViewUtil.gone(ivGroupOnEnd);
        // Not begun: joining is disabled and the countdown runs to the start. Example: begin
        // 10000, end 70000 and now 4000 give a 6000 ms countdown, then 60000 ms once it ends.
        if (nowMillisecond < startMillisecond) {
            groupOnStatus = 0;
            ViewUtil.visiable(footView);
            ViewUtil.visiable(btnJoinGroup);
            ViewUtil.gone(btnGroupNumber);
            ViewUtil.gone(btnGroupEnd);
            ViewUtil.visiable(btnGroupOnNotBegin);
            btnJoinGroup.setEnabled(false);
            mCountdownView.start(startMillisecond - nowMillisecond);
            // When the start arrives, the countdown restarts for the whole sale length, joining is
            // enabled and status becomes 1. The detail is then fetched again with
            // changeGroupOnToStart set, and that reply runs this method with fresh times,
            // replacing this countdown and listener.
            mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    cv.start(endMillisecond - startMillisecond);
                    ViewUtil.visiable(footView);
                    ViewUtil.visiable(btnJoinGroup);
                    ViewUtil.visiable(btnGroupNumber);
                    ViewUtil.gone(btnGroupEnd);
                    ViewUtil.gone(btnGroupOnNotBegin);
                    btnJoinGroup.setEnabled(true);
                    changeGroupOnToStart = true;
                    groupOnStatus = 1;
                    getProductDetail();
                }
            });
        } else if (nowMillisecond > startMillisecond && nowMillisecond < endMillisecond) {
            // Running, strictly between begin and end: the footer shows the join button and the
            // joined count. A now equal to begin or end falls through to the last branch.
            ViewUtil.visiable(footView);
            ViewUtil.visiable(btnJoinGroup);
            ViewUtil.visiable(btnGroupNumber);
            ViewUtil.gone(btnGroupEnd);
            ViewUtil.gone(btnGroupOnNotBegin);
            // The joined total arrives as a string and is parsed here; a non-numeric value throws
            // into the caller's catch.
            int joinNumber = Integer.parseInt(detailModel.getJoinedTotal());
            int totlaNumber = detailModel.getProduct().getProductNum();
            // A product number above zero acts as a cap, and reaching it marks the group full:
            // status 3, join disabled and the end marker shown. Example: a cap of 20 with joined
            // "20" is full, while a cap of 0 is never full.
            if (totlaNumber > 0 && joinNumber >= totlaNumber) {
                btnGroupNumber.setText(String.format(getString(R.string.group_on_person_number), detailModel.getJoinedTotal()));
                btnJoinGroup.setEnabled(false);
                btnJoinGroup.setText(getString(R.string.group_on_person_full));
                groupOnStatus = 3;
                ViewUtil.visiable(ivGroupOnEnd);
            } else {
                btnGroupNumber.setText(String.format(getString(R.string.group_on_person_number), detailModel.getJoinedTotal()));
                groupOnStatus = 1;
                btnJoinGroup.setText(getString(R.string.join_group));
            }
            mCountdownView.start(endMillisecond - nowMillisecond);
            // When the end arrives, joining is disabled, the ended button is shown and status
            // becomes 2. The detail is then reloaded with changeGroupOnToEnd set, so only this
            // phase logic runs again.
            mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    ViewUtil.visiable(footView);
                    ViewUtil.visiable(btnJoinGroup);
                    ViewUtil.gone(btnGroupNumber);
                    ViewUtil.visiable(btnGroupEnd);
                    ViewUtil.gone(btnGroupOnNotBegin);
                    btnJoinGroup.setEnabled(false);
                    changeGroupOnToEnd = true;
                    groupOnStatus = 2;
                    getProductDetail();
                }
            });
        } else if (nowMillisecond > endMillisecond) {
            // Ended: the join button stays visible but disabled, the end marker is shown and no
            // countdown is started.
            ViewUtil.visiable(footView);
            ViewUtil.visiable(btnJoinGroup);
            ViewUtil.gone(btnGroupNumber);
            ViewUtil.visiable(btnGroupEnd);
            ViewUtil.gone(btnGroupOnNotBegin);

            ViewUtil.visiable(ivGroupOnEnd);
            btnJoinGroup.setEnabled(false);
            groupOnStatus = 2;
        } else {
            // Reached only when now equals begin or end exactly, since the branches above use
            // strict comparisons; the footer is hidden and status is 4.
            ViewUtil.gone(footView);
            groupOnStatus = 4;
        }

    }

    /**
     * Stores the product and spec list from the reply and fills the page. With no specs, the
     * product's own price, unit and images are used. With one or more, setDefaultTags selects spec
     * 0, whose price, unit and images are used. Images are appended to foodImages before the
     * slider is built. The method then fills the description, the first comment with up to three
     * thumbnails, and the paid item grid; companyModel must already be set, as getProductDetail
     * does.
     */
    private void fillView(ProductDetailModel detailModel) {

        productInfo = detailModel.getProduct();
        specificationModelList = detailModel.getSpec();
        tvSupplier.setText("本商品由" + companyModel.getCompanyName() + "提供");
        tvGroupOnNumber.setText(String.format(getString(R.string.tv_group_on_number), productInfo.getProductNum() + ""));
        tvGroupOnTime.setText(String.format(getString(R.string.tv_time_group_on), detailModel.getEndTime()));
        if (productInfo.getIsLike() == 0) {
        }
        tvProductName.setText(productInfo.getProductName());
        setFoodDescTagGroup(detailModel);
        if (detailModel.isDesc()) {
            ViewUtil.gone(rlFoodMoreDetail);
        } else {
            ViewUtil.gone(rlFoodMoreDetail);
        }
        // In every branch the spec tag group stays gone; setDefaultTags and
        // doSomethingAfterDimissSheet still keep the hidden tags' checked state.
        if (specificationModelList == null || specificationModelList.isEmpty()) {
            ViewUtil.gone(llTaggroup);
            String images = productInfo.getProductImage();
            tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());
            // Same rule as in changeSpec: a zero or negative original price hides the
            // struck-through price, its sign and its label.
            if (productInfo.getOriginalPrice() <= 0.0f) {
                ViewUtil.invisible(tvMoneyUnit);
                ViewUtil.invisible(tvOriginalPrice);
                ViewUtil.invisible(tvPriceCommon);
            } else {
                tvOriginalPrice.setText(productInfo.getOriginalPrice() + "");
            }
            if (TextUtils.isEmpty(productInfo.getUnit())) {
                ViewUtil.invisible(tvUnit);
            } else {
                tvUnit.setText("/" + productInfo.getUnit());
                ViewUtil.visiable(tvUnit);
            }

            if (!TextUtils.isEmpty(images)) {
                String[] productImage = UploadAdapter.splitImage(images);
                for (int j = 0; j < productImage.length; j++) {
                    foodImages.add(productImage[j]);
                }
            }
        } else if (specificationModelList.size() == 1) {
            ViewUtil.gone(llTaggroup);
            // setDefaultTags sets selectSpec, which the price and unit lines below read.
            setDefaultTags(specificationModelList);
            String images = specificationModelList.get(0).getProductImage();
            if (!TextUtils.isEmpty(images)) {
                String[] productImage = UploadAdapter.splitImage(images);
                for (int j = 0; j < productImage.length; j++) {
                    foodImages.add(productImage[j]);
                }
            }
            tvPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());
            if (selectSpec.getOriginalPrice() <= 0.0f) {
                ViewUtil.invisible(tvMoneyUnit);
                ViewUtil.invisible(tvOriginalPrice);
                ViewUtil.invisible(tvPriceCommon);
            } else {
                tvOriginalPrice.setText(selectSpec.getOriginalPrice() + "");
            }

            if (TextUtils.isEmpty(selectSpec.getUnit())) {
                ViewUtil.invisible(tvUnit);
            } else {
                tvUnit.setText("/" + selectSpec.getUnit());
                ViewUtil.visiable(tvUnit);
            }
        } else {
            ViewUtil.gone(llTaggroup);
            setDefaultTags(specificationModelList);
            String images = specificationModelList.get(0).getProductImage();
            if (!TextUtils.isEmpty(images)) {
                String[] productImage = UploadAdapter.splitImage(images);
                for (int j = 0; j < productImage.length; j++) {
                    foodImages.add(productImage[j]);
                }
            }
            tvPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());
            if (selectSpec.getOriginalPrice() <= 0.0f) {
                ViewUtil.invisible(tvMoneyUnit);
                ViewUtil.invisible(tvOriginalPrice);
                ViewUtil.invisible(tvPriceCommon);
            } else {
                tvOriginalPrice.setText(selectSpec.getOriginalPrice() + "");
            }

            if (TextUtils.isEmpty(selectSpec.getUnit())) {
                ViewUtil.invisible(tvUnit);
            } else {
                tvUnit.setText("/" + selectSpec.getUnit());
                ViewUtil.visiable(tvUnit);
            }
        }
        SliderLayoutUtils.initFoodsliderLayout(sliderLayout, foodImages, this, sliderClickListener);

        // Strips the first and last characters of the label's string form. If it prints like a
        // Java list, "[a, b]" becomes "a, b" and "[]" becomes empty, which hides the description
        // block.
        StringBuilder tagBuilder = new StringBuilder(detailModel.getLabel().toString());
        tagBuilder.deleteCharAt(tagBuilder.length() - 1).deleteCharAt(0);
        if (TextUtils.isEmpty(tagBuilder.toString())) {
            ViewUtil.gone(llDesc);
        } else {
            ViewUtil.visiable(llDesc);
            tvDesc.setText(tagBuilder.toString());
        }
        // The evaluation count arrives as a string. Above zero, the comment block shows the count
        // and the first evaluation, so the evaluation list must then be non-empty.
        int commentCount = Integer.parseInt(detailModel.getEvaluationCount());
        if (commentCount > 0) {
            ViewUtil.visiable(llComment);
            ViewUtil.visiable(tvCommentNumber);
            ViewUtil.visiable(btnMoreComment);
            tvCommentNumber.setText("(" + commentCount + ")");
            final RetFoodDetails.EvaluationInfo evaluationInfo =
                detailModel.getEvaluation().get(0);
            ratingBarComment.setRating(evaluationInfo.getEvaluationVal());
            tvCommentDate.setText(Utils.formatTime2Date(evaluationInfo.getCreateTime()));
            tvCustomerNumber.setText(evaluationInfo.getTel());
            tvComment.setText(evaluationInfo.getEvaluationContent());
            // The avatar loads with a placeholder and a circle crop; tapping it opens the image
            // viewer, but only when a URL exists.
            Glide.with(this).load(evaluationInfo.getUserImage()).crossFade().
                placeholder(R.drawable.pic_headplaceholder).
                diskCacheStrategy(DiskCacheStrategy.RESULT).
                transform(new GlideCircleTransform(this)).into(headImage);
            if (!TextUtils.isEmpty(evaluationInfo.getUserImage())) {
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookCommentPicListener.onLookPic(evaluationInfo.getUserImage(), 0);
                    }
                });
            }

            // Splits the evaluation image string and fills up to three thumbnails in order; with
            // fewer images, the rest keep the visibility set in the layout. Example: two images
            // show thumbnails one and two, each tagged with the whole string.
            String[] list = null;
            int size = 0;
            if (!TextUtils.isEmpty(evaluationInfo.getEvaluationImage())) {
                list = UploadAdapter.splitImage(evaluationInfo.getEvaluationImage());
                size = list.length;
            }
            if (list != null && size > 0) {
                ivComment1.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this, list[0], ivComment1, R.drawable.pic_smallpicplaceholder);
                ivComment1.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());
                if (size > 1) {
                    ivComment2.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(this, list[1], ivComment2, R.drawable.pic_smallpicplaceholder);
                    ivComment2.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());
                }
                if (size > 2) {
                    ivComment3.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(this, list[2], ivComment3, R.drawable.pic_smallpicplaceholder);
                    ivComment3.setTag(R.id.tag_pic_detail, evaluationInfo.getEvaluationImage());
                }
            }
        } else {
            ViewUtil.gone(llComment);
            ViewUtil.gone(tvCommentNumber);
            ViewUtil.gone(btnMoreComment);
        }
        // Runs last, after productInfo has been set above.
        setPayItem();
    }

    /**
     * Collects each label's type into the description tag group; a null or empty list hides the
     * group.
     */
    private void setFoodDescTagGroup(ProductDetailModel detailModel) {
        List<RetFoodDetails.LabelInfo> labes = detailModel.getLabels();
        if (labes != null && !labes.isEmpty()) {
            List<String> tagDesc = new ArrayList<String>();
            for (int i = 0; i < labes.size(); i++) {
                tagDesc.add(labes.get(i).getLabelType());
            }
            tagGroupFoodDesc.setTags(tagDesc);
            ViewUtil.visiable(tagGroupFoodDesc);
        } else {
            ViewUtil.gone(tagGroupFoodDesc);
        }
    }

    /**
     * Shows one tag per spec name, checks the first, and makes spec 0 current with the quantities
     * reset to its minimum. The list must be non-empty, since item 0 is read.
     */
    private void setDefaultTags(List<ProductSpecificationModel> specificationModelList) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < specificationModelList.size(); i++) {
            tags.add(specificationModelList.get(i).getSpecName());
        }
        tagGroupFoodSpec.setTags(tags);
        tagGroupFoodSpec.getTagAt(0).setChecked(true);
        selectSpecPosition = 0;
        selectSpec = specificationModelList.get(0);
        lowestNum = selectSpec.getLowestNum();
        buyNumber = lowestNum;
    }

    /**
     * Sends the current like state to the server, with the flag true when isLike is 1. On success,
     * isLike flips locally between 1 and 0; on error it stays unchanged. A loading dialog covers
     * the request and is dismissed in both outcomes.
     */
    private void setProductLoveState() {
        changeLoveStateElement.setmToken(CacheUtils.getToken());
        changeLoveStateElement.setProductId(productId);
        changeLoveStateElement.setFlag(productInfo.getIsLike() == 1);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(changeLoveStateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Example: isLike 1 is sent with flag true and becomes 0 after success.
                productInfo.setIsLike(productInfo.getIsLike() == 1 ? 0 : 1);
                dissmissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, GroupOnProductDetailActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Adds buyNumber items to the trolley for the current user and company. It sends the product's
     * base price and the selected spec model, which is null when no spec exists. On success a
     * toast is shown and the cart count is refreshed; on error the helper reports it and the
     * loading dialog closes.
     */
    private void addFoodToTrolley() {
        trolleyAddElement.setmToken(CacheUtils.getToken());
        trolleyAddElement.setUserId(CacheUtils.getUserId());
        trolleyAddElement.setCompanyId(companyModel.getCompanyId());
        trolleyAddElement.setProductId(productInfo.getId());
        trolleyAddElement.setProductName(productInfo.getProductName());
        trolleyAddElement.setProductPrice(productInfo.getPrice() + "");
        trolleyAddElement.setProductNum(buyNumber + "");
        trolleyAddElement.setSpecificationModel(selectSpec);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(trolleyAddElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ToastUtil.shwoBottomToast(GroupOnProductDetailActivity.this, "加入购物车成功");
                dissmissLoadingDialog();
                getShoppingCartNum();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, GroupOnProductDetailActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Fetches the trolley count and turns "0" into an empty string so that badges hide. The count
     * is posted as a trolley refresh event, which this registered activity also receives, and
     * saved in CacheUtils for onResume. Errors are handled without a toast.
     */
    private void getShoppingCartNum() {
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (s.equals("0")) {
                    s = "";
                }
                EventBus.getDefault().post(new HomeRefreshEvent(s, "type_food_trolley_refresh"));
                CacheUtils.setTrolleyNumber(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, GroupOnProductDetailActivity.this);
            }
        }));
    }

    /**
     * Stops slider paging while the screen is not in front; onResume restarts it.
     */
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

    /**
     * Stops and clears the slider and cancels pending requests for the detail, like, trolley and
     * cart count elements. It also unregisters from EventBus so that no events reach the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            sliderLayout.removeAllSliders();
        }

        MyApplication.getInstance().cancelPendingRequests(productDetailElement);
        MyApplication.getInstance().cancelPendingRequests(changeLoveStateElement);
        MyApplication.getInstance().cancelPendingRequests(trolleyAddElement);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lays out the paid items as a three-column grid of text views inside v_payitem, and hides it
     * when productInfo is null or has no items. Each item shows its name, its price and a currency
     * suffix, in a font loaded from assets.
     */
    private void setPayItem() {
        if (productInfo != null) {
            List<OrderPayItemDetailModel> list = productInfo.getPaidItemList();
            if (list == null || list.size() == 0) {
                ViewUtil.gone(v_payitem);
                return;
            }
            ViewUtil.visiable(v_payitem);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/LantingXihei.ttf");
            // The column width is the screen width minus both side margins, divided by three; the
            // row height of 32 is used as pixels. Example: width 1080 and margin 30 give 340, so
            // item 4 sits in row 1, column 1, at top 32 and left 340.
            int lineSize = 3, dp = 32;
            int color = getResources().getColor(R.color.theme_gray);
            float textSize = 12;

            int width = ScreenUtils.getScreenWidth(this);
            int margin = getResources().getDimensionPixelSize(R.dimen.margin_normal_margin);
            int itemWidth = (width - margin * 2) / lineSize;
            int itemHeight = dp;
            // Old items are removed first, so a redraw does not stack duplicates.
            v_payitem.removeAllViews();

            for (int i = 0; i < list.size(); i++) {
                TextView tv = new TextView(this);
                tv.setTextColor(color);
                tv.setGravity(Gravity.LEFT);
                tv.setTextSize(textSize);
                // Ids run from 0 to n-1 in list order.
                tv.setId(i);

                OrderPayItemDetailModel item = list.get(i);
                // A null item still takes its grid cell but shows no text.
                if (item != null) {
                    tv.setText(item.getItemName() + " " + item.getPrice() + "元");
                }

                if (typeface != null) tv.setTypeface(typeface);
                int row = i / lineSize;
                int col = i % lineSize;
                RelativeLayout.LayoutParams relativeParams;
                relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                relativeParams.topMargin = row * itemHeight;
                relativeParams.leftMargin = col * itemWidth;

                v_payitem.addView(tv, relativeParams);
            }
        } else {
            ViewUtil.gone(v_payitem);
        }
    }
}
