/*
 * Drives the order confirmation screen: it builds a row list of shop, product, footer and
 * payment-detail entries, asks the server to price it, lets the user pick address, invoice,
 * coupon, points use and delivery slot, then submits the order and hands off to payment. Input
 * arrives either as one product bought directly (GetPayOrderListTask) or as shopping-cart items
 * grouped by shop and delivery type (GroupDataListTask). Both paths fill dataList and the request
 * models, then call getOrderDetail with companyProduct, the JSON of mRequestCompanyModels. The
 * first pricing reply fills the list, inserts payment-detail rows and starts
 * InitializeSendTimeTask for delivery slots, while later replies caused by toggling points or
 * picking a coupon only update amounts and flags. Confirming runs payCouponProduct and
 * getCouponPayInfo, whose comma-separated reply leads to the payment method screen or straight to
 * checkPayResult, and most payment-result paths end with setResult and finish.
 */
package com.evritor.community.food;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.FoodOrderRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.DeliveryModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.data.OrderCouponProductModel;
import com.evritor.community.data.OrderInteralModel;
import com.evritor.community.data.OrderPayItemDetailModel;
import com.evritor.community.data.OrderPayItemModel;
import com.evritor.community.data.OrderProductModel;
import com.evritor.community.data.PayRequestCompanyModel;
import com.evritor.community.data.PayRequestProductModel;
import com.evritor.community.data.ProductCouponPersonalBaseModel;
import com.evritor.community.data.ProductModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.data.RetInvoice;
import com.evritor.community.data.RetShippingAddress;
import com.evritor.community.data.ShoppingCartProductModel;
import com.evritor.community.download.FoodOrderPayElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.InteralToMoneyElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.FoodOrderEvent;
import com.evritor.community.personal.ShippingAddressActivity;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.personal.SubscribeDetailsYgxyActivity;
import com.evritor.community.supero.invoice.InvoiceActivityNew;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.upload.UploadAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 提交订单（支付）Activity
 */
