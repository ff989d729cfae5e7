/*
 * Shows the detail page of a time-limited flash-sale product and lets the user buy it, add it to
 * the cart, set a start reminder, claim coupons and browse its images and comments. onCreate
 * builds the view tree, reads the intent extras, wires the listeners, loads a web description and
 * requests the product detail. The detail response fills the views, and then setCrazyBuyTask picks
 * the sale phase from the server's begin, end and now times and starts a countdown; when that
 * countdown ends, the detail is requested again. Buying is gated by productCanBuyStatu: a server
 * check must succeed before the spec sheet opens. The sheet reports back through a
 * HomeRefreshEvent on EventBus, after which the page either opens the order screen or posts a
 * cart-add request. The cart badge count travels through CacheUtils and the same event type.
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
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.CouponProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.data.OrderPayItemDetailModel;
import com.evritor.community.data.PayRequestCompanyModel;
import com.evritor.community.data.PayRequestProductModel;
import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.data.ProductModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.download.ChangeLoveStateElement;
import com.evritor.community.download.CheckProductCanBuyElement;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.ProductDetailCrazyBuyElement;
import com.evritor.community.download.PushProductStatisticsElement;
import com.evritor.community.download.RemindCrazyBuyElement;
import com.evritor.community.download.TrolleyAddElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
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
import com.flipboard.bottomsheet.InsetViewTransformer;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CrazyBuyProductDetailActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Set once a detail response has been parsed; until then the action-bar cart and like buttons
     * do nothing, because they need productInfo and companyModel.
     */
    private boolean loadSuccess = false;

    /**
     * Root of the whole content view; from API 14 on, the spec and coupon fragments are shown as
     * sheets inside it.
     */
    private BottomSheetLayout bottomSheetLayout;
    /**
     * Fixed view id given to bottomSheetLayout so that the sheet fragments can be shown into it by
     * id.
     */
    private final int BOTTOM_SHEET_LAYOUT_ID = 10001;
    /**
     * Builds the header-plus-content scroll view and the fading action bar; createView must run
     * before any lookup of views from its header or content layouts.
     */
    private FadingActionBarHelper helper;

    //食物详情slider轮播
    private SliderLayout sliderLayout;

    /**
     * Opens the full-screen image viewer from a slider page; it is created in initEvent, so it
     * exists before changeSpec or fillView builds the slider.
     */
    private BaseSliderView.OnSliderClickListener sliderClickListener;


    //食物名字
    private TextView tvProductName;

    /**
     * Text naming the supplying company, filled from companyModel in fillView.
     */
    private TextView tvSupplier;

    //食物价格
    private TextView tvPrice, tvMoneyUnit, tvPriceCommon;

    //食物单位
    private TextView tvUnit;

    //食物原价
    private TextView tvOriginalPrice;

    //抢购已出售数量显示
    private TextView tvCrazyBuySales;

    //抢购关注度数量显示
    private TextView tvCrazyBuyAttentionNumber;

    //抢购剩余时间
    private LinearLayout llCountDown;
    /**
     * Label beside the countdown; setCrazyBuyTask switches it between the start, end and ended
     * texts.
     */
    private TextView tvCountDown;
    /**
     * Counts down to the sale start or end; its end listener drives the change to the next phase.
     */
    private CountdownView mCountdownView;

    //食物标签
    private TagGroup tagGroupFoodDesc;
    /**
     * Row holding the spec tags; fillView hides it whether the product has one spec, several specs
     * or none.
     */
    private LinearLayout llTaggroup;

    //食物规格选择（tag选择）
    private TagGroup tagGroupFoodSpec;

    //领取优惠券
    private RelativeLayout rlAchieveCoupon;

    //食物详情
    private LinearLayout llDesc;
    /**
     * Shows the label text from the detail with its first and last characters removed, see
     * fillView.
     */
    private TextView tvDesc;

    //食物更多详情显示
    private RelativeLayout rlFoodMoreDetail;

    /**
     * Ended badge over the header, shown when sales reach the stock total or when the sale is
     * over.
     */
    private ImageView ivCrazyBuyEnd;

    //评价数量
    private TextView tvCommentNumber;

    //食物评论
    private LinearLayout llComment;

    //用户评分
    private RatingBar ratingBarComment;

    //时间
    private TextView tvCommentDate;

    //电话
    private TextView tvCustomerNumber;

    //评论头像
    private ImageView headImage;
    //评论详情
    private EmojiconTextView tvComment;
    /**
     * Up to three thumbnails of the first comment's images; each keeps the full joined image
     * string as a tag, so the viewer can page through all of them.
     */
    private ImageView ivComment1, ivComment2, ivComment3;
    //更多评论
    private Button btnMoreComment;

    /**
     * Both are hidden in initContentView and shown only after a successful detail fill, in place
     * of loadStateView.
     */
    private View scrollView, footView;

    //购物车商品数量显示
    private TextView tvTrolleyNumber;

    /**
     * ivTrolley is the cart button from the custom action bar, looked up in initActionBar.
     */
    private ImageView ivTrolley, ivLike;
    //以下为底部集合的控件
    private Button btnAddToTrolley;
    /**
     * Purchase button; it is disabled after the sale ends, when stock is sold out, or when the buy
     * check refuses the user.
     */
    private Button btnBuy;
    /**
     * Reminder toggle, shown only before the sale starts; its text follows remindFlag.
     */
    private Button btnSetRemind;

    /**
     * Container for the paid add-on items, which setPayItem lays out in a three-column grid.
     */
    private ViewGroup v_payitem;

    private ActionBar actionBar;

    /**
     * States held in productCanBuyStatu. UNKONW means the buy check has not run yet or has failed.
     * CHECK_STATUS means the user tapped buy and is waiting for the check. CAN_BUY and CAN_NOT_BUY
     * are server results. These values are also sent to FoodDetailWebActivity and read back from
     * HomeRefreshEvent.
     */
    public static final int PRODUCT_STATU_UNKONW = 0;
    public static final int PRODUCT_STATU_CHECK_STATUS = 1;
    public static final int PRODUCT_STATU_CAN_BUY = 2;
    public static final int PRODUCT_STATU_CAN_NOT_BUY = 3;

    //食品id
    private String productId;

    /**
     * Activity id and type taken from the intent; they stay empty strings when the extras are
     * absent and are sent with the detail and reminder requests.
     */
    private String actId = "", actType = "";
    //数据
    private ProductModel productInfo;
    /**
     * Company from the detail response, given the detail's delivery fields before it is used by
     * fillView, buyProduct and addFoodToTrolley.
     */
    private FoodCompanyModel companyModel;

    //选中的规格
    private ProductSpecificationModel selectSpec;
    //当前规格在规格列表中的位置
    private int selectSpecPosition;
    /**
     * Spec list from the detail; null or empty means the product has no specs, so productInfo's
     * own price and images are used instead.
     */
    private List<ProductSpecificationModel> specificationModelList;

    //当前商品的最低购买量
    private int lowestNum = 1;


    //购买数量
    private int buyNumber = 1;

    //是否为直接购买
    private boolean isBuyProduct;

    //商品不能购买的原因描述
    private String productCanNotBuyDescription;

    //购物车数量接口
    private GetShoppingCartNumElement shoppingCartNumElement;

    /**
     * Request descriptors are created once and reused for each call; onDestroy cancels the pending
     * requests by these objects.
     */
    private ProductDetailCrazyBuyElement productDetailElement;
    private ChangeLoveStateElement changeLoveStateElement;

    //加入购物车接口
    private TrolleyAddElement trolleyAddElement;

    //食物详情图片
    private ArrayList<String> foodImages = new ArrayList<>();

    //点击图片接口
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;

    /**
     * The whole parsed detail response; it is passed to the spec sheet and the web detail page,
     * and its remind minutes are updated when the reminder changes.
     */
    private ProductDetailModel productDetailModel;

    private Gson mGson;

    //是否在抢购中
    private boolean isCrazyBuyStart = false;
    //是否在抢购结束
    private boolean isCrazyBuyEnd = false;

    /**
     * Sale phase sent to FoodDetailWebActivity: 0 not started, 1 running, 2 ended, 3 sold out, and
     * 4 when now equals the begin or end time exactly. It is set by setCrazyBuyTask and by its
     * countdown listeners.
     */
    private int groupOnStatus = 0;

    /**
     * Id of the push message that opened this page, or an empty string; when non-empty it is
     * reported once on create and attached to the order request.
     */
    private String pushMessageId;

    /**
     * Frame holding a background image under the vertical content column.
     */
    private FrameLayout rootView;
    private RemindCrazyBuyElement mRemindCrazyBuyElement;
    private GetCouponElement mProductCouponElement;
    private CheckProductCanBuyElement mProductCanBuyElement;
    /**
     * Starts at UNKONW, so the first buy tap or the running-phase check decides the real state.
     */
    private int productCanBuyStatu = PRODUCT_STATU_UNKONW;
    /**
     * Loading, failure and retry view shown until the detail arrives; tapping it retries only when
     * no load is in progress.
     */
    private LoadStateView loadStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is set before the content so that its custom layout, the cart badge and
        // the cart button exist for onEvent and onResume.
        initActionBar();
        initContentView();
        // The bottom sheet layout built in initContentView becomes the activity content, so every
        // later view lookup goes through it.
        setContentView(bottomSheetLayout);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.back_white)
                .navigationBarDarkIcon(true)
                .init();
        // The fading helper binds to the action bar only after the content view holding its header
        // has been set.
        helper.initActionBar(this);
        EventBus.getDefault().register(this);
        // ButterKnife binds mWebView, which lives in the inflated content, so this call must
        // follow setContentView.
        ButterKnife.bind(this);
        // initData must come first because loadWeb and getProductDetail read productId, actId and
        // actType; initEvent must follow initView because it attaches listeners to the views
        // initView found.
        initData();
        initView();
        initEvent();
        loadWeb();
        getProductDetail();
        // Reports that the push message was viewed; nothing is sent when pushMessageId is empty.
        startPushProductStatistics(pushMessageId);
    }


    /**
     * Builds the view tree: bottomSheetLayout holds rootView, which holds a background image under
     * a column; the column holds loadStateView, the fading scroll view (which takes the remaining
     * height by weight) and the footer with the buy buttons.
     */
    private void initContentView() {
        helper = new FadingActionBarHelper()
                .actionBarBackground(R.drawable.bg_customer_action_bar)
                .headerLayout(R.layout.head_activity_crazy_buy_product_details)
                .contentLayout(R.layout.activity_crazy_buy_product_details)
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
        container.addView(loadStateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // createView inflates the header and content layouts; initView later finds their views
        // through bottomSheetLayout.
        scrollView = helper.createView(this);
        container.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        footView = LayoutInflater.from(this).inflate(R.layout.foot_layout_activity_food_crazy_buy_details, null);
        container.addView(footView);
        // The scroll content and the footer stay hidden until getProductDetail fills them, so at
        // first only the load state is visible.
        ViewUtil.gone(scrollView);
        ViewUtil.gone(footView);
        bottomSheetLayout = new BottomSheetLayout(this);
        bottomSheetLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The fixed id lets the sheet fragments show themselves into this layout.
        bottomSheetLayout.setId(BOTTOM_SHEET_LAYOUT_ID);
        bottomSheetLayout.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 描述: 初始化标题栏
     */
    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar_activity_food_details);
        // The cart badge and the cart button come from the custom action-bar view, not from the
        // page content.
        tvTrolleyNumber = (TextView) actionBar.getCustomView().findViewById(R.id.tv_number_trolley);
        ivTrolley = (ImageView) actionBar.getCustomView().findViewById(R.id.btn_shopping);
    }


    /**
     * Handles clicks on the custom action-bar views; the cart and like actions wait for
     * loadSuccess because they need the loaded product data.
     */
    public void onClickActionBar(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_shopping:
                if (loadSuccess) {
                    // Fast double taps are ignored so the cart screen opens only once.
                    if (!Utils.isFastDoubleClick()) {
                        Intent intent = new Intent(this, ShoppingTrolleyActivity.class);
                        // Started for a result, so a payment completed from the cart also closes
                        // this page through onActivityResult.
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            case R.id.btn_love:
                if (loadSuccess) {
                    setProductLoveState();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reads the intent extras and creates the request descriptors. The product id comes from a
     * serialized CompanyProductModel, so without that extra productId stays null.
     */
    private void initData() {
        if (getIntent().hasExtra("key_food_detail")) {
            CompanyProductModel productModel = (CompanyProductModel) getIntent().getSerializableExtra("key_food_detail");
            productId = productModel.getId();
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
            // An empty id makes startPushProductStatistics and buyProduct skip the push message.
            pushMessageId = "";
        }
        productDetailElement = new ProductDetailCrazyBuyElement();
        changeLoveStateElement = new ChangeLoveStateElement();
        trolleyAddElement = new TrolleyAddElement();
        shoppingCartNumElement = new GetShoppingCartNumElement();
        // The coupon request is fixed to product coupons, and getProductCoupon sets the same type
        // again before each call.
        mProductCouponElement = new GetCouponElement("type_coupon_product");
        mRemindCrazyBuyElement = new RemindCrazyBuyElement();
        mProductCanBuyElement = new CheckProductCanBuyElement();
        mGson = new Gson();
    }

    /**
     * Looks up the content views through bottomSheetLayout, because they belong to the layouts
     * inflated by the fading helper, and the footer buttons through footView.
     */
    private void initView() {

        sliderLayout = (SliderLayout) bottomSheetLayout.findViewById(R.id.slider_activity_crazy_buy_detail);
        ivCrazyBuyEnd = (ImageView) bottomSheetLayout.findViewById(R.id.iv_crazy_buy_end);
        tvProductName = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_name);
        tvPrice = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_price);
        tvUnit = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_unit);
        tvPriceCommon = (TextView) bottomSheetLayout.findViewById(R.id.tv_text_common_price);
        tvOriginalPrice = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_original_price);
        // setFlags replaces the paint flags with strike-through plus anti-aliasing, so both the
        // original price and its currency sign are drawn crossed out.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvMoneyUnit = (TextView) bottomSheetLayout.findViewById(R.id.tv_money_unit_food_original_price);
        tvMoneyUnit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvCrazyBuySales = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_craz_buy_number);
        tvCrazyBuyAttentionNumber = (TextView) bottomSheetLayout.findViewById(R.id.tv_food_craz_buy_attention_number);

        llCountDown = (LinearLayout) bottomSheetLayout.findViewById(R.id.ll_count_down);
        tvCountDown = (TextView) bottomSheetLayout.findViewById(R.id.tv_crazy_buy_time);
        mCountdownView = (CountdownView) bottomSheetLayout.findViewById(R.id.cv_crazy_buy_time);

        tagGroupFoodDesc = (TagGroup) bottomSheetLayout.findViewById(R.id.tag_group_food_desc);

        llTaggroup = (LinearLayout) bottomSheetLayout.findViewById(R.id.ll_tag_group);

        tagGroupFoodSpec = (TagGroup) bottomSheetLayout.findViewById(R.id.tag_group_food_spec);

        rlAchieveCoupon = (RelativeLayout) bottomSheetLayout.findViewById(R.id.rl_container_coupon);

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

        btnAddToTrolley = (Button) footView.findViewById(R.id.btn_add_to_shopping_trolley);
        btnBuy = (Button) footView.findViewById(R.id.btn_buy);
        btnSetRemind = (Button) footView.findViewById(R.id.btn_set_remind);
        v_payitem = (ViewGroup) bottomSheetLayout.findViewById(R.id.id_payitem);
        insetViewTransformer = new InsetViewTransformer();
        mCountdownView.customTimeShow(false, true, true, true, true);
    }

    /**
     * Wires the listeners. The buy and cart buttons only record which action was chosen and open
     * the spec sheet; the final action runs after the sheet answers through onEvent.
     */
    private void initEvent() {
        loadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying only when idle keeps repeated taps from queueing duplicate detail
                // requests.
                if (!loadStateView.isLoading()) {
                    getProductDetail();
                }
            }
        });
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                // Each slider page carries its own index and the joined image paths, so the viewer
                // opens on the tapped image.
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");

                Intent intent = new Intent(CrazyBuyProductDetailActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);

            }
        };

        rlFoodMoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current page state to the web detail page. Remind data is sent only
                // before the sale starts (groupOnStatus 0), and the refusal text only when the
                // state is CAN_NOT_BUY.
                Intent intent = new Intent(CrazyBuyProductDetailActivity.this, FoodDetailWebActivity.class);
                intent.putExtra("key_food_buy_is_crazy_buy", true);
                intent.putExtra("key_product_is_crazy_buy", true);
                intent.putExtra("key_status_group_on", groupOnStatus);
                if (groupOnStatus == 0) {
                    intent.putExtra("key_flag_crazy_buy_remind", remindFlag);
                    intent.putExtra("key_product_act_type", actType);
                    intent.putExtra("key_product_act_id", actId);
                }
                intent.putExtra("key_food_company_info", companyModel);
                intent.putExtra("key_food_detail_info", productInfo);
                intent.putExtra("key_food_detail", productDetailModel);
                intent.putExtra("key_food_detail_select_spec_position", selectSpecPosition);
                intent.putExtra("key_food_buy_number", lowestNum);
                if (selectSpec != null) {
                    intent.putExtra("key_food_spec_info", selectSpec);
                }
                intent.putExtra("key_product_can_buy_status", productCanBuyStatu);
                if (productCanBuyStatu == PRODUCT_STATU_CAN_NOT_BUY) {
                    intent.putExtra("key_product_can_not_buy_description", productCanNotBuyDescription);
                }
                // Started for a result, so a payment completed from that page closes this one too.
                startActivityForResult(intent, 0);
            }
        });

        rlAchieveCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductCoupon();
            }
        });

        // Shared by the comment thumbnails and the avatar; fast double taps are ignored.
        lookCommentPicListener = new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(CrazyBuyProductDetailActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        };

        ivComment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paths = (String) v.getTag(R.id.tag_pic_detail);
                // Index 0, 1 or 2 matches the thumbnail's place, so the viewer opens on that image
                // within the full set stored in the tag.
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


        btnAddToTrolley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBuyProduct stays false, so after the sheet reports back,
                // doSomethingAfterDimissSheet adds the product to the cart instead of ordering it.
                isBuyProduct = false;
                showSpecFragment();
            }
        });

        btnMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(CrazyBuyProductDetailActivity.this, FoodCommentActivity.class);
                    intent.putExtra("PRODUCTID", productId);
                    startActivity(intent);
                }
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Behaviour by state: CAN_BUY opens the sheet at once; UNKONW is marked
                // CHECK_STATUS and starts the server check, which opens the sheet on success;
                // CHECK_STATUS (a check in flight) and CAN_NOT_BUY do nothing.
                if (!Utils.isFastDoubleClick()) {
                    if (productCanBuyStatu == PRODUCT_STATU_CAN_BUY) {
                        isBuyProduct = true;
                        showSpecFragment();
                    } else if (productCanBuyStatu == PRODUCT_STATU_UNKONW) {
                        // The CHECK_STATUS mark makes checkUserBuyStatus show a loading dialog
                        // and, on success, open the spec sheet with isBuyProduct set.
                        productCanBuyStatu = PRODUCT_STATU_CHECK_STATUS;
                        checkUserBuyStatus();
                    }
                }
            }
        });


        tagGroupFoodSpec.setCheckListener(new TagGroup.CheckListener() {
            @Override
            public void check(int position) {
                // Choosing a spec resets the quantity to that spec's minimum and refreshes the
                // price, unit and images through changeSpec.
                selectSpec = specificationModelList.get(position);
                selectSpecPosition = position;
                lowestNum = selectSpec.getLowestNum();
                buyNumber = lowestNum;
                changeSpec();
            }
        });

        btnSetRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current remindFlag decides whether this request sets or cancels the
                // reminder.
                setCrazyBuyRemind();
            }
        });
    }


    @BindView(R.id.rl_container_webview_cry)
    WebView mWebView;

    /**
     * Configures the WebView for the rich description page and loads it; it needs mWebView to be
     * bound and productId to be read.
     */
    private void loadWeb() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A cached copy is used whenever one exists, so the description can show without the
        // network once it has been cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // HtmlUtils builds the page address from productId.
        String murl = HtmlUtils.getFoodDetail(productId);
        //加载网页到WebView中
        mWebView.loadUrl(murl);
    }

    /**
     * Refreshes the price, original price, unit and slider images for the newly chosen spec;
     * selectSpec must be non-null.
     */
    private void changeSpec() {
        tvPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());
        // A zero or negative original price hides the struck-through price, its currency sign and
        // its label.
        if (selectSpec.getOriginalPrice() <= 0) {
            ViewUtil.invisible(tvMoneyUnit);
            ViewUtil.invisible(tvOriginalPrice);
            ViewUtil.invisible(tvPriceCommon);
        } else {
            tvOriginalPrice.setText("" + selectSpec.getOriginalPrice());
        }
        if (TextUtils.isEmpty(selectSpec.getUnit())) {
            ViewUtil.invisible(tvUnit);
        } else {
            // The unit is shown as a per-unit suffix; a unit "kg" gives "/kg".
            tvUnit.setText("/" + selectSpec.getUnit());
            ViewUtil.visiable(tvUnit);
        }
        String images = selectSpec.getProductImage();
        // The list is cleared first so the slider shows only the new spec's images.
        foodImages.clear();
        if (!TextUtils.isEmpty(images)) {
            // splitImage turns the stored joined image string into separate image paths for the
            // slider.
            String[] productImage = UploadAdapter.splitImage(images);
            for (int j = 0; j < productImage.length; j++) {
                foodImages.add(productImage[j]);
            }
        }
        SliderLayoutUtils.initFoodsliderLayout(sliderLayout, foodImages, this, sliderClickListener);
    }


    /**
     * Opens the spec and quantity sheet with the current spec position, quantity, minimum and
     * direct-buy flag; the sheet's choice comes back as an operate event in onEvent.
     */
    private void showSpecFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_select_spec_position", selectSpecPosition);
        bundle.putSerializable("key_product_detail", productDetailModel);
        bundle.putInt("key_buy_number", buyNumber);
        bundle.putInt("key_lowest_number", lowestNum);
        bundle.putBoolean("key_is_buy_product", isBuyProduct);
        bundle.putBoolean("key_is_in_food_detail", true);
        // The sheet is told to disable quantity changes on this page.
        bundle.putBoolean("key_disable_change_number", true);
        // Below API 14 a separate fragment is shown by tag; from 14 on, the fragment goes into
        // bottomSheetLayout by its id, which is why onEvent dismisses the sheet only on 14 and
        // above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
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
     * Shows the coupon list for this product, choosing the fragment by API level in the same way
     * as showSpecFragment.
     */
    private void showCouponFragment(CouponProductModel productModel) {
        Bundle bundle = new Bundle();
        bundle.putString("key_product_id_to_coupon", productId);
        bundle.putSerializable("key_coupon_product_model", productModel);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ProductCouponFragmentLowAPI productCouponFragmentLowAPI = new ProductCouponFragmentLowAPI();
            productCouponFragmentLowAPI.setArguments(bundle);
            productCouponFragmentLowAPI.show(getSupportFragmentManager(), "ProductCouponFragmentLowAPI");
        } else {
            ProductCouponFragment productCouponFragment = new ProductCouponFragment();
            productCouponFragment.setArguments(bundle);
            productCouponFragment.show(getSupportFragmentManager(), BOTTOM_SHEET_LAYOUT_ID);
        }
    }

    private InsetViewTransformer insetViewTransformer;

    /**
     * EventBus callback that acts on the event's kind: cart badge update, spec sheet result, sheet
     * dismissal, reminder change or buy-status change.
     */
    public void onEvent(final HomeRefreshEvent event) {
        if (event.isTrolleyRefresh()) {
            if (tvTrolleyNumber != null) {
                // An empty count or "0" hides the badge, but the text is still set.
                if (!TextUtils.isEmpty(event.getEventData()) && !event.getEventData().equals("0")) {
                    ViewUtil.visiable(tvTrolleyNumber);
                } else {
                    ViewUtil.gone(tvTrolleyNumber);
                }
                tvTrolleyNumber.setText(event.getEventData());
            }
        } else if (event.isOperateProductInDetailEvent()) {
            if (Build.VERSION.SDK_INT < 14) {
                doSomethingAfterDimissSheet(event);
            } else {
                // From API 14 on, the chosen action waits until the sheet has closed; the listener
                // removes itself, so it fires once for this event.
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
            if (Build.VERSION.SDK_INT >= 14) {
                bottomSheetLayout.dismissSheet();
            }
        } else if (event.isRefreshRemindFlag()) {
            // Reminder flag sent from another screen: "1" shows the remind minutes and stores them
            // in the detail, "0" offers to set a reminder, anything else hides the button.
            remindFlag = event.getRemindFlag();
            if (remindFlag.equals("1")) {
                btnSetRemind.setText(String.format(getString(R.string.crazy_buy_remind), event.getRemindMinute()));
                productDetailModel.setRemindMinite(event.getRemindMinute());
            } else if (remindFlag.equals("0")) {
                btnSetRemind.setText(getString(R.string.crazy_buy_set_remind));
            } else {
                ViewUtil.gone(btnSetRemind);
            }
        } else if (event.isRefreshCrazyBuyProductCanBuyStatus()) {
            productCanBuyStatu = event.getProductCanBuyStatu();
            // Only a CAN_NOT_BUY result changes the button: it is disabled and shows the event's
            // text as the reason.
            if (event.getProductCanBuyStatu() == PRODUCT_STATU_CAN_NOT_BUY) {
                btnBuy.setEnabled(false);
                btnBuy.setText(event.getEventData());
            }
        }
    }

    /**
     * Applies the spec and quantity chosen in the sheet, then orders or adds to the cart according
     * to isBuyProduct.
     */
    private void doSomethingAfterDimissSheet(HomeRefreshEvent dimissEvent) {
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            // When the spec changed, the old tag is unchecked and the new one checked, so the tag
            // group stays in step with selectSpec.
            if (selectSpecPosition != dimissEvent.getSpecPosition()) {
                tagGroupFoodSpec.getTagAt(selectSpecPosition).setChecked(false);
                selectSpecPosition = dimissEvent.getSpecPosition();
                selectSpec = specificationModelList.get(selectSpecPosition);
                tagGroupFoodSpec.getTagAt(selectSpecPosition).setChecked(true);
            }
            // With no spec list, selectSpec is left as it was and buyNumber keeps its previous
            // value.
            lowestNum = selectSpec.getLowestNum();
            buyNumber = dimissEvent.getBuyNumber();
        }
        if (isBuyProduct) {
            buyProduct();
        } else {
            addFoodToTrolley();
        }
    }

    /**
     * Requests the product's coupons and opens the coupon sheet when at least one of the two
     * coupon lists is present; a null response or two null lists only close the loading dialog.
     */
    private void getProductCoupon() {
        showLoadingDialog();
        mProductCouponElement.setCouponType("type_coupon_product");
        mProductCouponElement.setProductId(productId);
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mProductCouponElement, CouponProductModel.class, new Response.Listener<CouponProductModel>() {
            @Override
            public void onResponse(CouponProductModel couponProductModel) {
                dissmissLoadingDialog();
                if (couponProductModel != null) {
                    List<CouponBaseModel> achievableModelList = couponProductModel.getType1();
                    List<CouponBaseModel> unachievableModelList = couponProductModel.getType2();
                    if (achievableModelList != null || unachievableModelList != null) {
                        showCouponFragment(couponProductModel);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, CrazyBuyProductDetailActivity.this, R.string.error_network);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Opens the order screen with a request for one company and one product. The chosen spec's
     * price, id, code and name are used when a spec is selected; otherwise the product's own id
     * and price are used.
     */
    private void buyProduct() {
        Intent intent = new Intent(this, FoodGroupOnOrderActivity.class);
        intent.putExtra("key_food_company_info", companyModel);

        List<PayRequestCompanyModel> payProductList = new ArrayList<>();
        PayRequestCompanyModel requestCompanyModel = new PayRequestCompanyModel(companyModel.getCompanyId());
        if (selectSpec != null) {
            // The quantity sent in the pay request is lowestNum, and buyNumber is passed as a
            // separate extra below.
            PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(), "" + selectSpec.getPrice(), "" + lowestNum, selectSpec.getId(), selectSpec.getSpecCode(), selectSpec.getSpecName());
            if (!TextUtils.isEmpty(pushMessageId)) {
                payRequestProductModel.setMsgId(pushMessageId);
            }
            requestCompanyModel.getSubProductFood().add(payRequestProductModel);
        } else {
            PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(), "" + productInfo.getPrice(), "" + lowestNum);
            if (!TextUtils.isEmpty(pushMessageId)) {
                payRequestProductModel.setMsgId(pushMessageId);
            }
            requestCompanyModel.getSubProductFood().add(payRequestProductModel);
        }
        payProductList.add(requestCompanyModel);

        // Only the company request model is passed; the product, quantity and spec follow as
        // separate extras.
        intent.putExtra("key_request_interal_money_model", requestCompanyModel);

        intent.putExtra("key_product_detail_list_food_order", productInfo);
        intent.putExtra("key_product_detail_number_food_order", buyNumber);
        intent.putExtra("key_food_buy_is_crazy_buy", true);
        intent.putExtra("key_product_is_crazy_buy", true);
        if (selectSpec != null) {
            intent.putExtra("key_product_detail_spec_food_order", selectSpec);
        }
        if (!TextUtils.isEmpty(pushMessageId)) {
            intent.putExtra("key_push_product_message_id", pushMessageId);
        }
        // Started for a result, so a completed payment also finishes this page through
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart badge is refreshed from CacheUtils with the same rule as the trolley event: an
        // empty count or "0" hides it.
        if (tvTrolleyNumber != null) {
            if (!TextUtils.isEmpty(CacheUtils.getTrolleyNumber()) && !CacheUtils.getTrolleyNumber().equals("0")) {
                ViewUtil.visiable(tvTrolleyNumber);
            } else {
                ViewUtil.gone(tvTrolleyNumber);
            }
            tvTrolleyNumber.setText(CacheUtils.getTrolleyNumber());
        }
        if (sliderLayout != null) {
            // Restarts the slider autoplay that onPause and onStop stop.
            sliderLayout.startAutoCycle();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns the pay-complete extra hands its data to this page's
        // caller and closes the page, so the user goes back past the product detail.
        if (data != null && data.hasExtra("result_pay_complete")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    //获取商品详情
    private void getProductDetail() {
        // Shows the loading state, then sends the token, activity ids and product id; the string
        // response is parsed with Gson into ProductDetailModel.
        loadStateView.loading();
        productDetailElement.setmToken(CacheUtils.getToken());
        productDetailElement.setActType(actType);
        productDetailElement.setActId(actId);
        productDetailElement.setProductId(productId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(productDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Any exception while parsing or filling, such as a null field, is caught
                    // below and shown as a load failure with retry.
                    productDetailModel = mGson.fromJson(response, ProductDetailModel.class);

                    companyModel = productDetailModel.getCompany();
                    // Delivery settings from the detail override the company's own, so later order
                    // and cart requests use them.
                    if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrj())) {
                        companyModel.setDeliveryPrj(productDetailModel.getDeliveryPrj());
                    }
                    if (!TextUtils.isEmpty(productDetailModel.getDeliveryPrjName())) {
                        companyModel.setDeliveryPrjName(productDetailModel.getDeliveryPrjName());
                    }
                    if (!productDetailModel.isEmptyMailAddress()) {
                        companyModel.setVendorNoDeliveryRegion(productDetailModel.getVendorNoDeliveryRegion());
                    }

                    // On a reload started by a countdown end the page is already filled, so only
                    // the sale phase is worked out again; other loads fill the views and swap the
                    // load state for the content.
                    if (!isCrazyBuyStart && !isCrazyBuyEnd) {
                        fillView(productDetailModel);
                        ViewUtil.gone(loadStateView);
                        ViewUtil.visiable(scrollView);
                        ViewUtil.visiable(footView);
                    }
                    // remindFlag must be set before setCrazyBuyTask, which reads it for the
                    // reminder button text.
                    remindFlag = productDetailModel.getIsRemind();

                    setCrazyBuyTask(productDetailModel);
                    loadSuccess = true;
                    // The flags set by the countdown end listeners are cleared after their reload,
                    // so a later load fills the page normally.
                    if (isCrazyBuyStart) {
                        isCrazyBuyStart = false;
                    }
                    if (isCrazyBuyEnd) {
                        isCrazyBuyEnd = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadStateView.loadDataFail();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, CrazyBuyProductDetailActivity.this);
                loadStateView.loadDataFail();
            }
        }));
    }

    /**
     * Sends a one-off statistic for the push message that opened the page; both the response and
     * errors are ignored.
     */
    private void startPushProductStatistics(String pushId) {
        if (!TextUtils.isEmpty(pushId)) {
            PushProductStatisticsElement pushProductStatisticsElement = new PushProductStatisticsElement();
            pushProductStatisticsElement.setMessageId(pushId);
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(pushProductStatisticsElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String pushResponse) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }));
        }
    }


    /**
     * Fills the page from the detail: product, specs, supplier text, tags, price and unit, images,
     * label text, first comment and paid items. It is not called for reloads started by a
     * countdown end.
     */
    private void fillView(ProductDetailModel detailModel) {
        productInfo = detailModel.getProduct();
        specificationModelList = detailModel.getSpec();
        tvSupplier.setText("本商品由" + companyModel.getCompanyName() + "提供");

        tvProductName.setText(productInfo.getProductName());

        setFoodDescTagGroup(detailModel);

        if (detailModel.isDesc()) {
            ViewUtil.gone(rlFoodMoreDetail);
        } else {
            ViewUtil.gone(rlFoodMoreDetail);
        }

        // The coupon entry appears only when the detail says the product has coupons.
        if (detailModel.isHasCourtesy()) {
            ViewUtil.visiable(rlAchieveCoupon);
        } else {
            ViewUtil.gone(rlAchieveCoupon);
        }

        // With specs, the first spec is preselected and its price, unit and images are shown,
        // whether there is one spec or several; without specs, the product's own fields are used.
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            if (specificationModelList.size() == 1) {
                ViewUtil.gone(llTaggroup);
                // setDefaultTags also sets selectSpec, which the price and unit lines below rely
                // on.
                setDefaultTags(specificationModelList);
                String images = specificationModelList.get(0).getProductImage();
                if (!TextUtils.isEmpty(images)) {
                    String[] productImage = UploadAdapter.splitImage(images);
                    for (int j = 0; j < productImage.length; j++) {
                        foodImages.add(productImage[j]);
                    }
                }
                tvPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());

                if (selectSpec.getOriginalPrice() <= 0) {
                    ViewUtil.invisible(tvMoneyUnit);
                    ViewUtil.invisible(tvOriginalPrice);
                    ViewUtil.invisible(tvPriceCommon);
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
                tvPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());
                if (selectSpec.getOriginalPrice() <= 0) {
                    ViewUtil.invisible(tvMoneyUnit);
                    ViewUtil.invisible(tvOriginalPrice);
                    ViewUtil.invisible(tvPriceCommon);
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
            ViewUtil.gone(llTaggroup);
            String images = productInfo.getProductImage();
            tvPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());
            if (productInfo.getOriginalPrice() <= 0) {
                ViewUtil.invisible(tvMoneyUnit);
                ViewUtil.invisible(tvOriginalPrice);
                ViewUtil.invisible(tvPriceCommon);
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
        // The slider is built once from all the collected images, after whichever branch filled
        // foodImages.
        SliderLayoutUtils.initFoodsliderLayout(sliderLayout, foodImages, this, sliderClickListener);

        // The label's string form loses its first and last characters, and an empty remainder
        // hides the description block; the string needs at least two characters for both
        // deletions.
        StringBuilder tagBuilder = new StringBuilder(detailModel.getLabel().toString());

        tagBuilder.deleteCharAt(tagBuilder.length() - 1).deleteCharAt(0);
        if (TextUtils.isEmpty(tagBuilder.toString())) {
            ViewUtil.gone(llDesc);
        } else {
            ViewUtil.visiable(llDesc);
            tvDesc.setText(tagBuilder.toString());
        }

        // The evaluation count arrives as a string and is parsed to an int; when it is positive,
        // the first evaluation in the list is shown as a sample.
        int commentCount = Integer.parseInt(detailModel.getEvaluationCount());
        if (commentCount > 0) {

            ViewUtil.visiable(llComment);
            ViewUtil.visiable(tvCommentNumber);
            ViewUtil.visiable(btnMoreComment);

            tvCommentNumber.setText("(" + commentCount + ")");
            final RetFoodDetails.EvaluationInfo evaluationInfo = detailModel.getEvaluation().get(0);
            ratingBarComment.setRating(evaluationInfo.getEvaluationVal());
            tvCommentDate.setText(Utils.formatTime2Date(evaluationInfo.getCreateTime()));
            tvCustomerNumber.setText(evaluationInfo.getTel());
            tvComment.setText(evaluationInfo.getEvaluationContent());
            // The avatar is loaded as a circle with a placeholder; tapping it opens it full screen
            // only when an image path exists.
            Glide.with(this).load(evaluationInfo.getUserImage()).crossFade().placeholder(R.drawable.pic_headplaceholder).diskCacheStrategy(DiskCacheStrategy.RESULT).transform(new GlideCircleTransform(this)).into(headImage);
            if (!TextUtils.isEmpty(evaluationInfo.getUserImage())) {
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookCommentPicListener.onLookPic(evaluationInfo.getUserImage(), 0);
                    }
                });
            }

            String[] list = null;
            int size = 0;
            // The evaluation image string is split into paths; the first three become thumbnails,
            // and the rest can be reached in the viewer.
            if (!TextUtils.isEmpty(evaluationInfo.getEvaluationImage())) {
                list = UploadAdapter.splitImage(evaluationInfo.getEvaluationImage());
                size = list.length;
            }

            // Thumbnails are shown one by one; two paths make the first two visible and leave the
            // third as it was.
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
        setPayItem();
    }

    /**
     * Chooses the sale phase from the server times in milliseconds. Before the begin time it
     * counts down to the start and shows the reminder; between begin and end it runs the buy check
     * and counts down to the end; after the end it shows the ended state. When now equals begin or
     * end exactly, no branch matches, so the countdown row is hidden and the status is 4.
     */
    private void setCrazyBuyTask(ProductDetailModel productDetailModel) {
        // The times arrive as strings parsed to longs; using the server's now keeps the countdown
        // independent of the device clock.
        final long startMillisecond = Long.parseLong(productDetailModel.getBeginMillisecond());
        final long endMillisecond = Long.parseLong(productDetailModel.getEndMillisecond());
        long nowMillisecond = Long.parseLong(productDetailModel.getNowMillisecond());
        if (nowMillisecond < startMillisecond) {
            groupOnStatus = 0;
            ViewUtil.visiable(tvCrazyBuyAttentionNumber);
            ViewUtil.gone(tvCrazyBuySales);
            ViewUtil.visiable(btnSetRemind);
            ViewUtil.gone(btnAddToTrolley);
            ViewUtil.gone(btnBuy);
            ViewUtil.gone(ivCrazyBuyEnd);
            btnBuy.setText(getString(R.string.buy_now));
            tvCrazyBuyAttentionNumber.setText(String.format(getString(R.string.tv_crazy_buy_attention_number), "" + productDetailModel.getProduct().getLikeNum()));
            tvCountDown.setText(getString(R.string.tv_crazy_buy_start_time));
            if (remindFlag.equals("1")) {
                btnSetRemind.setText(String.format(getString(R.string.crazy_buy_remind), productDetailModel.getRemindMinite()));
            } else if (remindFlag.equals("0")) {
                btnSetRemind.setText(getString(R.string.crazy_buy_set_remind));
            } else {
                ViewUtil.gone(btnSetRemind);
            }
            // Example: begin 10000 and now 4000 give a 6000 ms countdown to the start.
            long countdownTime = startMillisecond - nowMillisecond;
            mCountdownView.start(countdownTime);
            mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // At the start, the same view counts down the whole sale length, end minus
                    // begin; begin 10000 and end 70000 give 60000 ms. A reload marked with
                    // isCrazyBuyStart then refreshes the phase without refilling the page.
                    long countdownTime = endMillisecond - startMillisecond;
                    cv.start(countdownTime);
                    ViewUtil.gone(btnSetRemind);
                    ViewUtil.gone(btnAddToTrolley);
                    ViewUtil.visiable(btnBuy);
                    isCrazyBuyStart = true;
                    groupOnStatus = 1;
                    getProductDetail();
                }
            });
        } else if (nowMillisecond > startMillisecond && nowMillisecond < endMillisecond) {
            // On a first load productCanBuyStatu is UNKONW, so this check shows no dialog and does
            // not open the sheet; a success just stores CAN_BUY for the next tap.
            checkUserBuyStatus();
            groupOnStatus = 1;
            ViewUtil.gone(tvCrazyBuyAttentionNumber);
            ViewUtil.visiable(tvCrazyBuySales);
            ViewUtil.gone(btnAddToTrolley);
            ViewUtil.gone(btnSetRemind);
            ViewUtil.visiable(btnBuy);
            btnBuy.setText(getString(R.string.buy_now));
            int sales = Integer.parseInt(productDetailModel.getProduct().getSales());
            int totlaNumber = productDetailModel.getProduct().getProductNum();
            // Stock is checked only when a positive total is given: 50 sold of 50 disables buying
            // and shows the ended badge with status 3, while a total of 0 skips the check.
            if (totlaNumber > 0) {
                if (sales >= totlaNumber) {
                    btnBuy.setEnabled(false);
                    groupOnStatus = 3;
                    ViewUtil.visiable(ivCrazyBuyEnd);
                } else {
                    groupOnStatus = 1;
                }
            }
            tvCrazyBuySales.setText(String.format(getString(R.string.tv_crazy_buy_number), "" + productDetailModel.getProduct().getSales()));
            tvCountDown.setText(getString(R.string.tv_crazy_buy_end_time));
            long countdownTime = endMillisecond - nowMillisecond;
            mCountdownView.start(countdownTime);
            mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // At the end, buying is disabled, the countdown is hidden and the page is
                    // reloaded with isCrazyBuyEnd set, so only the phase is refreshed.
                    btnAddToTrolley.setEnabled(false);
                    btnBuy.setEnabled(false);
                    isCrazyBuyEnd = true;
                    getProductDetail();
                    ViewUtil.gone(mCountdownView);
                    tvCountDown.setText(getString(R.string.tv_crazy_buy_end));
                    groupOnStatus = 2;
                }
            });
        } else if (nowMillisecond > endMillisecond) {
            groupOnStatus = 2;
            ViewUtil.visiable(tvCrazyBuyAttentionNumber);
            ViewUtil.gone(tvCrazyBuySales);
            ViewUtil.visiable(btnBuy);
            ViewUtil.gone(btnSetRemind);
            ViewUtil.gone(btnAddToTrolley);
            ViewUtil.visiable(ivCrazyBuyEnd);
            ViewUtil.gone(mCountdownView);
            tvCountDown.setText(getString(R.string.tv_crazy_buy_end));
            btnAddToTrolley.setEnabled(false);
            btnBuy.setEnabled(false);
            tvCrazyBuyAttentionNumber.setText(String.format(getString(R.string.tv_crazy_buy_attention_number), "" + productDetailModel.getProduct().getLikeNum()));
            btnBuy.setText(getString(R.string.tv_buy_crazy_buy_end));
        } else {
            ViewUtil.gone(llCountDown);
            groupOnStatus = 4;
        }
    }

    //food desc
    private void setFoodDescTagGroup(ProductDetailModel detailModel) {
        // Shows each label's type as a tag, and hides the group when there are no labels.
        List<RetFoodDetails.LabelInfo> labes = detailModel.getLabels();
        if (labes != null && !labes.isEmpty()) {
            List<String> tagDesc = new ArrayList<>();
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
     * Shows every spec name as a tag and preselects the first: selectSpec, its position, the
     * minimum and the quantity all reset to spec 0. The list must be non-empty.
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
     * "1" means a reminder is set, "0" means none is set, and any other value hides the button; it
     * stays "1" until a detail response replaces it.
     */
    private String remindFlag = "1";

    /**
     * On success, the state becomes CAN_BUY, and the spec sheet opens only if the user tapped buy
     * (CHECK_STATUS). Error code "001" means the server refused this purchase: the button is
     * disabled and shows the server's reason. Other errors return a pending buy check to UNKONW.
     */
    private void checkUserBuyStatus() {
        // The loading dialog appears only for a check the user started; the check that
        // setCrazyBuyTask starts runs silently.
        if (productCanBuyStatu == PRODUCT_STATU_CHECK_STATUS) {
            showLoadingDialog();
        }
        mProductCanBuyElement.setProductId(productId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mProductCanBuyElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                if (productCanBuyStatu == PRODUCT_STATU_CHECK_STATUS) {
                    isBuyProduct = true;
                    showSpecFragment();
                }
                productCanBuyStatu = PRODUCT_STATU_CAN_BUY;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (productCanBuyStatu == PRODUCT_STATU_CHECK_STATUS) {
                    productCanBuyStatu = PRODUCT_STATU_UNKONW;
                }
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    if (unkonwStatusException.getCode().equals("001")) {
                        btnBuy.setEnabled(false);
                        productCanNotBuyDescription = unkonwStatusException.getDescribe();
                        btnBuy.setText(productCanNotBuyDescription);
                        productCanBuyStatu = PRODUCT_STATU_CAN_NOT_BUY;
                    } else {
                        ToastUtil.shwoBottomToast(CrazyBuyProductDetailActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, CrazyBuyProductDetailActivity.this, R.string.error_network);
                }
            }
        }));
    }

    //设置商品收藏
    private void setProductLoveState() {
        // Sends the current like state (true when isLike is 1) and flips the local value only
        // after success, so a failed request leaves it unchanged.
        changeLoveStateElement.setmToken(CacheUtils.getToken());
        changeLoveStateElement.setProductId(productId);
        changeLoveStateElement.setFlag(productInfo.getIsLike() == 1);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(changeLoveStateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                productInfo.setIsLike(productInfo.getIsLike() == 1 ? 0 : 1);
                dissmissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, CrazyBuyProductDetailActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    //添加商品进购物车
    private void addFoodToTrolley() {

        // The cart add uses the product's base price and the buyNumber from the sheet; selectSpec
        // may be null when the product has no specs.
        trolleyAddElement.setmToken(CacheUtils.getToken());
        trolleyAddElement.setUserId(CacheUtils.getUserId());
        trolleyAddElement.setCompanyId(companyModel.getCompanyId());
        trolleyAddElement.setProductId(productInfo.getId());
        trolleyAddElement.setProductName(productInfo.getProductName());
        trolleyAddElement.setProductPrice("" + productInfo.getPrice());
        trolleyAddElement.setProductNum("" + buyNumber);
        trolleyAddElement.setSpecificationModel(selectSpec);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(trolleyAddElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ToastUtil.shwoBottomToast(CrazyBuyProductDetailActivity.this, "加入购物车成功");
                dissmissLoadingDialog();
                // The cart count is fetched again after a successful add so the badge shows the
                // new total.
                getShoppingCartNum();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, CrazyBuyProductDetailActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * Fetches the cart count, turns "0" into an empty string, then posts it as a trolley refresh
     * event and caches it, so the live badge and the one set in onResume agree; errors are handled
     * without a toast.
     */
    private void getShoppingCartNum() {
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.equals("0")) {
                    response = "";
                }
                EventBus.getDefault().post(new HomeRefreshEvent(response, "type_food_trolley_refresh"));
                CacheUtils.setTrolleyNumber(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, CrazyBuyProductDetailActivity.this);
            }
        }));
    }

    private void setCrazyBuyRemind() {
        showLoadingDialog();
        mRemindCrazyBuyElement.setProductId(productId);
        // The flag sent is the current state, so the server sets or cancels the reminder from it.
        mRemindCrazyBuyElement.setFlag(remindFlag);
        mRemindCrazyBuyElement.setActId(actId);
        mRemindCrazyBuyElement.setActType(actType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRemindCrazyBuyElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                // An empty response changes nothing. If the flag was "1", the reminder is treated
                // as cancelled; if it was "0", the response text is the remind minutes, which are
                // shown on the button and stored in the detail.
                if (!TextUtils.isEmpty(response)) {
                    if (remindFlag.equals("1")) {
                        btnSetRemind.setText(getString(R.string.crazy_buy_set_remind));
                        remindFlag = "0";
                        ToastUtil.shwoBottomToast(CrazyBuyProductDetailActivity.this, R.string.remind_cancel_success);
                    } else if (remindFlag.equals("0")) {
                        if (TextUtils.isEmpty(response)) {
                            response = "3";
                        }
                        btnSetRemind.setText(String.format(getString(R.string.crazy_buy_remind), response));
                        ToastUtil.shwoBottomToast(CrazyBuyProductDetailActivity.this, R.string.remind_set_success);
                        productDetailModel.setRemindMinite(response);
                        remindFlag = "1";
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, CrazyBuyProductDetailActivity.this, R.string.error_network);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Slider autoplay stops while the page is not in front; onResume starts it again.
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
        // Stops and clears the slider, cancels the pending requests of the listed descriptors so
        // their callbacks do not touch a destroyed page, and unregisters from the EventBus that
        // onCreate registered with.
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            sliderLayout.removeAllSliders();
        }
        MyApplication.getInstance().cancelPendingRequests(productDetailElement);
        MyApplication.getInstance().cancelPendingRequests(changeLoveStateElement);
        MyApplication.getInstance().cancelPendingRequests(trolleyAddElement);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        MyApplication.getInstance().cancelPendingRequests(mRemindCrazyBuyElement);
        MyApplication.getInstance().cancelPendingRequests(mProductCanBuyElement);
        EventBus.getDefault().unregister(this);
    }


    /**
     * <p>Description:显示商品的付费项目 </p>
     */
    private void setPayItem() {
        // Lays out the paid add-on items as "name price元" in a grid of three per row inside
        // v_payitem, or hides the container when the product or its item list is missing or empty.
        if (productInfo != null) {
            List<OrderPayItemDetailModel> list = productInfo.getPaidItemList();
            if (list != null && list.size() != 0) {
                ViewUtil.visiable(v_payitem);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/LantingXihei.ttf");
                int lineSize = 3;
                int color = getResources().getColor(R.color.theme_gray);
                float textSize = 12f;
                int width = ScreenUtils.getScreenWidth(this);
                int margin = getResources().getDimensionPixelSize(R.dimen.margin_normal_margin);
                // The column width splits the screen minus the side margins into three: a 1080 px
                // screen with a 30 px margin gives (1080 - 60) / 3 = 340 px.
                int itemWidth = (width - margin * 2) / lineSize;
                int itemHeight = 32;
                // Old items are removed first, so a refill does not stack duplicates.
                v_payitem.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    TextView tv = new TextView(this);
                    tv.setTextColor(color);
                    tv.setGravity(Gravity.LEFT);
                    tv.setTextSize(textSize);
                    tv.setId(i);
                    OrderPayItemDetailModel item = list.get(i);
                    if (item != null) {
                        tv.setText(item.getItemName() + " " + item.getPrice() + "元");
                    }
                    if (typeface != null) {
                        tv.setTypeface(typeface);
                    }

                    // Position follows the index: item 4 lands at row 1, column 1, giving a top
                    // margin of 32 px and a left margin of 340 px with the numbers above.
                    int row = i / lineSize;
                    int col = i % lineSize;

                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeParams.topMargin = row * itemHeight;
                    relativeParams.leftMargin = col * itemWidth;

                    v_payitem.addView(tv, relativeParams);
                }
            } else {
                ViewUtil.gone(v_payitem);
            }
        } else {
            ViewUtil.gone(v_payitem);
        }
    }
}
