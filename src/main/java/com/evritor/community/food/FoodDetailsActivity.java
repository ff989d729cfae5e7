/*
 * Shows one product's detail screen. onCreate builds a view tree: a bottom-sheet container holding
 * a load-state view, a fading-action-bar scroll area and a fixed footer. It then fetches the
 * product either by a regular product id or by a push id, and fillView copies the result into
 * price, spec, image, label, review and pay-item views. The chosen spec and quantity live in
 * selectSpec, selectSpecPosition, lowestNum and buyNumber, which the quantity field, the spec tags
 * and HomeRefreshEvent handling keep in step. Footer buttons open a spec sheet; once it is
 * dismissed, the screen either starts an order or adds the product to the trolley and refreshes
 * the cart count.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.CouponProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.data.OrderPayItemDetailModel;
import com.evritor.community.data.PayRequestCompanyModel;
import com.evritor.community.data.PayRequestProductModel;
import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.data.ProductModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.data.PushProductDetailModel;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.download.ChangeLoveStateElement;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.ProductDetailElement;
import com.evritor.community.download.PushProductStatisticsElement;
import com.evritor.community.download.TrolleyAddElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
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
import com.flipboard.bottomsheet.InsetViewTransformer;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with EventBus from onCreate until onDestroy, so onEvent also receives the
 * HomeRefreshEvent that getShoppingCartNum posts from this same screen.
 */