public class FoodOrderActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Log tag used by GroupDataListTask while grouping cart items.
     */
    private final String TAG = "FoodOrderActivity";

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitleActionBarTop;

    // 订单详情列表
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Renders dataList and also holds the contact info, the points switch state and the
     * service-area check that confirmPay and refreshBtnConfirm read.
     */
    private FoodOrderRecyclerViewAdapter adapter;

    /**
     * Request element for refreshing the cart count after an order is submitted; onDestroy also
     * cancels pending requests for it.
     */
    private GetShoppingCartNumElement shoppingCartNumElement;

    /**
     * 0.跳转收货地址管理页
     * 1.跳转发票选择页
     * 2.跳转门店券选择页
     */
    private static final int REQUEST_ADDRESS_INFO = 0;
    /**
     * Request codes 0 to 2 are passed to startActivityForResult and matched in onActivityResult;
     * the payment screen uses its own code,
     * SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD.
     */
    private static final int REQUEST_INVOICE_INFO = 1;
    private static final int REQUEST_COUPON_INFO = 2;

    /**
     * resultIntent collects result_pay_complete for setResult(1, ...); getIntent caches the
     * launching Intent in initData and is read again in onCreate.
     */
    private Intent resultIntent, getIntent;
    /**
     * Shop info from key_food_company_info; getPayOrderList reads it for the shop row, so the
     * direct-buy path depends on that extra being present.
     */
    private FoodCompanyModel companyModel;

    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.tv_totle_price)
    TextView tvTotlePrice;

    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    /**
     * Row the user last acted on for invoice, delivery slot or coupon; onActivityResult and the
     * slot picker write their results into it, so it must be set before those screens open.
     */
    private ShoppingCartProductModel selectProduct;

    /**
     * Pricing request element; getOrderDetail reuses this one instance for the first load and for
     * every refresh.
     */
    private InteralToMoneyElement interalToMoneyElement;
    /**
     * Order submission element shared by getPayInfo and getCouponPayInfo.
     */
    private FoodOrderPayElement payElement;
    //下单支付入参，可以是商品详情中直接购买也可以是从购物车中支付
    private String companyProduct;

    /**
     * Stays true unless GroupDataListTask finds more than one shop group; it chooses between
     * single-order and merged-payment handling in the pay reply and on the result screens.
     */
    private boolean justOneProduct = true;
    /**
     * Amount parsed from the submission reply, formatted with decimalFormat for the payment and
     * success screens.
     */
    private float payMoney;
    /**
     * Order id taken from the third field of the submission reply, set only when justOneProduct is
     * true.
     */
    private String orderId;

    /**
     * Serializes the request models to JSON and parses the pricing reply into OrderInteralModel.
     */
    private Gson mGson;

    /**
     * 服务器当前时间
     */
    private Date curreDate;
    /**
     * dateFormat parses full server times such as the currTime field, ymdFormat yields the
     * yyyy-MM-dd values stored in dayYearMap, mdFormat builds month-day labels and hmFormat
     * handles time-of-day slots; all use Locale.CHINA.
     */
    private DateFormat dateFormat, ymdFormat, mdFormat, hmFormat;
    private Calendar calendar;
    /**
     * Maps each day label shown in the slot picker to its yyyy-MM-dd date; filled by
     * setCurrentCompanySendTimes and read when a slot is chosen, so the order carries a full date
     * rather than the label.
     */
    private HashMap<String, String> dayYearMap;
    /**
     * Picker columns: hours.get(i) lists the slots for days.get(i), so both lists must keep the
     * same length and order.
     */
    private ArrayList<String> days;
    private ArrayList<ArrayList<String>> hours;

    @Deprecated
    private AlipayUtils alipayUtils;

    /**
     * Pattern ##0.00 always prints two decimals: 12.5 becomes 12.50 and 0.5 becomes 0.50.
     */
    private DecimalFormat decimalFormat;
    /**
     * Row list fed to the adapter; initData seeds it with one entry of type -1, then shop (1),
     * product (0), footer (2), points (3) and payment-detail (4) rows are appended in display
     * order.
     */
    private List<ShoppingCartProductModel> dataList;

    // 是否由切换积分抵现引起的刷新
    private boolean isChangeIntegralOperation = false;
    /**
     * 刷新页面（订单详情）数据，代表优惠券使用引起的刷新界面
     * true：只刷新金额，不用再设置Adapter列表
     * false：不是由于优惠券使用导致的下单页界面刷新
     */
    private boolean isRefreshPriceByCoupon = false;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    // 下单金额、收货地址及积分抵现等信息
    private OrderInteralModel interalModel;

    /**
     * Cart items from key_product_trolley_list_food_order and the input of GroupDataListTask; each
     * item must carry its parent shop node, which the grouping dereferences.
     */
    private List<ShoppingCartProductModel> productModelList;

    // 使用积分的状态，默认不使用
    private boolean useIntegral = false;
    // 使用优惠券的状态，默认全部基于使用的状态
    private boolean useCoupon = true;

    // 禁用积分操作标识，默认为禁用
    private boolean disableIntegralOperation = true;

    /**
     * Maps key companyId + isDelivery to the shop row first seen for it, so repeated cart items
     * share one shop node; for example companyId C1 with isDelivery 0 gives key C10.
     */
    private HashMap<String, ShoppingCartProductModel> companyMap = new HashMap<>();
    /**
     * Request models serialized into companyProduct; the same objects also sit in
     * mRequestCompanyModelHashMap, so a coupon code set through the map shows up the next time
     * this list is serialized.
     */
    private List<PayRequestCompanyModel> mRequestCompanyModels;
    /**
     * Uses the same companyId + isDelivery key as companyMap and is looked up by the coupon flow.
     */
    private HashMap<String, PayRequestCompanyModel> mRequestCompanyModelHashMap;

    // 推送消息Id
    private String pushMessageId;
    /**
     * 是否正在初始化配送时间标识
     * true：正在初始化，不显示时间选择器
     * false：初始化完成，点击后显示时间选择器
     */
    private boolean isInitializeSendTime = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_order);
        // 动态修改状态栏颜色
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        ButterKnife.bind(this);
        // Registers for FoodOrderEvent, delivered to onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // initData must run first: it reads the Intent into getIntent and creates the lists and
        // maps that initView, initEvent and the branches below use.
        initData();
        initView();
        initEvent();

        // A serialized request model in the Intent marks a direct purchase from the product page;
        // without it the rows come from the cart list.
        if (getIntent.hasExtra("key_request_interal_money_model")) {
            // 商品详情直接购买
            PayRequestCompanyModel requestCompanyModel = (PayRequestCompanyModel) getIntent.getSerializableExtra("key_request_interal_money_model");
            mRequestCompanyModels.add(requestCompanyModel);
            // The JSON snapshot is taken now, before any coupon is chosen; onActivityResult
            // rebuilds it after changing a coupon code.
            companyProduct = mGson.toJson(mRequestCompanyModels);

            if (getIntent.hasExtra("key_product_detail_list_food_order")) {

                ProductModel productModel = (ProductModel) getIntent.getSerializableExtra("key_product_detail_list_food_order");
                // Registered under the same companyId + isDelivery key that the coupon picker and
                // its result handling look up.
                mRequestCompanyModelHashMap.put(requestCompanyModel.getCompanyId() + productModel.getIsDelivery(), requestCompanyModel);
                // Quantity defaults to 1 when the extra is missing.
                int number = getIntent.getIntExtra("key_product_detail_number_food_order", 1);
                ProductSpecificationModel specificationModel = null;
                if (getIntent.hasExtra("key_product_detail_spec_food_order")) {
                    // 规格
                    specificationModel = (ProductSpecificationModel) getIntent.getSerializableExtra("key_product_detail_spec_food_order");
                }
                // Builds the shop, product and footer rows on a background thread; its
                // onPostExecute then requests pricing.
                new GetPayOrderListTask().execute(productModel, number, specificationModel);
            }

        } else {
            // Groups cart items by shop and delivery type, fills the request models, then requests
            // pricing from onPostExecute.
            new GroupDataListTask().execute(productModelList);
        }
    }

    private void initData() {
        getIntent = getIntent();
        resultIntent = new Intent();

        dataList = new ArrayList<>();
        // Every row list starts with this type -1 entry at index 0; all later rows are appended
        // after it.
        dataList.add(new ShoppingCartProductModel(-1));
        days = new ArrayList<>();
        hours = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        ymdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mdFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        hmFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        calendar = Calendar.getInstance();
        dayYearMap = new HashMap<>();
        mRequestCompanyModelHashMap = new HashMap<>();
        mRequestCompanyModels = new ArrayList<>();

        interalToMoneyElement = new InteralToMoneyElement();
        payElement = new FoodOrderPayElement();
        mGson = new Gson();
        // Created here so initEvent can attach its payment listener.
        alipayUtils = new AlipayUtils(this);
        decimalFormat = new DecimalFormat("##0.00");
        shoppingCartNumElement = new GetShoppingCartNumElement();

        if (getIntent.hasExtra("key_food_company_info")) {
            // 餐厅信息
            companyModel = (FoodCompanyModel) getIntent.getSerializableExtra("key_food_company_info");
        }

        if (getIntent.hasExtra("key_product_trolley_list_food_order")) {
            // 购物车传递的商品详情列表
            productModelList = (List<ShoppingCartProductModel>) getIntent.getSerializableExtra("key_product_trolley_list_food_order");
        }

        // Without the extra an empty string is kept, and payCouponProduct passes that value along
        // with each product.
        if (getIntent().hasExtra("key_push_product_message_id")) {
            pushMessageId = getIntent().getStringExtra("key_push_product_message_id");
        } else {
            pushMessageId = "";
        }
    }

    private void initView() {
        ViewUtil.visiable(imgBackActionBarTop);
        tvTitleActionBarTop.setText("确认订单");

        adapter = new FoodOrderRecyclerViewAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
        // Points use starts switched off; the adapter state is synced again after pricing replies.
        adapter.setUseIntegral(useIntegral);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_loading_fail)
    public void reload() {
        // Ignored while a request is already loading; otherwise pricing is repeated with the
        // current companyProduct.
        if (!loadStateView.isLoading()) {
            getOrderDetail(companyProduct);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void confirmPay() {
        // Submission needs a non-empty address from the pricing reply and a positive service-area
        // check from the adapter; with no address only a toast is shown, and outside the area
        // nothing happens.
        if (interalModel.getUserAddrBean() != null && !interalModel.getUserAddrBean().isEmptyAddress()) {
            if (adapter.isInSetviceArea()){
                // 多品，合并支付
            payCouponProduct();
            Utils.buryingPoint("AN-zyyx-002-0001", "点击了确认订单页的确认");
            }
        } else {
            ToastUtil.shwoBottomToast(FoodOrderActivity.this, "请选择收货地址");
        }
    }

    private void initEvent() {

        // Opens the address list in pick mode; the chosen address returns as key_address_info with
        // RESULT_OK.
        adapter.setSelectAddressListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(FoodOrderActivity.this, ShippingAddressActivity.class);
                    intent.putExtra("key_pick_address", true);
                    FoodOrderActivity.this.startActivityForResult(intent, REQUEST_ADDRESS_INFO);
                }
            }
        });

        adapter.setSelectInvoiceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // Rows pass their model through the view tag; the invoice screen opens only
                    // when that shop row allows invoices.
                    ShoppingCartProductModel product = (ShoppingCartProductModel) v.getTag();
                    if (product != null) {
                        selectProduct = product;
                        if (selectProduct.isInvoice()) {
                            Intent intent = new Intent(FoodOrderActivity.this, InvoiceActivityNew.class);
                            intent.putExtra("key_pick_invoice", true);
                            FoodOrderActivity.this.startActivityForResult(intent, REQUEST_INVOICE_INFO);
                        }
                    }
                }
            }
        });

        adapter.setSelectSendTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartProductModel product = (ShoppingCartProductModel) v.getTag();
                // Ignored until InitializeSendTimeTask has filled the slot lists, because the
                // picker reads its days and hours from the row.
                if (!Utils.isFastDoubleClick() && !isInitializeSendTime && product != null) {
                    selectProduct = product;
                    showSendTimesPickerView(product);
                }
            }
        });

        adapter.setCheckedChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断积分抵现功能是否禁用
                if (!disableIntegralOperation) {
                    if (!Utils.isFastDoubleClick()) {
                        // 点击了积分抵现按钮，标识设置为true
                        isChangeIntegralOperation = true;
                        // The flag is flipped before repricing; on success the reply pushes it to
                        // the adapter, and on failure the error listener flips it back.
                        if (useIntegral) {
                            useIntegral = false;
                        } else {
                            useIntegral = true;
                        }

                        showLoadingDialog();
                        getOrderDetail(companyProduct);
                    }
                }
            }
        });

        adapter.setSelectCompanyCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    ShoppingCartProductModel product = (ShoppingCartProductModel) v.getTag();
                    if (product != null) {
                        selectProduct = product;
                        // Passes the request model for this shop group so the coupon screen knows
                        // its products; the pick returns as result_selected_coupon.
                        Intent intent = new Intent(FoodOrderActivity.this, CompanyCouponActivity.class);
                        String key = product.getCompanyId() + product.getIsDelivery();
                        intent.putExtra("key_coupon_company_model", (Serializable) mRequestCompanyModelHashMap.get(key));
                        intent.putExtra("key_coupon_use_integral", useIntegral);
                        startActivityForResult(intent, REQUEST_COUPON_INFO);
                    }
                }
            }
        });

        // Result code 0 means success and 2 means failure; any other code leaves the screen as it
        // is.
        alipayUtils.setOnAlipayListener(new AlipayUtils.OnAlipayListener() {
            @Override
            public void onCheckFinished(boolean exist) {
                // 不用处理
            }

            @Override
            public void onPayFinished(int ret, String result) {
                dissmissLoadingDialog();
                if (ret == 0) {
                    //支付结果
                    resultIntent.putExtra("result_pay_complete", true);
                    Intent intent = new Intent(FoodOrderActivity.this, PaySuccessActivity.class);
                    // Only a single order has an order id to pass on.
                    if (justOneProduct) {
                        intent.putExtra("key_type_pay_success", "type_order_single_product_pay_success");
                        intent.putExtra("SUBID", orderId);
                    } else {
                        intent.putExtra("key_type_pay_success", "type_order_multi_product_pay_success");
                    }
                    intent.putExtra("PRODUCTPRICE", decimalFormat.format(payMoney));
                    intent.putExtra("CONTACT", interalModel.getUserAddrBean().getShippingAddress().getUserName());
                    intent.putExtra("PHONE", interalModel.getUserAddrBean().getShippingAddress().getUserPhone());
                    intent.putExtra("ADDR", interalModel.getUserAddrBean().getShippingAddress().getViewAddList());

                    startActivity(intent);
                    setResult(1, resultIntent);
                    finish();
                } else if (ret == 2) {
                    clearToast = false;
                    ToastUtil.shwoBottomToast(FoodOrderActivity.this, "支付失败");
                    resultIntent.putExtra("result_pay_complete", false);
                    if (justOneProduct) {
                        Intent intent = new Intent(FoodOrderActivity.this, SubscribeDetailsYgxyActivity.class);
                        intent.putExtra("key_id_subscribe_detail", orderId);
                        startActivity(intent);
                        setResult(1, resultIntent);
                        finish();
                    } else {
                        Intent intent = new Intent(FoodOrderActivity.this, SubscribeActivity.class);
                        intent.putExtra("result_pay_complete", false);
                        startActivity(intent);
                        setResult(1, resultIntent);
                    }
                }


            }
        });
    }

    private void showSendTimesPickerView(ShoppingCartProductModel optionsPickerView) {
        // Rows with no slots, for example because today is past the cut-off and no later date
        // exists, open nothing.
        if (optionsPickerView.getSendDays() == null || optionsPickerView.getSendDays().isEmpty()) return;
        OptionsPickerView pvOptions = new OptionsPickerView<>(this);

        // The fields are replaced with this row's lists so the selection listener reads the same
        // data the picker shows.
        days = optionsPickerView.getSendDays();
        hours = optionsPickerView.getSendHours();
        pvOptions.setPicker(days, hours, true);
        pvOptions.setTitle("配送时间");

        pvOptions.setCyclic(false, false, true);
        // The picker opens on the first day and its first slot.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 picks the day and option2 the slot within it; for example (1, 0) gives
                // the second day label and its first slot, stored as "label slot" for display
                // while dayYearMap turns the label into yyyy-MM-dd for the order.
                String expectedDay = days.get(options1);
                String expectedHour = hours.get(options1).get(option2);
                String tx = expectedDay + " " + expectedHour;
                selectProduct.setExpectedServiceTime(tx);

                selectProduct.setExpectedSendDay(dayYearMap.get(expectedDay));
                selectProduct.setExpectedSendHour(expectedHour);

                adapter.notifyDataSetChanged();
            }
        });

        pvOptions.show();

    }

    @SuppressWarnings("all")
    @Deprecated
    private void getSendTimeList(ShoppingCartProductModel optionsPicker) {
        String currenYMD = ymdFormat.format(curreDate);
        List<String> sendTime = optionsPicker.getSendTimes();

        calendar = Calendar.getInstance();
        // Covers seven days from today: today is added only if now plus 30 minutes is not after
        // the end of the last slot and some slot remains, and every later day reuses the shop's
        // full slot list.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                try {
                    // The last slot is taken as "start-end" and its end is joined to today's date,
                    // so a last slot "09:00-21:00" gives today at 21:00.
                    String endStr = currenYMD + " " + sendTime.get(sendTime.size() - 1).split("-")[1];
                    Date endDate = dateFormat.parse(endStr);
                    calendar.setTime(curreDate);
                    calendar.add(Calendar.MINUTE, 30);
                    Date newDate = calendar.getTime();

                    // compareTo >= 0 keeps today even when now plus 30 minutes lands exactly on
                    // the end time.
                    if (endDate.compareTo(newDate) >= 0) {
                        List<String> send = Utils.getBusinessTimeAfterCurrent(optionsPicker.getBusinessHours());
                        if (!send.isEmpty()) {
                            hours.add((ArrayList<String>) send);
                            String day = "今天";
                            days.add(day);
                            dayYearMap.put(day, ymdFormat.format(curreDate));
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {

                if (i == 1) {
                    String day = "明天";
                    days.add(day);
                    calendar.setTime(curreDate);
                    calendar.add(calendar.DATE, i);
                    Date newDate = calendar.getTime();
                    dayYearMap.put(day, ymdFormat.format(newDate));
                } else {
                    calendar.setTime(curreDate);
                    calendar.add(calendar.DATE, i);
                    Date newDate = calendar.getTime();
                    String day = mdFormat.format(newDate);
                    days.add(day);
                    dayYearMap.put(day, ymdFormat.format(newDate));
                }
                hours.add((ArrayList<String>) sendTime);
            }
        }
    }

    @Deprecated
    private void showMaterialDialog(List<String> sendTimes) {
        CharSequence[] times = new CharSequence[sendTimes.size()];
        for (int i = 0; i < sendTimes.size(); i++) {
            // The first entry is kept as is; every later entry has 00:00 replaced by 23:59, so
            // "22:00-00:00" becomes "22:00-23:59".
            if (i == 0) {
                times[i] = sendTimes.get(i);
            } else {
                if (sendTimes.get(i).contains("00:00")) {
                    times[i] = sendTimes.get(i).replace("00:00", "23:59");
                } else {
                    times[i] = sendTimes.get(i);
                }
            }
        }
        new MaterialDialog.Builder(this)
                .title("选择配送时间")
                .items(times)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Only the display text is stored on the row; no separate day or hour is
                        // set here.
                        selectProduct.setExpectedServiceTime(text.toString());
                        adapter.notifyDataSetChanged();
                    }
                })
                .positiveText(android.R.string.cancel)
                .show();
    }

    public void onEvent(FoodOrderEvent event) {
        // The address is cleared only when the deleted one is the address currently selected; a
        // refresh event re-evaluates the confirm button against the service area.
        if (event.isDeleteAddressEvent() && event.getAddressId().equals(interalModel.getUserAddrBean().getShippingAddress().getId())) {
            interalModel.getUserAddrBean().setEmptyAddress();
            adapter.setConactInfo(interalModel);
        } else if (event.isRefreshBtnEvent()) {
            refreshBtnConfirm();
        }
    }

    private void refreshBtnConfirm() {
        // The confirm button is enabled exactly when the adapter reports the address inside the
        // service area.
        if (adapter.isInSetviceArea()){
            btnConfirm.setEnabled(true);
        }else{
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity always finishes after payment, whether it succeeded, failed or returned no
        // data.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                // 支付结果
                checkPayResult(paysuccess);
            } else {
                checkPayResult(false);
                resultIntent.putExtra("result_pay_complete", false);
                setResult(1, resultIntent);
            }
            finish();
        }

        // Address, invoice and coupon results are taken only when the picker returned RESULT_OK
        // with data.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("key_address_info")) {
                RetShippingAddress.ShippingAddressInfo info = (RetShippingAddress.ShippingAddressInfo) data.getSerializableExtra("key_address_info");
                // Company and family addresses are stored in separate slots of the address bean
                // before the adapter redraws the contact info.
                if (info.isCompanyAddress()) {
                    interalModel.getUserAddrBean().setCompanyAddress(info);
                } else {
                    interalModel.getUserAddrBean().setFamilyAddress(info);
                }
                adapter.setConactInfo(interalModel);
            }

            if (data.hasExtra("key_invoice_info")) {
                RetInvoice.InvoiceInfo info = (RetInvoice.InvoiceInfo) data.getSerializableExtra("key_invoice_info");
                // An invoice without an id leaves the row unchanged, but the list is still
                // redrawn.
                if (info != null && !TextUtils.isEmpty(info.getId())) {
                    selectProduct.setInvoiceId(info.getId());
                    selectProduct.setInvoiceDesc(info.getInvoiceDesc());
                }

                adapter.notifyDataSetChanged();
            }


            if (requestCode == REQUEST_COUPON_INFO && data.hasExtra("result_selected_coupon")) {
                /**
                 * 保存优惠券选择结果
                 * 1、更改订单中相应产品的选择的优惠券模型；
                 * 2、更改下单请求中相应产品选择的优惠券模型的券码字段
                 */
                ProductCouponPersonalBaseModel selectCoupon = (ProductCouponPersonalBaseModel) data.getSerializableExtra("result_selected_coupon");

                // The coupon is stored on the row even when no request model matches its key, in
                // which case no repricing happens.
                selectProduct.setCouponModel(selectCoupon);
                String key = selectProduct.getCompanyId() + selectProduct.getIsDelivery();

                if (mRequestCompanyModelHashMap.containsKey(key)) {
                    mRequestCompanyModelHashMap.get(key).setCourtesyCode(selectCoupon.getCourtesyCardCode());
                    showLoadingDialog();
                    //由接口获取的使用优惠券后的价格模型，来更新界面上显示的金额
                    isRefreshPriceByCoupon = true;
                    // companyProduct is a JSON snapshot, so it must be rebuilt after the model
                    // changed, or the request would still carry the old coupon code.
                    companyProduct = mGson.toJson(mRequestCompanyModels);
                    getOrderDetail(companyProduct);
                }
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_INVOICE_INFO) {
            selectProduct.setInvoiceId("");
            selectProduct.setInvoiceDesc("不开发票");
            adapter.notifyDataSetChanged();
        }
    }

    private void checkPayResult(boolean paysuccess) {
        // On success the result screen gets the amount and the contact name, phone and address,
        // and this screen closes with setResult(1).
        if (paysuccess) {
            // 支付结果
            resultIntent.putExtra("result_pay_complete", true);
            Intent intent = new Intent(this, PaySuccessActivity.class);
            if (justOneProduct) {
                intent.putExtra("key_type_pay_success", "type_order_single_product_pay_success");
            } else {
                intent.putExtra("key_type_pay_success", "type_order_multi_product_pay_success");
            }
            intent.putExtra("SUBID", orderId);
            intent.putExtra("PRODUCTPRICE", decimalFormat.format(payMoney));
            intent.putExtra("CONTACT", interalModel.getUserAddrBean().getShippingAddress().getUserName());
            intent.putExtra("PHONE", interalModel.getUserAddrBean().getShippingAddress().getUserPhone());
            intent.putExtra("ADDR", interalModel.getUserAddrBean().getShippingAddress().getViewAddList());
            startActivity(intent);
            setResult(1, resultIntent);
            finish();
        } else {
            // On failure result_pay_complete is false; a single order opens its detail screen and
            // finishes, merged orders open the order list.
            clearToast = false;
            ToastUtil.shwoBottomToast(FoodOrderActivity.this, "支付失败");
            resultIntent.putExtra("result_pay_complete", false);
            if (justOneProduct) {
                Intent intent = new Intent(FoodOrderActivity.this, SubscribeDetailsNewActivity.class);
                intent.putExtra("key_id_subscribe_detail", orderId);
                startActivity(intent);
                setResult(1, resultIntent);
                finish();
            } else {
                Intent intent = new Intent(FoodOrderActivity.this, SubscribeActivity.class);
                intent.putExtra("result_pay_complete", false);
                startActivity(intent);
                setResult(1, resultIntent);
            }
        }
    }

    private List<ShoppingCartProductModel> getPayOrderList(ProductModel productInfo, int number, ProductSpecificationModel specificationModel) {

        ShoppingCartProductModel productModel;

        // Builds the three rows for a direct purchase: product (0), shop (1) and footer (2), with
        // product and footer pointing at the shop as parent.
        productModel = new ShoppingCartProductModel(0);
        productModel.setisFirst(true);

        productModel.setDeliveryList(companyModel.getDeliveryList());

        productModel.setProductName(productInfo.getProductName());
        productModel.setProductId(productInfo.getId());
        productModel.setLowestPrice("" + productInfo.getLowestPrice());
        productModel.setOriginalPrice("" + productInfo.getOriginalPrice());
        productModel.setProductNum(number);
        //配送类型
        productModel.setIsDelivery(productInfo.getIsDelivery());


        // A chosen spec overrides image and prices taken from the product; the image field can
        // hold several paths, and only the first one from splitImage is used.
        if (specificationModel != null) {
            // 规格名称
            productModel.setSpecId(specificationModel.getId());
            productModel.setSpecCode(specificationModel.getSpecCode());
            productModel.setSpecName(specificationModel.getSpecName());
            if (!TextUtils.isEmpty(specificationModel.getProductImage())) {
                productModel.setProductLogoPath(UploadAdapter.splitImage(specificationModel.getProductImage())[0]);
            } else {
                productModel.setProductLogoPath(specificationModel.getProductImage());
            }
            productModel.setPrice("" + specificationModel.getPrice());
            productModel.setOriginalPrice("" + specificationModel.getOriginalPrice());
        } else {
            if (!TextUtils.isEmpty(productInfo.getProductImage())) {
                productModel.setProductLogoPath(UploadAdapter.splitImage(productInfo.getProductImage())[0]);
            } else {
                productModel.setProductLogoPath(productInfo.getProductImage());
            }
            productModel.setPrice("" + productInfo.getPrice());
            productModel.setOriginalPrice("" + productInfo.getOriginalPrice());
        }


        // Only business type "2" copies the price description, here onto the product row and below
        // onto the footer.
        if ("2".equals(productInfo.getBusinessType())) {

            productModel.setBusinessType(productInfo.getBusinessType());
            productModel.setPriceDesc(productInfo.getPriceDesc());

        }

        ShoppingCartProductModel company = new ShoppingCartProductModel(1);
        company.setCompanyId(companyModel.getCompanyId());

        company.setDeliveryList(companyModel.getDeliveryList());
        company.setDeliveryPrj(companyModel.getDeliveryPrj());
        company.setDeliveryPrjName(companyModel.getDeliveryPrjName());
        // The no-delivery region is copied only when the shop has a mail address.
        if (!companyModel.isEmptyMailAddress()) {
            company.setVendorNoDeliveryRegion(companyModel.getVendorNoDeliveryRegion());

        }
        //配送类型
        company.setIsDelivery(productInfo.getIsDelivery());

        company.setCompanyName(companyModel.getCompanyName());
        company.setCompanyLogo(companyModel.getEnterImgPath());
        company.setIsInvoice(companyModel.isInvoice());

        productModel.setParaentNode(company);

        ShoppingCartProductModel foot = new ShoppingCartProductModel(2);


        foot.setParaentNode(company);

        if ("2".equals(productInfo.getBusinessType())) {

            foot.setBusinessType(productInfo.getBusinessType());
            foot.setPriceDesc(productInfo.getPriceDesc());
        }


        // Order matters: payCouponProduct expects each shop row before its products, and
        // addPayItem expects the footer after its shop row.
        List<ShoppingCartProductModel> payList = new ArrayList<>();
        payList.add(company);
        payList.add(productModel);
        payList.add(foot);

        return payList;
    }

    @Deprecated
    private void setProductSendTime(ShoppingCartProductModel product) {
        ShoppingCartProductModel currentCompany = product.getParaentNode();
        ArrayList<String> companyDays = currentCompany.getSendDays();
        ArrayList<ArrayList<String>> companyHours = currentCompany.getSendHours();
        ArrayList<String> productDays = new ArrayList<>();
        ArrayList<ArrayList<String>> productHours = new ArrayList<>();
        Date currentYMDDate;
        // With nextDay N greater than 0, a shop day is kept only if today plus N days is not after
        // it, so N = 2 drops today and tomorrow; with N of 0 or less the shop's lists are shared
        // with the product rather than copied.
        if (product.getNextDay() > 0) {
            for (int i = 0; i < companyDays.size(); i++) {
                String expectDay = dayYearMap.get(companyDays.get(i));
                try {
                    currentYMDDate = ymdFormat.parse(ymdFormat.format(curreDate));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentYMDDate);
                    calendar.add(calendar.DATE, product.getNextDay());
                    if (calendar.getTime().compareTo(ymdFormat.parse(expectDay)) <= 0) {
                        productDays.add(companyDays.get(i));
                        productHours.add(companyHours.get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            productDays = companyDays;
            productHours = companyHours;
        }
        product.setSendDays(productDays);
        product.setSendHours(productHours);

        // When any day remains, the first day and its first slot become the default selection.
        if (!productDays.isEmpty()) {
            product.setExpectedSendDay(dayYearMap.get(productDays.get(0)));
            product.setExpectedSendHour(productHours.get(0).get(0));
            product.setExpectedServiceTime(productDays.get(0) + " " + productHours.get(0).get(0));
        }
    }


    /**
     * 拿到配送时间日期、日期对应的时间段、以及试图（列表）上显示的时间
     */
    private void setCurrentCompanySendTimes(ShoppingCartProductModel currentCompany) {
        List<DeliveryModel> deliveryList = currentCompany.getDeliveryList();

        Date currentYMDDate;
        if (deliveryList != null && !deliveryList.isEmpty()) {
            try {
                // Today's date with the time cut off, so it compares equal to a delivery date of
                // today; if reparsing fails, the full current time is used instead.
                currentYMDDate = ymdFormat.parse(ymdFormat.format(curreDate));
            } catch (ParseException e) {
                currentYMDDate = curreDate;
                e.printStackTrace();
            }
            int size = deliveryList.size();
            ArrayList<String> companyDays = new ArrayList<>();
            ArrayList<ArrayList<String>> companyHours = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            String week;
            // Each DeliveryModel gives one date: past dates are skipped, today keeps only the
            // slots still reachable, and later dates keep all slots.
            for (int i = 0; i < size; i++) {
                try {
                    DeliveryModel sendDate = deliveryList.get(i);
                    String day = sendDate.getDate();
                    week = Utils.getWeek(day, ymdFormat);
                    calendar.setTime(ymdFormat.parse(day));
                    // 配送时间段以"/"分隔，每段为"开始,结束"
                    String[] time = sendDate.getHours().split("/");
                    Date target = ymdFormat.parse(sendDate.getDate());
                    if (currentYMDDate.compareTo(target) == 0) {
                        // 当前时间延后30分钟仍不晚于最后一个时间段的结束时间，才可配送
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(curreDate);
                        calendar1.add(Calendar.MINUTE, 30);
                        // End of the last slot: hours "09:00,11:00/17:00,18:00" give that date at
                        // 18:00; with server time 17:40, 17:40 plus 30 minutes is 18:10, after the
                        // end, so today is dropped, while at 17:00 (17:30) today stays with the
                        // slots Utils.getBusinessTimeAfterCurrent returns.
                        String endSendDateStr = sendDate.getDate() + " " + time[time.length - 1].split(",")[1];
                        Date newDate1 = calendar1.getTime();
                        if (!newDate1.after(dateFormat.parse(endSendDateStr))) {
                            ArrayList<String> time2 = Utils.getBusinessTimeAfterCurrent(time, sendDate.getDate(), curreDate, dateFormat, hmFormat);
                            if (!time2.isEmpty()) {
                                // The label is the month-day plus the weekday text from
                                // Utils.getWeek; if a label is already in dayYearMap, its first
                                // stored date is kept.
                                String sendDay = mdFormat.format(calendar.getTime()) + week;
                                companyDays.add(sendDay);
                                if (!dayYearMap.containsKey(sendDay))
                                    dayYearMap.put(sendDay, day);
                                companyHours.add(time2);
                            }
                        }
                    } else if (currentYMDDate.compareTo(target) < 0) {
                        // Dates after today take every slot that Utils.getAllBusinessTime builds
                        // from the time ranges.
                        ArrayList<String> time2 = Utils.getAllBusinessTime(time, sendDate.getDate(), dateFormat, hmFormat);
                        if (!time2.isEmpty()) {
                            String sendDay = mdFormat.format(calendar.getTime()) + week;
                            companyDays.add(sendDay);
                            if (!dayYearMap.containsKey(sendDay))
                                dayYearMap.put(sendDay, day);
                            companyHours.add(time2);
                        }
                    }
                } catch (ParseException e) {
                    // A date that fails to parse is skipped without stopping the loop over the
                    // remaining dates.
                    e.printStackTrace();
                }
            }

            //赋值公司列表中的配送日期、配送时间段
            currentCompany.setSendDays(companyDays);
            currentCompany.setSendHours(companyHours);

            //默认选中第一个日期及对应的第一个时间段
            if (!companyDays.isEmpty()) {
                currentCompany.setExpectedSendDay(dayYearMap.get(companyDays.get(0)));
                currentCompany.setExpectedSendHour(companyHours.get(0).get(0));
                currentCompany.setExpectedServiceTime(companyDays.get(0) + " " + companyHours.get(0).get(0));
            }
        }
    }

    /**
     * 冒泡排序
     */
    private void sortSendHours(String[] sendHours) {
        // Arrays of 0 or 1 entries are returned unchanged.
        if (sendHours.length == 0 || sendHours.length == 1) {
            return;
        }
        for (int i = 0; i < sendHours.length - 1; i++) {
            for (int j = 0; j < sendHours.length - i - 1; j++) {
                // Adjacent entries are swapped whenever compareSendHours reports the left one's
                // start as earlier.
                boolean compareSendHours = compareSendHours(sendHours[j], sendHours[j + 1]);
                if (compareSendHours) {
                    String temp = sendHours[j];
                    sendHours[j] = sendHours[j + 1];
                    sendHours[j + 1] = temp;
                }
            }
        }
    }

    /**
     * 比较两个配送时间段的开始时间，如果前面的开始时间小于后面的开始时间，返回true，否则返回false
     */
    private boolean compareSendHours(String sendHour, String sendHour1) {
        // Empty input or a parse failure returns false, which never causes a swap in
        // sortSendHours.
        if (!TextUtils.isEmpty(sendHour) && !TextUtils.isEmpty(sendHour1)) {
            Date beginHour, beginHour1;
            try {
                beginHour = hmFormat.parse(sendHour.split(":")[0]);
                beginHour1 = hmFormat.parse(sendHour1.split(":")[0]);
                return beginHour.before(beginHour1) ? true : false;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void getShoppingCartNum() {

        shoppingCartNumElement.setUserId(CacheUtils.getUserId());

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                shoppingCartNumElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        //总的购物车数据通过事件传递出去
                        EventBus.getDefault().post(new HomeRefreshEvent(json, "type_food_trolley_refresh"));

                        CacheUtils.setTrolleyNumber(json);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        VolleyErrorHelper.handleErrorWithoutToast(volleyError, FoodOrderActivity.this);

                    }
                }));


    }

    private void getOrderDetail(String subProductFood) {
        loadStateView.loading();

        interalToMoneyElement.setmToken(CacheUtils.getToken());
        // The flags useCoupon and useIntegral are read when the request is built, so callers must
        // set them before calling.
        interalToMoneyElement.setSubProductFood(subProductFood);
        // 是否使用优惠券（全部）
        interalToMoneyElement.setUseCoupon(useCoupon);
        //是否使用积分
        interalToMoneyElement.setUseIntegral(useIntegral);

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(interalToMoneyElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {
                try {

                    dissmissLoadingDialog();
                    // The reply replaces interalModel entirely; the two totals show actual and
                    // total price with the currency prefix.
                    interalModel = mGson.fromJson(json, OrderInteralModel.class);
                    tvTotleMoney.setText(getString(R.string.money_unit_rmb) + interalModel.getActualPrice());
                    tvTotlePrice.setText(getString(R.string.money_unit_rmb) + interalModel.getTotalPrice());

                    // 如果点击了积分抵现，则重新设置适配器状态
                    if (isChangeIntegralOperation) {
                        adapter.setUseIntegral(useIntegral);

                        // 重置积分切换标识
                        isChangeIntegralOperation = false;
                    } else {
                        if (isRefreshPriceByCoupon) {
                            isRefreshPriceByCoupon = false;
                            // After a coupon, points are switched off when the balance or its cash
                            // value is 0 or less; this branch never switches them back on.
                            if ((interalModel.getInteral() <= 0 || interalModel.getInteralPriceValue() <= 0)) {
                                // 无可用积分或者积分抵现金额为0时，使用积分的开关关闭
                                useIntegral = false;

                                // 设置标识为禁用
                                disableIntegralOperation = true;
                                adapter.setDisableIntegralOperation(disableIntegralOperation);
                            }
                            adapter.setConactInfo(interalModel);
                            adapter.notifyDataSetChanged();

                        } else {
                            //如果界面页没有显示数据，则显示数据
                            adapter.setConactInfo(interalModel);
                            ViewUtil.gone(loadStateView);
                            ViewUtil.visiable(mUiContainer);

                            // 无可用积分或者积分抵现金额为0时，不使用积分并禁用积分抵现
                            if ((interalModel.getInteral() <= 0 || interalModel.getInteralPriceValue() <= 0)) {
                                // 初始化使用积分的标识
                                useIntegral = false;

                                // 设置标识为禁用
                                disableIntegralOperation = true;
                                adapter.setDisableIntegralOperation(disableIntegralOperation);
                            } else {
                                disableIntegralOperation = false;
                                adapter.setDisableIntegralOperation(disableIntegralOperation);
                            }

                            try {
                                // Server time drives the delivery slots; if currTime does not
                                // parse, device time is used instead.
                                curreDate = dateFormat.parse(interalModel.getCurrTime());
                            } catch (Exception e) {
                                curreDate = new Date();
                                e.printStackTrace();
                            }

                            // A points row of type 3 is appended only when points are in use at
                            // this moment.
                            if (useIntegral) {
                                // 使用积分
                                dataList.add(new ShoppingCartProductModel(3));
                            }
                            adapter.setList(dataList);

                            adapter.setUseIntegral(useIntegral);
                            // Payment-detail rows are inserted before the slot task starts, so
                            // that task works on the final row list.
                            addPayItem();
                            //获取送餐时间列表
                            new InitializeSendTimeTask().execute(dataList);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // A malformed reply is only logged, and the screen keeps its previous state.
                    e.printStackTrace();
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // A failed toggle flips the flag back so the switch matches the last successful
                // pricing.
                if (isChangeIntegralOperation) {
                    isChangeIntegralOperation = false;
                    // 请求失败，还原积分使用状态
                    if (useIntegral) {
                        useIntegral = false;
                    } else {
                        useIntegral = true;
                    }
                    adapter.setUseIntegral(useIntegral);
                }

                // Shows the retry state, whose button calls reload.
                loadStateView.loadDataFail();
                VolleyErrorHelper.handleError(error, FoodOrderActivity.this, R.string.error_network);
            }
        }));
    }


    private void payProduct() {

        int size = dataList.size();

        List<OrderProductModel> payList = new ArrayList<>();

        // Every product row needs a delivery hour on its shop row; one missing stops the whole
        // submission with a toast.
        for (int i = 0; i < size; i++) {
            ShoppingCartProductModel productModel = dataList.get(i);
            if (productModel.isProduct()) {
                if (TextUtils.isEmpty(productModel.getParaentNode().getExpectedSendHour())) {
                    ToastUtil.shwoBottomToast(this, "该产品当前无法购买");
                    return;
                }

                payList.add(new OrderProductModel(productModel, interalModel.getUserAddrBean().getShippingAddress()));
            }
        }

        getPayInfo(payList);

    }

    private void payCouponProduct() {

        int size = dataList.size();

        List<OrderCouponProductModel> payList = new ArrayList<>();

        OrderCouponProductModel couponProductModel = null;
        // Rows are read in order: a shop row starts a new order model and the following product
        // rows are added to it, so each shop row must precede its products.
        for (int i = 0; i < size; i++) {
            ShoppingCartProductModel shoppingModel = dataList.get(i);
            if (shoppingModel.isCompany()) {
                // 处理店铺

                // 非邮寄订单需要有配送时间
                if (!shoppingModel.isMailOrder() && TextUtils.isEmpty(shoppingModel.getExpectedSendHour())) {
                    ToastUtil.shwoBottomToast(this, "该产品当前无法购买");
                    return;
                }

                // 构建店铺下单信息
                couponProductModel = new OrderCouponProductModel(shoppingModel, interalModel.getUserAddrBean().getShippingAddress());

                payList.add(couponProductModel);
            } else if (shoppingModel.isProduct()) {
                // 处理产品详情（小子项目）

                // 非邮寄订单需要有配送时间
                if (!shoppingModel.isMailOrder() && TextUtils.isEmpty(shoppingModel.getParaentNode().getExpectedSendHour())) {
                    ToastUtil.shwoBottomToast(this, "该产品当前无法购买");
                    return;
                }

                // pushMessageId is sent with each product.
                couponProductModel.addSubProductFood(shoppingModel, pushMessageId);
            }
        }

        getCouponPayInfo(payList);

    }

    private void getCouponPayInfo(final List<OrderCouponProductModel> payList) {

        //显示正在加载的动态图
        showLoadingDialog();

        payElement.setmToken(CacheUtils.getToken());
        payElement.setIntegral(useIntegral);
        // 是否使用优惠券
        payElement.setUseCoupon(useCoupon);

        // The request body is the JSON of the per-shop order models, with the points and coupon
        // flags set on the element separately.
        payElement.setSubProductFood(mGson.toJson(payList));

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(payElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    dissmissLoadingDialog();
                    // The reply is "amount,payId[,orderId]"; for example "12.5,P1,O9" gives
                    // payMoney 12.5, payId P1 and, for a single order, orderId O9 with the first
                    // shop's product name as description.
                    String[] s = result.split(",");
                    payMoney = Float.parseFloat(s[0]);
                    String payId = s[1];
                    String description;
                    if (justOneProduct) {
                        orderId = s[2];
                        description = payList.get(0).getProductName();
                    } else {
                        description = "好福利订单合并支付";
                    }

                    // A positive amount goes to the payment method screen, whose result returns to
                    // onActivityResult; an amount of 0 or less is treated as already paid.
                    if (payMoney > 0) {
                        SelectPaymentMethodActivity.selectPaymentMethod(FoodOrderActivity.this, description, description,
                                decimalFormat.format(payMoney), payId, orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);

                        // The cart count is refreshed once the order exists, as submitted items
                        // may have left the cart.
                        getShoppingCartNum();
                    } else {
                        //支付成功
                        checkPayResult(true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, FoodOrderActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    private void getPayInfo(final List<OrderProductModel> payList) {

        //显示正在加载的动态图
        showLoadingDialog();

        payElement.setmToken(CacheUtils.getToken());
        payElement.setIntegral(useIntegral);
        payElement.setSubProductFood(mGson.toJson(payList));

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(payElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                dissmissLoadingDialog();

                // Same reply format as getCouponPayInfo, but here the payment screen opens for any
                // amount.
                String[] s = result.split(",");
                payMoney = Float.parseFloat(s[0]);
                String payId = s[1];
                String description;
                if (justOneProduct) {
                    orderId = s[2];
                    description = payList.get(0).getProductName();
                } else {
                    description = "好福利订单合并支付";
                }
                SelectPaymentMethodActivity.selectPaymentMethod(FoodOrderActivity.this, description, description,
                        decimalFormat.format(payMoney), payId, orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                getShoppingCartNum();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, FoodOrderActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for the three elements before leaving.
        MyApplication.getInstance().cancelPendingRequests(interalToMoneyElement);
        MyApplication.getInstance().cancelPendingRequests(payElement);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 在各店铺底部之前插入该店铺的支付明细项
     */
    private void addPayItem() {
        if (interalModel == null)
            return;

        List<OrderPayItemModel> itemsList = interalModel.getLiqPaidItemsList();
        String companyId = null;//用来保存公司id
        if (null != itemsList && itemsList.size() > 0) {
            // Walks the rows, remembering the last shop id, and at that shop's footer inserts the
            // matching payment-detail rows in front of it.
            for (int i = 0; i < dataList.size(); i++) {
                ShoppingCartProductModel info = dataList.get(i);
                // 1：店铺，2：店铺底部
                if (info.getDataType() == 1) {
                    companyId = info.getCompanyId();
                } else if (info.getDataType() == 2) {
                    if (!TextUtils.isEmpty(companyId)) {
                        for (int j = 0; j < itemsList.size(); j++) {
                            OrderPayItemModel items = itemsList.get(j);
                            if (items != null && companyId.equals(items.getCompanyId())) {
                                List<OrderPayItemDetailModel> list = items.getLiqPaidItems();
                                if (list != null) {
                                    for (int k = 0; k < list.size(); k++) {
                                        OrderPayItemDetailModel item = list.get(k);
                                        if (item != null) {
                                            // 4：支付明细项
                                            ShoppingCartProductModel model = new ShoppingCartProductModel(4);
                                            model.setOrderPayItemDetailModel(item);
                                            // add(i++, ...) inserts at the footer's slot and moves
                                            // i along with it: with the footer at 5 and two
                                            // details, rows 5 and 6 become details, footer and i
                                            // end at 7, and the outer i++ steps past the footer.
                                            dataList.add(i++, model);
                                        }
                                    }
                                }
                                // Only the first pay-item group with this shop's id is used.
                                break;
                            }
                        }
                        // Reset so a footer without a preceding shop row adds nothing.
                        companyId = null;
                    }


                }
            }
            adapter.setList(dataList);
        }
    }


    private class InitializeSendTimeTask extends AsyncTask<List<ShoppingCartProductModel>, Void, List<ShoppingCartProductModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ShoppingCartProductModel> doInBackground(List<ShoppingCartProductModel>... lists) {
            // Runs setCurrentCompanySendTimes for each shop row on a background thread; the rows
            // are changed in place and then handed back to the adapter.
            List<ShoppingCartProductModel> shoppingCartProductModels = lists[0];
            for (int i = 0; i < shoppingCartProductModels.size(); i++) {
                ShoppingCartProductModel child = shoppingCartProductModels.get(i);
                // 店铺
                if (child.getDataType() == 1) {
                    setCurrentCompanySendTimes(child);
                }
            }
            return shoppingCartProductModels;
        }

        @Override
        protected void onPostExecute(List<ShoppingCartProductModel> shoppingCartProductModels) {
            super.onPostExecute(shoppingCartProductModels);
            adapter.setList(shoppingCartProductModels);
            // Unlocks the slot picker now that the rows hold their day and hour lists.
            isInitializeSendTime = false;
        }
    }

    private class GetPayOrderListTask extends AsyncTask<Object, Void, List<ShoppingCartProductModel>> {
        @Override
        protected List<ShoppingCartProductModel> doInBackground(Object... objects) {
            ProductModel productInfo = (ProductModel) objects[0];
            // The quantity arrives boxed as Integer through execute's varargs; a null spec is
            // allowed.
            Integer number = (Integer) objects[1];
            ProductSpecificationModel specificationModel = (ProductSpecificationModel) objects[2];
            return getPayOrderList(productInfo, number, specificationModel);
        }

        @Override
        protected void onPostExecute(List<ShoppingCartProductModel> shoppingCartProductModels) {
            super.onPostExecute(shoppingCartProductModels);
            if (shoppingCartProductModels != null && !shoppingCartProductModels.isEmpty()) {
                // The three rows are appended after the index 0 entry before pricing starts, so
                // the first-load branch finds them in place.
                dataList.addAll(shoppingCartProductModels);
            }
            getOrderDetail(companyProduct);

        }
    }

    private class GroupDataListTask extends AsyncTask<List<ShoppingCartProductModel>, Void, List<PayRequestCompanyModel>> {
        @Override
        protected List<PayRequestCompanyModel> doInBackground(List<ShoppingCartProductModel>... lists) {
            List<ShoppingCartProductModel> srcList = lists[0];
            //重新分类数据，以公司+配送类型为标识，相同组合为一个店铺
            ShoppingCartProductModel currentCompany, afterCompany;
            int size = srcList.size();
            ShoppingCartProductModel currentProduct;
            ShoppingCartProductModel afterProduct;
            ShoppingCartProductModel companyFoot;
            PayRequestProductModel payRequestProductModel;
            PayRequestCompanyModel companyModel = null;
            // Example with keys A, A, B: rows become shop A, product 1, product 2, footer A, shop
            // B, product 3, footer B, and two request models result.
            for (int i = 0; i < size; i++) {
                currentProduct = srcList.get(i);
                currentCompany = currentProduct.getParaentNode();
                LogUtils.i(TAG, "i:" + i + ",currentCompany.isDelivery:" + currentCompany.getIsDelivery());
                //companyId+isDelivery
                String key = currentCompany.getCompanyId() + currentCompany.getIsDelivery();
                // First occurrence of a key adds the shop row, marks this product as the first of
                // its group and creates its request model.
                if (!companyMap.containsKey(key)) {
                    //第一次
                    dataList.add(currentCompany);
                    companyMap.put(key, currentCompany);
                    currentProduct.setisFirst(true);

                    companyModel = new PayRequestCompanyModel(currentCompany.getCompanyId());
                    mRequestCompanyModelHashMap.put(key, companyModel);
                    mRequestCompanyModels.add(companyModel);
                } else {
                    // Later items of the same key are reparented to the first shop node, so slot
                    // and coupon choices made on it apply to all of them.
                    currentCompany = companyMap.get(key);
                    currentProduct.setParaentNode(currentCompany);
                }
                // A footer is added when the next item's key differs or this is the last item; if
                // the next item's parent is null or has an empty company id, no footer follows the
                // current item.
                if (i <= (size - 2)) {
                    afterProduct = srcList.get(i + 1);
                    afterCompany = afterProduct.getParaentNode();
                    dataList.add(currentProduct);
                    if (afterCompany != null && !TextUtils.isEmpty(afterCompany.getCompanyId())) {
                        String currentKey = currentCompany.getCompanyId() + currentCompany.getIsDelivery();
                        String afterKey = afterCompany.getCompanyId() + afterCompany.getIsDelivery();

                        if (!currentKey.equals(afterKey)) {
                            companyFoot = new ShoppingCartProductModel(2);
                            companyFoot.setParaentNode(currentCompany);
                            dataList.add(companyFoot);
                            LogUtils.i(TAG, "i:" + i + ",添加发票");
                        }
                    }
                } else {
                    dataList.add(currentProduct);
                    companyFoot = new ShoppingCartProductModel(2);
                    companyFoot.setParaentNode(currentCompany);
                    dataList.add(companyFoot);
                    LogUtils.i(TAG, "i:" + i + ",添加发票");
                }
                /*
                    将从购物车中获取到的商品信息，添加到合并订单的请求模型中
                    PayRequestCompanyModel---->PayRequestProductModel
                 */
                payRequestProductModel = new PayRequestProductModel(currentProduct.getProductId(), "" + currentProduct.getPrice(),
                        "" + currentProduct.getProductNum(), currentProduct.getSpecId(), currentProduct.getSpecCode(), currentProduct.getSpecName());
                // Each product is added to companyModel, the request model created most recently.
                companyModel.getSubProductFood().add(payRequestProductModel);
            }

            // More than one shop group means merged payment.
            if (mRequestCompanyModels.size() > 1) {
                justOneProduct = false;
            }

            return mRequestCompanyModels;
        }

        @Override
        protected void onPostExecute(List<PayRequestCompanyModel> payRequestProductModels) {
            super.onPostExecute(payRequestProductModels);
            // The JSON snapshot is taken on the main thread after grouping finished, then pricing
            // is requested.
            companyProduct = mGson.toJson(payRequestProductModels);
            getOrderDetail(companyProduct);
        }
    }
}
