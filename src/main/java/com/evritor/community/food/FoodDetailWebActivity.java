/*
 * Shows a product's detail page in a WebView and drives the purchase bar beneath it: add to cart,
 * buy now, join a group buy, or set a flash-sale reminder. onCreate reads the product, shop, spec
 * and sale state from Intent extras, sets which bottom buttons are shown or enabled, then loads
 * the page. Button taps open a spec-selection sheet, which reports back through an EventBus
 * HomeRefreshEvent. Once the sheet is dismissed, the chosen spec and quantity lead either to a
 * cart-add request or to an order screen. Flash-sale buying first asks the server whether the user
 * may buy, tracked in productCanBuyStatu, and each request goes through the app's Volley queue and
 * is cancelled in onDestroy.
 */
package com.evritor.community.food;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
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
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.data.PayRequestCompanyModel;
import com.evritor.community.data.PayRequestProductModel;
import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.data.ProductModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.download.CheckProductCanBuyElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.RemindCrazyBuyElement;
import com.evritor.community.download.TrolleyAddElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on the default EventBus in onCreate and unregisters in onDestroy, so onEvent
 * receives HomeRefreshEvent posts only while the activity is alive.
 */
public class FoodDetailWebActivity extends BaseSwipBackAppCompatActivity {
    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.img_back_action_bar_top)            ImageView        imgBack;
    @BindView(R.id.tv_title_action_bar_top)            TextView         tvTitle;
    @BindView(R.id.webView_food_detail)                WebView          webView;
    @BindView(R.id.btn_add_to_shopping_trolley)        Button           btnAddToTrolley;
    @BindView(R.id.btn_buy)                            Button           btnBuy;
    @BindView(R.id.btn_join_group)                     Button           btnJoinGroup;
    @BindView(R.id.btn_set_remind)                        Button           btnSetRemind;
    @BindView(R.id.btn_group_on_number)                Button           btnGroupNumber;
    @BindView(R.id.btn_group_on_end)                   Button           btnGroupEnd;
    @BindView(R.id.btn_group_on_not_begin)   Button           btnGroupOnNotBegin;
    @BindView(R.id.layout_loading_status)              LoadStateView    loadStateView;
    /**
     * Hosts the spec sheet on API 14 and above; it is made visible only after the detail page
     * finishes loading without a main-frame error.
     */
    @BindView(R.id.layout_ui_container)                BottomSheetLayout bottomSheetLayout;

    private Gson                                mGson;
    /**
     * 要获取的店铺信息
     */
    private FoodCompanyModel companyModel;
    /**
     * 要获取的商品详情信息
     */
    private ProductDetailModel productDetailModel;
    /**
     * 要获取的商品规格信息
     */
    private List<ProductSpecificationModel> specificationModelList;
    /**
     * 商品信息
     */
    private ProductModel                     productInfo;
    /**
     * 已选的规格位置
     */
    private int                              selectSpecPosition = 0;
    /**
     * 购买数量
     */
    private int                              buyNumber          = 1;
    /**
     * 规格的最低买入值
     */
    private int                              lowestNum          = 1;
    /**
     * Set to false by onReceivedError for a main-frame failure and read, then reset to true, in
     * onPageFinished, so each load starts from the success state.
     */
    private boolean                          loadSuccess        = true;
    /**
     * The request elements are kept as fields so onDestroy can pass the same objects to
     * cancelPendingRequests.
     */
    private TrolleyAddElement                trolleyAddElement;
    private GetShoppingCartNumElement        shoppingCartNumElement;
    /**
     * Holds the launching Intent; initData reads extras through it and through getIntent(), which
     * return the same Intent here.
     */
    private Intent                           getIntent;
    /**
     * 是否是直接购买商品（否则为加入购物车）
     */
    private boolean                          isBuyProduct       = false;
    /**
     * 疯狂抢购商品
     */
    private boolean                          isCrazyBuyOrder    = false;
    /**
     * 是否是疯抢单
     */
    private boolean                          isCrazyBuyProduct  = false;
    private RemindCrazyBuyElement            mRemindCrazyBuyElement;
    /**
     * 秒杀/团购状态(0，即将开始，1进行中2已结束3已参加团满4: 已参加团过期)
     */
    private int                              productStatus      = 0;
    /**
     * 活动ID
     */
    private String actId = "";
    /**
     * 活动类型
     */
    private String actType = "";
    /**
     * 提醒按钮按钮标识(-1 非活动商品,0 未提醒，1 已提醒)
     */
    private String remindFlag = "1";
    /**
     * 疯抢活动商品可购买状态
     */
    private int                              productCanBuyStatu;//0：未请求 1：请求中 2：可以参与秒杀 3:不可参与秒杀
    private CheckProductCanBuyElement mProductCanBuyElement;
    /**
     * 不能购买时的描述
     */
    private String                           productCanNotBuyDescription;
    /**
     * 推送消息ID
     */
    private String pushMessageId;
    /**
     * 已选的规格信息
     */
    private ProductSpecificationModel selectSpec;

    /**
     * The order of calls matters: views must be bound before initView, and initData must run
     * before loadUrl because productInfo comes from the "key_food_detail_info" extra; without that
     * extra productInfo is null and getId() throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_food_details);
        // White status and navigation bars with dark icons; fitsSystemWindows pads the content so
        // it starts below the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();

        ButterKnife.bind(this);
        // Registration must come before any event is posted by the spec sheet, which is only shown
        // after a button tap.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
        webView.loadUrl(HtmlUtils.getFoodDetail(productInfo.getId()));
    }

    /**
     * Reads every piece of screen state from the launching Intent, keeping the field defaults when
     * an extra is absent.
     */
    private void initData() {
        trolleyAddElement = new TrolleyAddElement();
        shoppingCartNumElement = new GetShoppingCartNumElement();
        mRemindCrazyBuyElement = new RemindCrazyBuyElement();
        mProductCanBuyElement = new CheckProductCanBuyElement();
        mGson = new Gson();
        getIntent = getIntent();
        // Shop and product detail may be null when their extras are missing; a null
        // productDetailModel leaves specificationModelList null, which doSomethingAfterDimissSheet
        // treats as a product with no specs.
        companyModel = (FoodCompanyModel) getIntent.getSerializableExtra("key_food_company_info");
        productDetailModel = (ProductDetailModel) getIntent.getSerializableExtra("key_food_detail");
        if (productDetailModel != null) {
            specificationModelList = productDetailModel.getSpec();
        }
        productInfo = (ProductModel) getIntent.getSerializableExtra("key_food_detail_info");
        // When the extra is missing, getStringExtra returns null and Integer.parseInt(null) throws
        // NumberFormatException, which is caught, so buyNumber keeps its default of 1.
        try {
            buyNumber = Integer.parseInt(getIntent.getStringExtra("key_food_buy_number"));
        }
        catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        // A preselected spec also supplies the minimum purchase quantity passed to the sheet.
        if (getIntent.hasExtra("key_food_spec_info")) {
             selectSpec = (ProductSpecificationModel) getIntent.getSerializableExtra("key_food_spec_info");
             lowestNum = selectSpec.getLowestNum();
        }
        if (getIntent.hasExtra("key_food_buy_is_crazy_buy")) {
            isCrazyBuyProduct = getIntent.getBooleanExtra("key_food_buy_is_crazy_buy", false);
        }
        if (getIntent.hasExtra("key_product_is_crazy_buy")) {
            isCrazyBuyOrder = getIntent.getBooleanExtra("key_product_is_crazy_buy", true);
        }
        if (getIntent.hasExtra("key_status_group_on")) {
            productStatus = getIntent.getIntExtra("key_status_group_on", 0);
        }
        if (getIntent.hasExtra("key_flag_crazy_buy_remind")) {
            remindFlag = getIntent.getStringExtra("key_flag_crazy_buy_remind");
        }
        if (getIntent().hasExtra("key_product_act_id")) {
            actId = getIntent().getStringExtra("key_product_act_id");
        }
        if (getIntent().hasExtra("key_product_act_type")) {
            actType = getIntent().getStringExtra("key_product_act_type");
        }
        // Status 1 means a check was in progress on the screen that launched this one. It is reset
        // to 0 because onClick ignores Buy taps while the status is 1, so keeping it would leave
        // the button dead here; 0 makes the first tap start a fresh check.
        if (getIntent.hasExtra("key_product_can_buy_status")) {
            productCanBuyStatu = getIntent.getIntExtra("key_product_can_buy_status", 0);
            if(productCanBuyStatu == 1){
                productCanBuyStatu = 0;
            }
        }
        if (getIntent.hasExtra("key_product_can_not_buy_description")) {
            productCanNotBuyDescription = getIntent.getStringExtra("key_product_can_not_buy_description");
        }
        // Defaults to 0, the first spec in the list.
        selectSpecPosition = getIntent.getIntExtra("key_food_detail_select_spec_position", 0);
        // Falls back to an empty string so buyProduct's isEmpty checks skip setMsgId for products
        // not opened from a push message.
        if (getIntent().hasExtra("key_push_product_message_id")) {
            pushMessageId =  getIntent().getStringExtra("key_push_product_message_id");
        } else {
            pushMessageId = "";
        }
    }

    /**
     * Sets the bottom bar from the state read in initData; this runs before the page loads, so the
     * buttons reflect the Intent, not the server.
     */
    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(getString(R.string.food_detail_web));
        // Flash-sale and group-buy products hide the cart button and pick their buttons from
        // productStatus together with isCrazyBuyOrder, which separates the flash-sale layout (Buy
        // and reminder buttons) from the group-buy layout (Join and head-count buttons).
        if (isCrazyBuyProduct) {
            ViewUtil.gone(btnAddToTrolley);
            switch (productStatus) {
                case 0:
                    btnBuy.setEnabled(false);
                    btnJoinGroup.setEnabled(false);
                    // Before a flash sale starts the reminder button replaces Buy. remindFlag "1"
                    // shows the remind text with the minutes from productDetailModel, "0" shows
                    // the set-reminder text, and any other value such as "-1" hides the button.
                    // productDetailModel must be non-null on the "1" path.
                    if (isCrazyBuyOrder) {
                        ViewUtil.gone(btnBuy);
                        ViewUtil.visiable(btnSetRemind);
                        if (remindFlag.equals("1")) {
                            btnSetRemind.setText(String.format(getString(R.string.crazy_buy_remind), productDetailModel.getRemindMinite()));
                        } else if (remindFlag.equals("0")){
                            btnSetRemind.setText(getString(R.string.crazy_buy_set_remind));
                        } else {
                            ViewUtil.gone(btnSetRemind);
                        }
                    } else {
                        // Before a group buy starts, Join is shown but disabled next to the
                        // not-started label.
                        ViewUtil.visiable(btnGroupOnNotBegin);
                        ViewUtil.visiable(btnJoinGroup);
                        ViewUtil.gone(btnBuy);
                        btnJoinGroup.setEnabled(false);
                    }
                    break;
                case 1:
                    if (isCrazyBuyOrder) {
                        ViewUtil.visiable(btnBuy);
                        ViewUtil.gone(btnJoinGroup);
                        ViewUtil.gone(btnGroupNumber);
                        // Status 3 from the caller means the server already refused this user, so
                        // the button is disabled and shows the refusal text instead of Buy.
                        if(productCanBuyStatu == 3){
                            btnBuy.setEnabled(false);
                            btnBuy.setText(productCanNotBuyDescription);
                        } else {
                            btnBuy.setEnabled(true);
                        }
                    } else {
                        // An active group buy enables Join and shows how many people have joined,
                        // formatted from productDetailModel.
                        ViewUtil.gone(btnBuy);
                        ViewUtil.visiable(btnJoinGroup);
                        ViewUtil.visiable(btnGroupNumber);
                        ViewUtil.gone(btnGroupOnNotBegin);
                        btnJoinGroup.setEnabled(true);
                        btnGroupNumber.setText(String.format(getString(R.string.group_on_person_number), productDetailModel.getJoinedTotal()));
                    }
                    break;
                case 2:
                    // An ended flash sale leaves Buy visible but disabled; an ended group buy
                    // shows the ended label and a disabled Join.
                    if (isCrazyBuyOrder) {
                        ViewUtil.gone(btnGroupEnd);
                        ViewUtil.visiable(btnBuy);
                        ViewUtil.gone(btnJoinGroup);
                        ViewUtil.gone(btnGroupNumber);
                        btnBuy.setEnabled(false);
                    } else {
                        ViewUtil.visiable(btnGroupEnd);
                        ViewUtil.gone(btnBuy);
                        ViewUtil.visiable(btnJoinGroup);
                        ViewUtil.gone(btnGroupNumber);
                        btnJoinGroup.setEnabled(false);
                    }
                    break;
                case 3:
                    if (isCrazyBuyOrder) {
                        ViewUtil.visiable(btnBuy);
                        ViewUtil.gone(btnJoinGroup);
                        ViewUtil.gone(btnGroupNumber);
                        btnBuy.setEnabled(false);
                    } else {
                        ViewUtil.gone(btnBuy);
                        ViewUtil.visiable(btnJoinGroup);
                        ViewUtil.visiable(btnGroupNumber);
                        btnJoinGroup.setEnabled(false);
                        btnGroupNumber.setText(String.format(getString(R.string.group_on_person_number), productDetailModel.getJoinedTotal()));
                        btnJoinGroup.setText(getString(R.string.group_on_person_full));
                    }
                    break;
                // Status 4 and any unlisted status hide both purchase buttons.
                case 4:
                    ViewUtil.gone(btnBuy);
                    ViewUtil.gone(btnJoinGroup);
                    break;
                default:
                    ViewUtil.gone(btnBuy);
                    ViewUtil.gone(btnJoinGroup);
                    break;
            }
        }
        // Runs for every product, so for ordinary products it alone decides the cart button:
        // business type "2" hides it, as does any flash-sale or group-buy product.
        if (productInfo != null) {
            if ("2".equals(productInfo.getBusinessType()) || isCrazyBuyProduct) {
                ViewUtil.gone(btnAddToTrolley);
            } else {
                ViewUtil.visiable(btnAddToTrolley);
            }
        }
    }

    /**
     * Configures the WebView before onCreate calls loadUrl; the page needs JavaScript and network
     * images.
     */
    private void initEvent() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists from API 21; allowing mixed content lets http resources load
        // inside an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {

            // Returning true cancels navigations started from inside the page, such as link taps,
            // so the WebView keeps showing the detail page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            // This overload exists from API 23, so on older devices it is not called and
            // loadSuccess stays true. Only main-frame failures count; a broken image or script
            // does not mark the page as failed.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    loadSuccess = false;
                }
            }

            // onPageFinished also fires after a failed load, so the flag is handled here. On
            // failure it shows the retry view and resets the flag so a retry starts clean; on
            // success it hides the loading view and reveals the bottom bar.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadSuccess) {
                    loadSuccess = true;
                    loadStateView.setVisibility(View.VISIBLE);
                    loadStateView.loadNetWorkFail();
                }
                else {
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(bottomSheetLayout);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

        });
    }

    /**
     * One handler for all bound clicks; isBuyProduct is set before opening the sheet because
     * doSomethingAfterDimissSheet reads it later to choose between buying and adding to the cart.
     */
    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.btn_add_to_shopping_trolley, R.id.btn_buy, R.id.btn_join_group, R.id.btn_set_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            // Tapping the failure view reloads the page, unless the view reports it is already
            // loading.
            case R.id.layout_loading_status:
                if (!loadStateView.isLoading()) {
                    webView.loadUrl(HtmlUtils.getFoodDetail(productInfo.getId()));
                }
                break;
            case R.id.btn_add_to_shopping_trolley:
                isBuyProduct = false;
                showSpecFragment();
                break;
            // Flash-sale buying is gated by productCanBuyStatu: 2 opens the sheet, 0 starts a
            // server check, and 1 (check in progress) or 3 (refused) does nothing, so repeated
            // taps during a check send no duplicate requests.
            case R.id.btn_buy:
                if (isCrazyBuyOrder) {
                    if (productCanBuyStatu == 2) {
                        isBuyProduct = true;
                        showSpecFragment();
                    } else if (productCanBuyStatu == 0) {
                        //先设置为1，此状态只在请求接口过程中出现，根据返回值给出下一个状态
                        productCanBuyStatu = 1;
                        checkUserBuyStatus();
                    }
                } else {
                    isBuyProduct = true;
                    showSpecFragment();
                }
                break;
            // Joining a group is a purchase path, so it leads to buyProduct and not to the cart.
            case R.id.btn_join_group:
                isBuyProduct = true;
                showSpecFragment();
                break;
            case R.id.btn_set_remind:
                setCrazyBuyRemind();
                break;
        }
    }

    /**
     * The loading dialog is shown only when the status is 1, which onClick sets just before
     * calling, so only a user-triggered check blocks the screen.
     */
    private void checkUserBuyStatus() {
        if (productCanBuyStatu == 1) {
            showLoadingDialog();
        }
        mProductCanBuyElement.setProductId(productInfo.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mProductCanBuyElement,
                new Response.Listener<String>() {
                    // Any successful response counts as permission. If the check came from a tap
                    // and the status is still 1, the sheet opens at once; the status then becomes
                    // 2 so later taps skip the check, and the event tells other screens the new
                    // status.
                    @Override
                    public void onResponse(String s) {
                        dissmissLoadingDialog();
                        if (productCanBuyStatu == 1) {
                            isBuyProduct = true;
                            showSpecFragment();
                        }
                        productCanBuyStatu = 2;
                        HomeRefreshEvent event = new HomeRefreshEvent("", "type_refresh_crazy_buy_product_can_buy_status");
                        event.setProductCanBuyStatu(productCanBuyStatu);
                        EventBus.getDefault().post(event);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError){
                // Every failure first resets the status to 0 so the next tap retries. Only an
                // UnkonwStatusException with code "001" is taken as a refusal: the button is
                // disabled and shows the server's description, the status becomes 3, and the
                // description is broadcast. Other codes show a network toast; other Volley errors
                // go to VolleyErrorHelper.
                dissmissLoadingDialog();
                productCanBuyStatu = 0;
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException)volleyError;
                    if (unkonwStatusException.getCode().equals("001")) {
                        btnBuy.setEnabled(false);
                        productCanNotBuyDescription = unkonwStatusException.getDescribe();
                        btnBuy.setText(productCanNotBuyDescription);
                        productCanBuyStatu = 3;
                        HomeRefreshEvent event = new HomeRefreshEvent(productCanNotBuyDescription, "type_refresh_crazy_buy_product_can_buy_status");
                        event.setProductCanBuyStatu(productCanBuyStatu);
                        EventBus.getDefault().post(event);

                    } else {
                        ToastUtil.shwoBottomToast(FoodDetailWebActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, FoodDetailWebActivity.this, R.string.error_network);
                }
            }
        }));
    }

    /**
     * greenrobot EventBus 2 delivers HomeRefreshEvent posts to this onEvent method by parameter
     * type. Events that don't match either check are ignored here.
     */
    public void onEvent(final HomeRefreshEvent event) {
        if (event.isOperateProductInWebDetailEvent()) {
            if (Build.VERSION.SDK_INT < 14) {
                doSomethingAfterDimissSheet(event);
            } else {
                // The purchase step waits until the sheet has finished dismissing. The listener
                // removes itself on first call, so each event triggers exactly one purchase or
                // cart add and listeners don't pile up across taps. Below API 14 the spec UI is a
                // dialog fragment, so the step runs at once.
                bottomSheetLayout.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                    @Override
                    public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                        bottomSheetLayout.removeOnSheetDismissedListener(this);
                        doSomethingAfterDimissSheet(event);
                    }
                });
                bottomSheetLayout.dismissSheet();
            }
        } else if (event.isDismissFragmentInWebDetailEvent()) {
            // A dismiss-only event just closes the sheet; below API 14 the dialog fragment handles
            // its own closing.
            if (Build.VERSION.SDK_INT >= 14) {
                bottomSheetLayout.dismissSheet();
            }
        }
    }

    /**
     * 选择规格后处理
     */
    private void doSomethingAfterDimissSheet(HomeRefreshEvent dimissEvent) {
        // Spec data is applied only when the product has specs. selectSpec is refetched when none
        // is chosen yet or the sheet reports another position. Example: the Intent preselected
        // position 0 and the sheet reports 0, so the Intent's spec object is kept; if it reports
        // 2, list item 2 becomes selectSpec. lowestNum and buyNumber are stored so reopening the
        // sheet starts from the last choice.
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            if (selectSpec == null || selectSpecPosition != dimissEvent.getSpecPosition()) {
                selectSpecPosition = dimissEvent.getSpecPosition();
                selectSpec = specificationModelList.get(selectSpecPosition);
            }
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
     * 显示规格选择框
     */
    private void showSpecFragment() {

        // The sheet opens with the current spec position, quantity and minimum, so a second open
        // shows the previous choice.
        Bundle bundle = new Bundle();
        bundle.putInt("key_select_spec_position", selectSpecPosition);
        bundle.putSerializable("key_product_detail", productDetailModel);
        bundle.putInt("key_buy_number", buyNumber);
        bundle.putInt("key_lowest_number", lowestNum);
        bundle.putBoolean("key_is_buy_product", isBuyProduct);
        bundle.putBoolean("key_is_in_food_detail", false);
        // Flash-sale and group-buy products lock the quantity in the sheet.
        if (isCrazyBuyProduct) {
            bundle.putBoolean("key_disable_change_number", true);
        }
        // Below API 14 a dialog-fragment version is used; otherwise the sheet is shown inside the
        // layout_ui_container BottomSheetLayout, whose dismissal onEvent listens for.
        if (Build.VERSION.SDK_INT < 14) {
            SelectSpecFragmentLowAPI selectSpecFragmentLowAPI = new SelectSpecFragmentLowAPI();
            selectSpecFragmentLowAPI.setArguments(bundle);
            selectSpecFragmentLowAPI.show(getSupportFragmentManager(), "SelectSpecFragmentLowAPI");
        } else {
            SelectSpecFragment selectSpecFragment = new SelectSpecFragment();
            selectSpecFragment.setArguments(bundle);
            selectSpecFragment.show(getSupportFragmentManager(), R.id.layout_ui_container);
        }
    }

    /**
     * Requires a non-null companyModel and productInfo. The price comes from productInfo while the
     * chosen spec object is attached separately; price and quantity are sent as strings, e.g.
     * buyNumber 3 becomes "3".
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
        trolleyAddElement.setMsgId(pushMessageId);
        // The dialog is dismissed in both the success and error callbacks.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(trolleyAddElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // After a successful add the cart count is fetched again so the badge elsewhere
                // updates.
                ToastUtil.shwoBottomToast(FoodDetailWebActivity.this, "加入购物车成功");
                dissmissLoadingDialog();
                getShoppingCartNum();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, FoodDetailWebActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * 获取购物车商品种数
     */
    private void getShoppingCartNum() {
        // The response string is used directly as the count. "0" becomes an empty string so the
        // badge shows nothing; the value is then broadcast and cached. Failures are handled
        // without a toast, leaving the old count in place.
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
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, FoodDetailWebActivity.this);
            }
        }));
    }

    /**
     * Sends the current remindFlag to the server and toggles it from the response. With "1" the
     * button switches to the set-reminder text and the flag becomes "0"; with "0" the response
     * string is shown as the minutes and the flag becomes "1". An empty response leaves text and
     * flag unchanged. Each change is broadcast so list screens show the same reminder state.
     */
    private void setCrazyBuyRemind() {
        showLoadingDialog();
        mRemindCrazyBuyElement.setProductId(productInfo.getId());
        mRemindCrazyBuyElement.setFlag(remindFlag);
        mRemindCrazyBuyElement.setActId(actId);
        mRemindCrazyBuyElement.setActType(actType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRemindCrazyBuyElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    if (remindFlag.equals("1")) {
                        btnSetRemind.setText(getString(R.string.crazy_buy_set_remind));
                        remindFlag = "0";
                        HomeRefreshEvent refreshEvent = new HomeRefreshEvent("","type_refresh_crazy_buy_remind");
                        refreshEvent.setRemindFlag(remindFlag);
                        EventBus.getDefault().post(refreshEvent);
                    } else if (remindFlag.equals("0")){
                        if (TextUtils.isEmpty(s)) {
                            s = "3";
                        }
                        btnSetRemind.setText(String.format(getString(R.string.crazy_buy_remind),s));
                        remindFlag = "1";
                        HomeRefreshEvent refreshEvent = new HomeRefreshEvent("","type_refresh_crazy_buy_remind");
                        refreshEvent.setRemindFlag(remindFlag);
                        refreshEvent.setRemindMinute(s);
                        EventBus.getDefault().post(refreshEvent);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError){
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, FoodDetailWebActivity.this, R.string.error_network);
            }
        }));
    }

    /**
     * Utils.isFastDoubleClick drops a second tap so two order screens are not opened. Flash-sale
     * and group-buy products go to FoodGroupOnOrderActivity with the flash-sale flag; all others
     * go to FoodOrderActivity.
     */
    private void buyProduct() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent;
            if (isCrazyBuyProduct) {
                intent = new Intent(FoodDetailWebActivity.this, FoodGroupOnOrderActivity.class);
                intent.putExtra("key_food_buy_is_crazy_buy", isCrazyBuyOrder);
            } else {
                intent = new Intent(FoodDetailWebActivity.this, FoodOrderActivity.class);
            }
            intent.putExtra("key_food_company_info", companyModel);
            // Builds a one-shop, one-product order request. With a spec chosen the spec's price
            // and identifiers are used, e.g. spec price 12.5 and buyNumber 2 give price "12.5" and
            // quantity "2"; without one the product's base price is used.
            List<PayRequestCompanyModel> companyModelList = new ArrayList<PayRequestCompanyModel>();
            PayRequestCompanyModel requestCompanyModel = new PayRequestCompanyModel(companyModel.getCompanyId());
            if (selectSpec != null) {
                PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(), selectSpec.getPrice() + "", buyNumber + "", selectSpec.getId(),selectSpec.getSpecCode(),selectSpec.getSpecName());
                if(!TextUtils.isEmpty(pushMessageId)) {
                    payRequestProductModel.setMsgId(pushMessageId);
                }
                requestCompanyModel.getSubProductFood().add(payRequestProductModel);
            } else {
                PayRequestProductModel payRequestProductModel = new PayRequestProductModel(productInfo.getId(), productInfo.getPrice() + "", buyNumber + "");
                if(!TextUtils.isEmpty(pushMessageId)) {
                    payRequestProductModel.setMsgId(pushMessageId);
                }
                requestCompanyModel.getSubProductFood().add(payRequestProductModel);
            }

            intent.putExtra("key_request_interal_money_model", requestCompanyModel);
            intent.putExtra("key_product_detail_list_food_order", productInfo);
            intent.putExtra("key_product_detail_number_food_order", buyNumber);
            if (selectSpec != null) {
                intent.putExtra("key_product_detail_spec_food_order", selectSpec);
            }
            // Started for a result so onActivityResult can see when payment completed.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Checks only for the "result_pay_complete" extra, not requestCode or resultCode. When
     * present, the same data goes back to this screen's caller with RESULT_OK and the screen
     * closes, so the payment result reaches whoever opened the detail page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("result_pay_complete")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The WebView is hidden and stopped before destroy. EventBus is unregistered so posts stop
     * reaching this activity, and pending requests for all four request elements are cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewUtil.gone(webView);
            webView.stopLoading();
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(trolleyAddElement);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        MyApplication.getInstance().cancelPendingRequests(mRemindCrazyBuyElement);
        MyApplication.getInstance().cancelPendingRequests(mProductCanBuyElement);
    }

}