public class FoodDetailsActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "FoodDetailsActivity";
    /**
     * Set as the view id of bottomSheetLayout in initContentView and passed to
     * SelectSpecFragment.show and ProductCouponFragment.show, so both uses must keep the same
     * value.
     */
    private final int BOTTOM_SHEET_LAYOUT_ID = 10001;
    /**
     * Root view given to setContentView; initView finds every detail view through it, because the
     * helper-built scroll view and the footer are its descendants.
     */
    private BottomSheetLayout bottomSheetLayout;
    private InsetViewTransformer insetViewTransformer;
    private FadingActionBarHelper helper;
    /**
     * Both stay gone until a detail request succeeds and fillView has run; loadStateView fills the
     * space until then.
     */
    private View footView, scrollView;
    private ActionBar actionBar;
    private FrameLayout rootView;
    private LoadStateView loadStateView;
    private LinearLayout llDesc;
    private TagGroup tagGroupFoodDesc, tagGroupFoodSpec;
    private LinearLayout llTaggroup;
    private Button btnDelete, btnAdd, btnAddToTrolley, btnBuy, btnMoreComment;
    private RelativeLayout rlAchieveCoupon, rlFoodMoreDetail;
    private LinearLayout llComment;
    /**
     * Holds the quantity as text; its TextWatcher copies valid values into buyNumber, and
     * buyProduct reads the raw text again when it builds the order line.
     */
    private EditText etNumber;
    private TextView tvPrice, tvUnit, tvOriginalPrice, tvMoneyUnit, tvProductName, tvGoodsDetail, tvTuDetail,
            tvSales, tvDispatchTime, tvDesc, tvCommentNumber, tvSupplier, tvTrolleyNumber,
            tvCustomerNumber, tvCommentDate;
    private EmojiconTextView tvComment;
    private RatingBar ratingBar, ratingBarComment;
    private SliderLayout sliderLayout;
    private ImageView ivTrolley, ivComment1, ivComment2, ivComment3,headImage;
    private TextView tv_new_goods_tag;
    @BindView(R.id.rl_container_webview_shop)
    WebView pWebView;
    private TagFlowLayout tagFlowLayout;
    /**
     * Quantity sent with trolley and order requests; the minus button and the text watcher only
     * move it to values at or above lowestNum.
     */
    private int buyNumber = 1;
    /**
     * Minimum quantity of the selected spec; it stays 1 when the product has no specs, because
     * only spec selection changes it.
     */
    private int lowestNum = 1;
    /**
     * Becomes true only after a detail load fills the views; the action bar's trolley and love
     * buttons do nothing until then.
     */
    private boolean loadSuccess = false;
    /**
     * Index shared by specificationModelList and tagGroupFoodSpec; doSomethingAfterDimissSheet
     * uses it to uncheck the old tag.
     */
    private int selectSpecPosition = 0;
    /**
     * Records which footer button opened the spec sheet, so that after the sheet closes
     * doSomethingAfterDimissSheet either buys or adds to the trolley.
     */
    private boolean isBuyProduct = false;

    private String productId;
    /**
     * A non-empty value switches loading to getPushProductDetail, both in onCreate and on retry.
     */
    private String pushProductId;
    /**
     * Set to an empty string when the extra is absent, so it is never null after initData; it is
     * attached to statistics, order and trolley requests only when non-empty.
     */
    private String pushMessageId;

    /**
     * Image URLs for the slider; fillView appends the first spec's or the product's images, and
     * changeSpec rebuilds the list from the newly chosen spec.
     */
    private ArrayList<String> foodImages = new ArrayList<>();
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    private List<ProductSpecificationModel> specificationModelList;

    private ProductModel productInfo;
    private ProductDetailModel productDetailModel;
    private FoodCompanyModel companyModel;
    private ProductDetailElement productDetailElement;
    private ChangeLoveStateElement changeLoveStateElement;
    private TrolleyAddElement trolleyAddElement;
    private GetShoppingCartNumElement shoppingCartNumElement;
    private GetCouponElement mProductCouponElement;
    private ViewGroup v_payitem;
    private Gson mGson;

    /**
     * Stays null when the product has no specs; buyProduct and the more-detail intent branch on
     * this.
     */
    private ProductSpecificationModel selectSpec;

    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below depend on their order: the content tree must exist before
        // setContentView, ButterKnife.bind and initView, and pWebView must be bound before
        // initData calls loadWeb.
        super.onCreate(savedInstanceState);
        // Reads the custom action bar views before any content is set, because tvTrolleyNumber and
        // ivTrolley live in the action bar and not in bottomSheetLayout.
        initActionBar();
        initContentView();
        setContentView(bottomSheetLayout);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        helper.initActionBar(this);
        EventBus.getDefault().register(this);
        // Binds pWebView from the content just installed; initData below needs it for loadWeb.
        ButterKnife.bind(this);
        // initData must run first because it sets productId, which loadWeb and both detail
        // requests read, and initEvent needs the views that initView looks up.
        initData();
        initView();
        initEvent();
        // An empty pushProductId means the screen was opened with a regular product extra, so the
        // plain detail request is used.
        if (TextUtils.isEmpty(pushProductId)) {
            getProductDetail();
        } else {
            getPushProductDetail();
        }
        // Sends a statistics request only when a push message id came with the intent.
        startPushProductStatistics(pushMessageId);
    }

    /**
     * Builds the view tree without XML: a FrameLayout with a background image under a vertical
     * LinearLayout. The LinearLayout stacks loadStateView, the helper's scroll view and the
     * footer, and all of it sits inside a BottomSheetLayout.
     */
    private void initContentView() {
        helper = new FadingActionBarHelper()
                .actionBarBackground(R.drawable.bg_customer_action_bar)
                .headerLayout(R.layout.head_activity_food_list_details)
                .contentLayout(R.layout.activity_food_list_details)
                .parallax(false);
        rootView = new FrameLayout(this);
        LinearLayout container = new LinearLayout(this);
        ImageView ivBackground = new ImageView(this);
        ivBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rootView.addView(ivBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);
        loadStateView = new LoadStateView(this);
        // loadStateView is added at full height first; once a load succeeds it is set to gone, and
        // the weighted scroll view then takes the space above the footer.
        container.addView(loadStateView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView = helper.createView(this);
        // The weight of 1 lets the scroll view fill whatever height the footer leaves once both
        // are visible.
        container.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        footView = LayoutInflater.from(this).inflate(R.layout.foot_layout_activity_food_list_details, null);
        container.addView(footView);
        // Hidden here and shown only in the success path of a detail request, so users cannot act
        // on a product that has not loaded.
        ViewUtil.gone(scrollView);
        ViewUtil.gone(footView);
        bottomSheetLayout = new BottomSheetLayout(this);
        bottomSheetLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fragments shown with BOTTOM_SHEET_LAYOUT_ID rely on this id being set on the sheet
        // layout.
        bottomSheetLayout.setId(BOTTOM_SHEET_LAYOUT_ID);
        bottomSheetLayout.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Replaces the title with a custom layout and keeps references to the cart count badge and the
     * cart icon inside it.
     */
    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar_activity_food_details);
        tvTrolleyNumber = (TextView) actionBar.getCustomView().findViewById(R.id.tv_number_trolley);
        ivTrolley = (ImageView) actionBar.getCustomView().findViewById(R.id.btn_shopping);
    }

    /**
     * Dispatches clicks from the custom action bar by view id; back always closes the screen,
     * while the cart and love buttons are ignored until loadSuccess is true.
     */
    public void onClickActionBar(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_shopping:
                if (loadSuccess) {
                    // The cart screen opens only when Utils.isFastDoubleClick() returns false, and
                    // uses request code 0 so that onActivityResult can pass a payment result on.
                    if (!Utils.isFastDoubleClick()) {
                        Intent intent = new Intent(this, ShoppingTrolleyActivity.class);
                        startActivityForResult(intent, 0);
                    }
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
     * Reads the intent extras into productId, companyModel, pushProductId and pushMessageId,
     * creates the request elements that are reused for every call, and loads the web page for
     * productId.
     */
    private void initData() {
        if (getIntent().hasExtra("key_food_detail")) {
            CompanyProductModel productModel = (CompanyProductModel) getIntent().getSerializableExtra("key_food_detail");
            // A regular launch takes productId from the serialized CompanyProductModel.
            productId = productModel.getId();
        }

        if (getIntent().hasExtra("key_food_company_info")) {
            companyModel = (FoodCompanyModel) getIntent().getSerializableExtra("key_food_company_info");
        }

        // A push launch sets productId to the push id as well, so the web page, coupons, comments
        // and love state all use that id.
        if (getIntent().hasExtra("key_push_food_detail")) {
            pushProductId = getIntent().getStringExtra("key_push_food_detail");
            productId = getIntent().getStringExtra("key_push_food_detail");
        }
        if (getIntent().hasExtra("key_push_product_message_id")) {
            pushMessageId = getIntent().getStringExtra("key_push_product_message_id");
        } else {
            pushMessageId = "";
        }
        // These element objects are reused for every request of their kind; onDestroy passes the
        // same instances to cancelPendingRequests.
        productDetailElement = new ProductDetailElement();
        changeLoveStateElement = new ChangeLoveStateElement();
        trolleyAddElement = new TrolleyAddElement();
        shoppingCartNumElement = new GetShoppingCartNumElement();
        mProductCouponElement = new GetCouponElement("type_coupon_product");
        mGson = new Gson();
        // Must follow the extras above because the page URL is built from productId.
        loadWeb();
    }

    /**
     * Configures pWebView and loads the page that HtmlUtils.getFoodDetail builds from productId.
     */
    private void loadWeb() {
        WebSettings webSettings = pWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page so that its full width fits
        // the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works, but with display zoom controls off no on-screen zoom buttons are
        // drawn.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        String murl = HtmlUtils.getFoodDetail(productId);
        pWebView.loadUrl(murl);
    }

    /**
     * Looks up the content views through bottomSheetLayout, bolds several labels with fake bold,
     * and strikes through the original price and its currency sign.
     */
    private void initView() {
        tagFlowLayout = (TagFlowLayout) bottomSheetLayout.findViewById(R.id.id_flow_layout);
        sliderLayout = (SliderLayout) bottomSheetLayout.findViewById(R.id.slider_activity_food_detail);
        tvProductName = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_name);
        TextPaint paint_tvProductName = tvProductName.getPaint();
        paint_tvProductName.setFakeBoldText(true);
        tvGoodsDetail = (TextView) bottomSheetLayout.findViewById(R.id.goodsDetail);
        TextPaint paint_tvGoodsDetail = tvGoodsDetail.getPaint();
        paint_tvGoodsDetail.setFakeBoldText(true);
        tvTuDetail = (TextView) bottomSheetLayout.findViewById(R.id.tuwenDetail);
        TextPaint paint_tvTuDetail = tvTuDetail.getPaint();
        paint_tvTuDetail.setFakeBoldText(true);

        ratingBar = (RatingBar) bottomSheetLayout.findViewById(R.id.rb_food_rating);
        tvSales = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_sales);
        TextPaint paint_tvSales = tvSales.getPaint();
        paint_tvSales.setFakeBoldText(true);
        tvDispatchTime = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_time);
        tvPrice = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_price);
        TextPaint paint_tvPrice = tvPrice.getPaint();
        paint_tvPrice.setFakeBoldText(true);

        tv_new_goods_tag = (TextView) bottomSheetLayout.findViewById(R.id.tv_new_goods_tag);
        tvUnit = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_unit);
        tvOriginalPrice = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_original_price);
        TextPaint paint_tvOriginalPrice = tvOriginalPrice.getPaint();
        paint_tvOriginalPrice.setFakeBoldText(true);
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvMoneyUnit = (TextView) bottomSheetLayout.findViewById(R.id.tv_money_unit_food_original_price);
        tvMoneyUnit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tagGroupFoodDesc = (TagGroup) bottomSheetLayout.findViewById(R.id.tag_group_food_desc);
        llTaggroup = (LinearLayout) bottomSheetLayout.findViewById(R.id.ll_tag_group);
        tagGroupFoodSpec = (TagGroup) bottomSheetLayout.findViewById(R.id.tag_group_food_spec);
        btnDelete = (Button) bottomSheetLayout.findViewById(R.id.btn_delete_product);
        btnAdd = (Button) bottomSheetLayout.findViewById(R.id.btn_add_product);
        etNumber = (EditText) bottomSheetLayout.findViewById(R.id.et_food_num);
        rlAchieveCoupon = (RelativeLayout) bottomSheetLayout.findViewById(R.id.rl_container_coupon);
        llDesc = (LinearLayout) bottomSheetLayout.findViewById(R.id.layout_food_desc);
        tvDesc = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_desc);
        TextPaint paint_tvDesc = tvDesc.getPaint();
        paint_tvDesc.setFakeBoldText(true);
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

        /*
        底部固定的view
         */
        btnAddToTrolley = (Button) footView.findViewById(R.id.btn_add_to_shopping_trolley);
        btnBuy = (Button) footView.findViewById(R.id.btn_buy);
        v_payitem = (ViewGroup) bottomSheetLayout.findViewById(R.id.id_payitem);
        insetViewTransformer = new InsetViewTransformer();
    }

    /**
     * Attaches all user-interaction listeners and sets the starting quantity; it needs the views
     * from initView.
     */
    private void initEvent() {
        loadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the load-state view retries while no load is running, choosing the same
                // request type that onCreate chose.
                if (!loadStateView.isLoading()) {
                    if (TextUtils.isEmpty(pushProductId)) {
                        getProductDetail();
                    } else {
                        getPushProductDetail();
                    }
                }
            }
        });
        // Opens the image viewer at the tapped slide, using the index (default 0) and the path
        // string stored in that slider's bundle.
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(FoodDetailsActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };
        // Opens the web detail screen with the current product, company, spec position and
        // quantity text; it uses request code 0 so that a completed payment is passed back through
        // onActivityResult.
        rlFoodMoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoodDetailsActivity.this, FoodDetailWebActivity.class);
                intent.putExtra("key_food_company_info", companyModel);
                intent.putExtra("key_food_detail_info", productInfo);
                intent.putExtra("key_food_detail", productDetailModel);
                intent.putExtra("key_food_detail_select_spec_position", selectSpecPosition);
                intent.putExtra("key_food_buy_number", etNumber.getText().toString());
                if (!TextUtils.isEmpty(pushMessageId)) {
                    intent.putExtra("key_push_product_message_id", pushMessageId);
                }
                if (selectSpec != null) {
                    intent.putExtra("key_food_spec_info", selectSpec);
                }
                startActivityForResult(intent, 0);
            }
        });
        // Keeps buyNumber in line with the typed text, correcting some inputs in place.
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sets buyNumber to the minimum but leaves the text empty; the
                // focus listener refills it when focus leaves.
                if (TextUtils.isEmpty(s.toString())) {
                    buyNumber = lowestNum;
                } else {
                    // One digit below the minimum is replaced in place; for example, with
                    // lowestNum 3, typing "1" becomes "3". The replace triggers this watcher
                    // again, which then sets buyNumber to 3.
                    if (s.length() == 1) {
                        if (Integer.parseInt(s.toString()) < lowestNum) {
                            s.replace(0, 1, "" + lowestNum);
                        }
                    } else if (s.length() > 2) {
                        if (s.toString().startsWith("0")) {
                            s.delete(0, 1);
                        }
                    }
                    int inputNumber = lowestNum;
                    // A value too large for int throws here, and inputNumber keeps lowestNum, so
                    // buyNumber falls back to the minimum even though the text still shows the
                    // long number.
                    try {
                        inputNumber = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A multi-digit value below the minimum leaves buyNumber unchanged; with
                    // lowestNum 20 and "15" typed, buyNumber keeps its previous value.
                    if (inputNumber >= lowestNum) {
                        buyNumber = inputNumber;
                    }
                }
            }
        });

        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with an empty field writes the minimum back, which through the
                // watcher also resets buyNumber.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(etNumber.getText().toString())) {
                        etNumber.setText("" + lowestNum);
                    }
                } else {
                    if (!TextUtils.isEmpty(etNumber.getText().toString())) {
                        // On focus the cursor goes before the last character, at length minus one,
                        // not at the end.
                        etNumber.setSelection(etNumber.getText().length() - 1);
                    }
                }

            }
        });
        // Starts the field at "1"; fillView later overwrites it with the chosen spec's minimum
        // once data arrives.
        etNumber.setText("1");
        rlAchieveCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductCoupon();
            }
        });

        // Shared by the three review thumbnails and the reviewer's avatar; taps are ignored when
        // Utils.isFastDoubleClick() returns true.
        lookCommentPicListener = new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(FoodDetailsActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }

        };
        // fillView stores the full review image string as each thumbnail's tag, so the fixed index
        // 0, 1 or 2 tells the viewer which image to open first.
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


        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only above the minimum; setting the text runs the watcher, which
                // stores the same value again, and the cursor is moved to the end.
                if (buyNumber > lowestNum) {
                    buyNumber--;
                    etNumber.setText("" + buyNumber);
                    etNumber.setSelection(etNumber.getText().length());
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied here; the value is only limited by what the text
                // watcher can parse.
                buyNumber++;
                etNumber.setText("" + buyNumber);
                etNumber.setSelection(etNumber.getText().length());
            }
        });

        btnAddToTrolley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first lets the focus listener refill an empty field before the
                // spec sheet reads buyNumber.
                etNumber.clearFocus();
                // The false value is remembered until the sheet dismisses, and then selects
                // addFoodToTrolley in doSomethingAfterDimissSheet.
                isBuyProduct = false;
                showSpecFragment();
                // Passes an event code and label to Utils.buryingPoint; the buy and the two
                // confirmation paths use their own codes.
                Utils.buryingPoint("AN-zyyx-001-0002", "点击加入购物车");
            }
        });

        btnMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(FoodDetailsActivity.this, FoodCommentActivity.class);
                    intent.putExtra("PRODUCTID", productId);
                    startActivity(intent);
                }
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // The true value selects buyProduct once the sheet has been dismissed.
                    isBuyProduct = true;
                    showSpecFragment();
                    Utils.buryingPoint("AN-zyyx-001-0001", "点击立即购买");
                    LogUtils.i(TAG,"执行了埋点操作");
                }
            }
        });

        // Choosing a spec tag selects that spec, resets the quantity to the spec's minimum and
        // redraws price, unit and images through changeSpec.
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
     * Redraws the quantity, price, original price, unit and slider images for selectSpec; callers
     * must set selectSpec and buyNumber first.
     */
    private void changeSpec() {
        etNumber.setText("" + buyNumber);
        tvPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());
        // An original price of 0 means there is none to show, so the struck-through price and its
        // sign are hidden.
        if (selectSpec.getOriginalPrice() == 0) {
            ViewUtil.invisible(tvMoneyUnit);
            ViewUtil.invisible(tvOriginalPrice);
        } else {
            tvOriginalPrice.setText("" + selectSpec.getOriginalPrice());
        }
        if (TextUtils.isEmpty(selectSpec.getUnit())) {
            ViewUtil.invisible(tvUnit);
        } else {
            tvUnit.setText("/" + selectSpec.getUnit());
            ViewUtil.visiable(tvUnit);
        }


        // The image list is rebuilt from the spec's image string via UploadAdapter.splitImage; an
        // empty string leaves the slider with no images.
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
     * Packs the current spec position, product detail, quantity, minimum and buy-or-add flag into
     * arguments and shows the spec picker. On API levels below 14 it is shown as a tagged
     * fragment; otherwise it is shown into the bottom sheet by id.
     */
    private void showSpecFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_select_spec_position", selectSpecPosition);
        bundle.putSerializable("key_product_detail", productDetailModel);
        bundle.putInt("key_buy_number", buyNumber);
        bundle.putInt("key_lowest_number", lowestNum);
        bundle.putBoolean("key_is_buy_product", isBuyProduct);
        bundle.putBoolean("key_is_in_food_detail", true);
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
     * Shows the coupon picker for productId with the fetched coupon model, choosing the fragment
     * class by API level in the same way as showSpecFragment.
     */
    private void showCouponFragment(CouponProductModel productModel) {
        Bundle bundle = new Bundle();
        bundle.putString("key_product_id_to_coupon", productId);
        bundle.putSerializable("key_coupon_product_model", productModel);
        if (Build.VERSION.SDK_INT < 14) {
            ProductCouponFragmentLowAPI productCouponFragmentLowAPI = new ProductCouponFragmentLowAPI();
            productCouponFragmentLowAPI.setArguments(bundle);
            productCouponFragmentLowAPI.show(getSupportFragmentManager(), "ProductCouponFragmentLowAPI");
        } else {
            ProductCouponFragment productCouponFragment = new ProductCouponFragment();
            productCouponFragment.setArguments(bundle);
            productCouponFragment.show(getSupportFragmentManager(), BOTTOM_SHEET_LAYOUT_ID);
        }

    }

    /**
     * Handles three kinds of HomeRefreshEvent: a cart count change, a confirmed spec choice that
     * should trigger buying or adding to the trolley, and a request to close the sheet.
     */
    public void onEvent(final HomeRefreshEvent event) {
        if (event.isTrolleyRefresh()) {//购物车改变
            if (null != tvTrolleyNumber) {
                // An empty count or "0" hides the badge; the text is still set in both cases.
                if (TextUtils.isEmpty(event.getEventData()) || event.getEventData().equals("0")) {
                    ViewUtil.gone(tvTrolleyNumber);
                } else {
                    ViewUtil.visiable(tvTrolleyNumber);
                }
                tvTrolleyNumber.setText(event.getEventData());
            }
        } else if (event.isOperateProductInDetailEvent()) {
            // Below API 14 the purchase runs immediately. Otherwise it waits until the bottom
            // sheet has finished dismissing. Each event's listener runs once and then removes itself.
            if (Build.VERSION.SDK_INT < 14) {
                doSomethingAfterDimissSheet(event);
            } else {
                bottomSheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                    @Override
                    public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                        bottomSheetLayout.removeOnSheetDismissedListener(this);
                        doSomethingAfterDimissSheet(event);
                    }
                });
                bottomSheetLayout.dismissSheet();
            }
        } else if (event.isDismissFragmentInDetailEvent()) {
            // Only API 14 and above use the bottom sheet, so below that there is no sheet to
            // dismiss here.
            if (Build.VERSION.SDK_INT >= 14) {
                bottomSheetLayout.dismissSheet();
            }
        }
    }

    /**
     * Applies the spec position and quantity carried by the event, then buys or adds to the
     * trolley according to isBuyProduct.
     */
    private void doSomethingAfterDimissSheet(HomeRefreshEvent dimissEvent) {
        if (null != specificationModelList && !specificationModelList.isEmpty()) {
            // Moves the tag check only when the position changed; for example, going from 0 to 2
            // unchecks tag 0, selects list item 2 and checks tag 2.
            if (selectSpecPosition != dimissEvent.getSpecPosition()) {
                tagGroupFoodSpec.getTagAt(selectSpecPosition).setChecked(false);
                selectSpecPosition = dimissEvent.getSpecPosition();
                selectSpec = specificationModelList.get(selectSpecPosition);
                tagGroupFoodSpec.getTagAt(selectSpecPosition).setChecked(true);
            }
            // The minimum is refreshed from selectSpec even when the position is unchanged.
            lowestNum = selectSpec.getLowestNum();
            // The event's quantity is taken without comparing it to lowestNum; setting the text
            // then passes it through the watcher.
            buyNumber = dimissEvent.getBuyNumber();
            etNumber.setText("" + buyNumber);
        }
        if (isBuyProduct) {
            buyProduct();
            Utils.buryingPoint("AN-zyyx-001-0003", "点击立即购买并确定");
        } else {
            addFoodToTrolley();
            Utils.buryingPoint("AN-zyyx-001-0004", "点击加入购物车并确定");
        }
    }

    /*
     * 获取适用优惠卷信息
     */
    private void getProductCoupon() {
        showLoadingDialog();
        mProductCouponElement.setCouponType("type_coupon_product");
        mProductCouponElement.setProductId(productId);
        MyApplication.getInstance().addToRequestQueue(
                new GsonRequest<CouponProductModel>(mProductCouponElement, CouponProductModel.class, new Response.Listener<CouponProductModel>() {
                    @Override
                    public void onResponse(CouponProductModel couponProductModel) {
                        dissmissLoadingDialog();
                        // A null response, or one where both lists are null, just closes the
                        // dialog and shows nothing.
                        if (couponProductModel == null) return;
                        List<CouponBaseModel> achievableModelList = couponProductModel.getType1();
                        List<CouponBaseModel> unachievableModelList = couponProductModel.getType2();
                        if (null == achievableModelList && null == unachievableModelList) {
                            return;
                        }
                        showCouponFragment(couponProductModel);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Shows the network error text and closes the dialog, so a failure never
                        // leaves the dialog open.
                        VolleyErrorHelper.handleError(volleyError, FoodDetailsActivity.this, R.string.error_network);
                        dissmissLoadingDialog();
                    }
                })
        );
    }

    /**
     * Starts FoodOrderActivity with a one-product order for the loaded company. It needs
     * companyModel and productInfo, which exist once a detail load has succeeded, and the footer
     * buttons that lead here are visible only after that.
     */
    private void buyProduct() {
        etNumber.clearFocus();
        Intent intent = new Intent(this, FoodOrderActivity.class);
        intent.putExtra("key_food_company_info", companyModel);
        List<PayRequestCompanyModel> payProductList = new ArrayList<>();
        PayRequestCompanyModel requestCompanyModel = new PayRequestCompanyModel(companyModel.getCompanyId());
        // With a spec, the order line carries the spec's price, id, code and name; without one it
        // uses the product price. Either way the quantity is the field's current text.
        if (selectSpec != null) {
            PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(), "" + selectSpec.getPrice(), etNumber.getText().toString(),
                    selectSpec.getId(), selectSpec.getSpecCode(), selectSpec.getSpecName());
            if (!TextUtils.isEmpty(pushMessageId)) {
                payRequestProductModel.setMsgId(pushMessageId);
            }
            requestCompanyModel.getSubProductFood().add(payRequestProductModel);
        } else {
            PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(), "" + productInfo.getPrice(), etNumber.getText().toString());
            if (!TextUtils.isEmpty(pushMessageId)) {
                payRequestProductModel.setMsgId(pushMessageId);
            }
            requestCompanyModel.getSubProductFood().add(payRequestProductModel);
        }
        payProductList.add(requestCompanyModel);

        intent.putExtra("key_request_interal_money_model", requestCompanyModel);
        intent.putExtra("key_product_detail_list_food_order", productInfo);
        intent.putExtra("key_product_detail_number_food_order", buyNumber);
        if (selectSpec != null) {
            intent.putExtra("key_product_detail_spec_food_order", selectSpec);
        }
        if (!TextUtils.isEmpty(pushMessageId)) {
            intent.putExtra("key_push_product_message_id", pushMessageId);
        }
        // Request code 0 lets onActivityResult pass a completed payment back to this screen's
        // caller.
        startActivityForResult(intent, 0);
    }

    /**
     * Redraws the cart badge from the cached count, using the same empty-or-"0" rule as onEvent,
     * and restarts the slider that onPause stops.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != tvTrolleyNumber) {
            if (TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) || CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.gone(tvTrolleyNumber);
            } else {
                ViewUtil.visiable(tvTrolleyNumber);
            }
            tvTrolleyNumber.setText(CacheUtils.getTrolleyNumber());
        }
        if (null != sliderLayout) {
            sliderLayout.startAutoCycle();
        }

    }

    /**
     * Every child screen is started with request code 0, so only the result_pay_complete extra is
     * checked; when it is present, that result is passed back to the caller and this screen
     * closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && data.hasExtra("result_pay_complete")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Loads the product by productId with the user token and parses the raw JSON into
     * ProductDetailModel. Delivery fields are copied into companyModel only when present, then
     * fillView runs. Any exception in parsing or filling, including a null companyModel from the
     * intent, is caught and shown as a load failure.
     */
    private void getProductDetail() {
        loadStateView.loading();
        productDetailElement.setmToken(CacheUtils.getToken());
        productDetailElement.setProductId(productId);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(productDetailElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            productDetailModel = mGson.fromJson(s, ProductDetailModel.class);
                            if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrj())) {
                                companyModel.setDeliveryPrj(productDetailModel.getDeliveryPrj());
                            }
                            if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrjName())) {
                                companyModel.setDeliveryPrjName(productDetailModel.getDeliveryPrjName());
                            }
                            if (!productDetailModel.isEmptyMailAddress()) {
                                companyModel.setVendorNoDeliveryRegion(productDetailModel.getVendorNoDeliveryRegion());
                            }
                            // fillView runs before the views are shown, so an exception part-way
                            // through leaves the scroll view hidden behind the failure state.
                            fillView(productDetailModel);
                            ViewUtil.gone(loadStateView);
                            ViewUtil.visiable(scrollView);
                            ViewUtil.visiable(footView);
                            loadSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadStateView.loadDataFail();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError, FoodDetailsActivity.this);
                        loadStateView.loadDataFail();
                    }
                })
        );
    }

    //PushProduct
    private void getPushProductDetail() {
        loadStateView.loading();
        // The element is switched to push mode and keeps it, so a retry through loadStateView
        // sends the same kind of request again.
        productDetailElement.setGetPushDetail(true);
        productDetailElement.setId(pushProductId);
        MyApplication.getInstance().addToRequestQueue(
                new GsonRequest<PushProductDetailModel>(productDetailElement, PushProductDetailModel.class, new Response.Listener<PushProductDetailModel>() {
                    @Override
                    public void onResponse(PushProductDetailModel pushProductDetailModel) {
                        // A missing detail or company is reported as a failure before anything is
                        // read from the response.
                        if (null == pushProductDetailModel || null == pushProductDetailModel.getProductDetail()
                                || null == pushProductDetailModel.getCompany()) {
                            loadStateView.loadDataFail();
                            return;
                        }
                        ProductDetailModel tempProduct = pushProductDetailModel.getProductDetail();
                        productDetailModel = tempProduct;
                        companyModel = pushProductDetailModel.getCompany();
                        if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrj())) {
                            companyModel.setDeliveryPrj(productDetailModel.getDeliveryPrj());
                        }
                        if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrjName())) {
                            companyModel.setDeliveryPrjName(productDetailModel.getDeliveryPrjName());
                        }
                        if (!productDetailModel.isEmptyMailAddress()) {
                            companyModel.setVendorNoDeliveryRegion(productDetailModel.getVendorNoDeliveryRegion());
                        }
                        try {
                            fillView(productDetailModel);

                            ViewUtil.gone(loadStateView);
                            ViewUtil.visiable(scrollView);
                            ViewUtil.visiable(footView);
                            loadSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadStateView.loadDataFail();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError, FoodDetailsActivity.this);
                        loadStateView.loadDataFail();
                    }
                })
        );
    }

    /**
     * Sends one statistics request for a push message id and ignores both the response and any
     * error. A new element is built per call, so onDestroy's cancellations do not include it.
     */
    private void startPushProductStatistics(String pushMessageId) {
        if (TextUtils.isEmpty(pushMessageId)) return;
        PushProductStatisticsElement pushProductStatisticsElement = new PushProductStatisticsElement();
        pushProductStatisticsElement.setMessageId(pushMessageId);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(pushProductStatisticsElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                })
        );
    }

    /**
     * Copies a loaded detail into the views and sets productInfo and specificationModelList. Any
     * exception thrown here reaches the calling request's catch block.
     */
    private void fillView(ProductDetailModel detailModel) {
        productInfo = detailModel.getProduct();
        specificationModelList = detailModel.getSpec();
        if (productInfo.getIsLike() == 0) {
        }
        tvProductName.setText(productInfo.getProductName());
        // The average rating arrives as a string; a null or non-numeric value throws here.
        ratingBar.setRating(Float.parseFloat(productInfo.getAverageVal()));
        tvSales.setText("销量: " + productInfo.getSales());
        tvDispatchTime.setText("平均配送时间" + productInfo.getAverageTime() + "分钟");
        tvSupplier.setText("本商品由" + companyModel.getCompanyName() + "提供");

        // The new-goods tag is shown only when isNew equals "1".
        tv_new_goods_tag.setVisibility("1".equals(detailModel.getIsNew()) ? View.VISIBLE : View.GONE);


        setFoodDescTagGroup(detailModel);
        if (detailModel.isDesc()) {
            ViewUtil.gone(rlFoodMoreDetail);
        } else {
            ViewUtil.gone(rlFoodMoreDetail);
        }
        // The coupon row appears only for products that have courtesy offers; tapping it calls
        // getProductCoupon.
        if (detailModel.isHasCourtesy()) {
            ViewUtil.visiable(rlAchieveCoupon);
        } else {
            ViewUtil.gone(rlAchieveCoupon);
        }
        if (null != specificationModelList && !specificationModelList.isEmpty()) {
            if (specificationModelList.size() == 1) {
                ViewUtil.gone(llTaggroup);
                // Selects the first spec and sets lowestNum and buyNumber from it, so the price
                // and unit below come from that spec.
                setDefaultTags(specificationModelList);
                String images = specificationModelList.get(0).getProductImage();
                if (!TextUtils.isEmpty(images)) {
                    String[] productImage = UploadAdapter.splitImage(images);
                    for (int j = 0; j < productImage.length; j++) {
                        foodImages.add(productImage[j]);
                    }
                }
                // Business type "2" shows the price description text instead of a number, hides
                // the original price and, further down, hides the add-to-trolley button.
                if ("2".equals(productInfo.getBusinessType())) {
                    tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPriceDesc());
                } else {
                    tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());
                }
                if (selectSpec.getOriginalPrice() == 0 || "2".equals(productInfo.getBusinessType())) {
                    ViewUtil.invisible(tvMoneyUnit);
                    ViewUtil.invisible(tvOriginalPrice);
                } else {
                    tvOriginalPrice.setText("" + selectSpec.getOriginalPrice());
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
                if ("2".equals(productInfo.getBusinessType())) {
                    tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPriceDesc());
                } else {
                    tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());
                }
                if (selectSpec.getOriginalPrice() == 0 || "2".equals(productInfo.getBusinessType())) {
                    ViewUtil.invisible(tvMoneyUnit);
                    ViewUtil.invisible(tvOriginalPrice);
                } else {
                    tvOriginalPrice.setText("" + selectSpec.getOriginalPrice());
                }
                if (TextUtils.isEmpty(selectSpec.getUnit())) {
                    ViewUtil.invisible(tvUnit);
                } else {
                    tvUnit.setText("/" + selectSpec.getUnit());
                    ViewUtil.visiable(tvUnit);
                }
            }
        } else {
            // Without specs, price, original price, unit and images come from productInfo;
            // selectSpec stays null and lowestNum keeps its current value.
            ViewUtil.gone(llTaggroup);
            String images = productInfo.getProductImage();
            if ("2".equals(productInfo.getBusinessType())) {
                tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPriceDesc());
            } else {
                tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());
            }
            if (productInfo.getOriginalPrice() == 0 || "2".equals(productInfo.getBusinessType())) {
                ViewUtil.invisible(tvMoneyUnit);
                ViewUtil.invisible(tvOriginalPrice);
            } else {
                tvOriginalPrice.setText("" + productInfo.getOriginalPrice());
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
        }

        if ("2".equals(productInfo.getBusinessType())) {
            ViewUtil.gone(btnAddToTrolley);
        } else {
            ViewUtil.visiable(btnAddToTrolley);
        }
        // Writes the spec's minimum into the quantity field, which also passes through the text
        // watcher.
        etNumber.setText("" + buyNumber);
        SliderLayoutUtils.initFoodsliderLayout(sliderLayout, foodImages, this, sliderClickListener);
        // drop the surrounding brackets of the label's toString()
        StringBuilder tagBuilder = new StringBuilder(detailModel.getLabel().toString());
        // For a label whose toString() is "[a, b]" this leaves "a, b"; "[]" leaves an empty
        // string, which hides llDesc. A string shorter than two characters throws, and the caller
        // reports a load failure.
        tagBuilder.deleteCharAt(tagBuilder.length() - 1).deleteCharAt(0);
        if (TextUtils.isEmpty(tagBuilder.toString())) {
            ViewUtil.gone(llDesc);
        } else {
            ViewUtil.visiable(llDesc);
            tvDesc.setText(tagBuilder.toString());
        }
        // The evaluation count must parse as an integer; a null, empty or non-numeric value throws
        // NumberFormatException. In both detail requests that exception is caught and shown as a
        // load failure.
        final int commentCount = Integer.parseInt(detailModel.getEvaluationCount());
        if (commentCount > 0) {
            ViewUtil.visiable(llComment);
            ViewUtil.visiable(tvCommentNumber);
            ViewUtil.visiable(btnMoreComment);
            tvCommentNumber.setText("(" + commentCount + ")");
            // Only the first review is shown, so a positive count requires a non-empty evaluation
            // list.
            final RetFoodDetails.EvaluationInfo evaluationInfo = detailModel.getEvaluation().get(0);
            ratingBarComment.setRating(evaluationInfo.getEvaluationVal());
            tvCommentDate.setText(Utils.formatTime2Date(evaluationInfo.getCreateTime()));
            tvCustomerNumber.setText(evaluationInfo.getTel());
            tvComment.setText(evaluationInfo.getEvaluationContent());
            // Loads the reviewer's avatar cropped to a circle, with a placeholder, and caches the
            // transformed image on disk.
            Glide.with(this)
                    .load(evaluationInfo.getUserImage())
                    .crossFade()
                    .placeholder(R.drawable.pic_headplaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new GlideCircleTransform(this))
                    .into(headImage);
            // The avatar opens the viewer only when it has an image URL.
            if (!TextUtils.isEmpty(evaluationInfo.getUserImage())) {
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookCommentPicListener.onLookPic(evaluationInfo.getUserImage(), 0);
                    }
                });
            }
            // Shows up to three review images; each thumbnail stores the full image string so its
            // click can open the viewer at its own index. Thumbnails beyond the number of images
            // keep their layout visibility.
            String[] list = null;
            int size = 0;
            if (!TextUtils.isEmpty(evaluationInfo.getEvaluationImage())) {
                list = UploadAdapter.splitImage(evaluationInfo.getEvaluationImage());
                size = list.length;
            }
            if (null != list && size > 0) {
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

        // Pay items are built last from productInfo.
        setPayItem();
    }

    /**
     * Collects each label's type and shows them in tagFlowLayout. The TagGroup also receives the
     * labels but is kept gone, and both views are hidden when there are no labels.
     */
    private void setFoodDescTagGroup(ProductDetailModel detailModel) {
        List<RetFoodDetails.LabelInfo> labes = detailModel.getLabels();
        if (labes != null && !labes.isEmpty()) {
            List<String> tagDesc = new ArrayList<>();
            for (int i = 0; i < labes.size(); i++) {
                tagDesc.add(labes.get(i).getLabelType());
            }
            tagGroupFoodDesc.setTags(tagDesc);
            ViewUtil.gone(tagGroupFoodDesc);

            ViewUtil.visiable(tagFlowLayout);
            setLabeAdapter(tagDesc);
        } else {
            ViewUtil.gone(tagGroupFoodDesc);
            ViewUtil.gone(tagFlowLayout);
        }
    }

    /**
     * Each label becomes a TextView inflated from tag_tv_detail with a fixed background drawable.
     */
    private void setLabeAdapter(List<String> tagDesc) {
        tagFlowLayout.setAdapter(new TagAdapter<String>(tagDesc) {
            @Override

            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_tv_detail,
                        tagFlowLayout, false);
                tv.setText(s);
                tv.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.background_recent_tag_new_goods));
                return tv;
            }
        });

    }

    /**
     * Fills the spec TagGroup with the spec names, checks the first tag and sets the selection
     * state from the first spec. The list must be non-empty, because tag 0 and item 0 are read
     * directly.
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
     * Sends the current like state as the flag (true when isLike is 1) and, on success, flips the
     * local value. For example, 0 becomes 1, and any value other than 1 becomes 1. The response
     * body is not read.
     */
    private void setProductLoveState() {
        changeLoveStateElement.setmToken(CacheUtils.getToken());
        changeLoveStateElement.setProductId(productId);
        changeLoveStateElement.setFlag(productInfo.getIsLike() == 1 ? true : false);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(changeLoveStateElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        dissmissLoadingDialog();
                        productInfo.setIsLike(productInfo.getIsLike() == 1 ? 0 : 1);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError, FoodDetailsActivity.this);
                        dissmissLoadingDialog();
                    }
                })
        );
    }

    /**
     * Adds the product to the user's trolley with the product price, the current buyNumber, the
     * selected spec (which may be null) and the push message id (which may be empty). On success
     * it shows a toast and refreshes the cart count.
     */
    private void addFoodToTrolley() {
        trolleyAddElement.setmToken(CacheUtils.getToken());
        trolleyAddElement.setUserId(CacheUtils.getUserId());
        trolleyAddElement.setCompanyId(companyModel.getCompanyId());
        trolleyAddElement.setProductId(productInfo.getId());
        trolleyAddElement.setProductName(productInfo.getProductName());
        trolleyAddElement.setProductPrice("" + productInfo.getPrice());
        trolleyAddElement.setProductNum("" + buyNumber);
        trolleyAddElement.setSpecificationModel(selectSpec);
        trolleyAddElement.setMsgId(pushMessageId);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(trolleyAddElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.shwoBottomToast(FoodDetailsActivity.this, "加入购物车成功");
                        dissmissLoadingDialog();
                        getShoppingCartNum();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError, FoodDetailsActivity.this);
                        dissmissLoadingDialog();
                    }
                })
        );
    }

    /**
     * Fetches the cart count, maps "0" to an empty string, then posts it as a trolley refresh
     * event and caches it. The badge is therefore hidden both by onEvent now and by onResume
     * later.
     */
    private void getShoppingCartNum() {
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(shoppingCartNumElement, new Response.Listener<String>() {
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
                        // A failed count refresh is handled without showing a toast.
                        VolleyErrorHelper.handleErrorWithoutToast(volleyError, FoodDetailsActivity.this);
                    }
                })
        );
    }

    /**
     * Stops slider auto-cycling while the screen is in the background; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != sliderLayout) {
            sliderLayout.stopAutoCycle();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != sliderLayout) {
            sliderLayout.stopAutoCycle();
        }
    }

    /**
     * Clears the slider and cancels pending requests for each reused request element, then
     * unregisters from EventBus to match the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != sliderLayout) {
            sliderLayout.stopAutoCycle();
            sliderLayout.removeAllSliders();
        }
        MyApplication.getInstance().cancelPendingRequests(productDetailElement);
        MyApplication.getInstance().cancelPendingRequests(changeLoveStateElement);
        MyApplication.getInstance().cancelPendingRequests(trolleyAddElement);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
        EventBus.getDefault().unregister(this);

    }

    /*
    设置支付项
     */
    private void setPayItem() {
        if (productInfo == null) {
            ViewUtil.gone(v_payitem);
            return;
        }
        List<OrderPayItemDetailModel> list = productInfo.getPaidItemList();
        if (list == null || list.size() == 0) {
            ViewUtil.gone(v_payitem);
            return;
        }
        ViewUtil.visiable(v_payitem);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/LantingXihei.ttf");
        int lineSize = 3;
        int color = getResources().getColor(R.color.theme_gray);
        // setTextSize(float) takes this value in sp, while itemHeight below is used directly as a
        // pixel margin.
        float textSize = 12;//sp
        int width = ScreenUtils.getScreenWidth(this);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_normal_margin);
        // Column width in pixels; for example, a 1080 px screen with a 30 px margin gives (1080 -
        // 60) / 3 = 340.
        int itemWidth = (width - 2 * margin) / lineSize;
        int itemHeight = 32;
        String area = "元";
        // Old items are removed so that repeated calls do not stack copies.
        v_payitem.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(this);
            tv.setTextColor(color);
            tv.setGravity(Gravity.LEFT);
            tv.setTextSize(textSize);
            tv.setId(i);
            OrderPayItemDetailModel item = list.get(i);
            // A null entry still takes a grid slot but shows no text.
            if (item != null) {
                tv.setText(item.getItemName() + " " + item.getPrice() + area);
            }
            if (typeface != null) {
                tv.setTypeface(typeface);
            }
            // Item i goes to row i / 3 and column i % 3; for example, item 4 lands at row 1,
            // column 1, with a top margin of 32 and a left margin of 340 in the example above.
            int row = i / lineSize;
            int col = i % lineSize;
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.topMargin = row * itemHeight;
            relativeParams.leftMargin = col * itemWidth;
            v_payitem.addView(tv, relativeParams);
        }
    }


}
