/*
 * Runs the checkout screen for group-buy food orders, from building the order rows to routing the
 * payment result. It turns either one product from a detail screen or a list of cart products into
 * a flat list of rows: a placeholder, then per company a header, its products and a closing
 * footer, plus later integral and paid-item rows. In parallel it builds per-company request models
 * whose JSON is sent to the order-detail service for prices, address and server time. The first
 * detail response fills the list and computes delivery slots in the background. Address, invoice
 * and coupon choices come back through activity results, and confirming sends a pay request that
 * leads to payment-method selection, a success screen or the order screens.
 */
package com.evritor.community.food;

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
import com.evritor.community.data.ShippingAddressListBean;
import com.evritor.community.data.ShoppingCartProductModel;
import com.evritor.community.dialog.NoticeDialog;
import com.evritor.community.download.FoodGroupOnOrderPayElement;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.InteralToMoneyGroupOnElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.FoodOrderEvent;
import com.evritor.community.personal.ShippingAddressActivity;
import com.evritor.community.personal.SubscribeActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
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
 * Holds all order state in fields shared by the click listeners, network callbacks and async
 * tasks, so the order of the calls in onCreate and the response flags decide which branch of each
 * handler runs.
 */
public class FoodGroupOnOrderActivity extends BaseSwipBackAppCompatActivity {

    private final String TAG = "FoodGroupOnOrderActivity";

    /**
     * Request codes for the address, invoice and coupon pickers; onActivityResult tells their
     * results apart partly by these codes and partly by the extra keys in the returned data.
     */
    private final static int REQUEST_ADDRESS_INFO = 0;
    private final static int REQUEST_INVOICE_INFO = 1;
    private final static int REQUEST_COUPON_INFO = 2;

    /**
     * Stays true unless the cart grouping finds more than one company; it decides whether the pay
     * response carries an order id and which success or failure screen opens.
     */
    private boolean justOneProduct = true;

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.tv_totle_price)
    TextView tvTotlePrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * 页面内容容器
     */
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    /**
     * 订单的请求对象
     */
    private InteralToMoneyGroupOnElement interalToMoneyElement;
    /**
     * 订单支付的请求对象
     */
    private FoodGroupOnOrderPayElement payElement;
    /**
     * 传过来的购物车数据
     */
    private List<ShoppingCartProductModel> productModelList;
    /**
     * 传递过来的食品公司信息
     */
    private FoodCompanyModel companyModel;
    /**
     * json装换的对象
     */
    private Gson mGson;

    /**
     * Rows shown by the adapter, in display order; index 0 is always the placeholder row added in
     * initData, and the company, product and footer rows follow it.
     */
    private List<ShoppingCartProductModel> dataList;
    private FoodOrderRecyclerViewAdapter adapter;

    private Intent getIntent;
    /**
     * Collects the pay outcome under "result_pay_complete" and is handed back to the caller with
     * setResult before the screen closes.
     */
    private Intent resultIntent;

    /**
     * Latest order-detail response; it is null until the first response arrives, which is why
     * confirmPay checks it before reading the address.
     */
    private OrderInteralModel interalModel;
    /**
     * Company or product row that the last picker was opened for; invoice, coupon and send-time
     * results are written into this row.
     */
    private ShoppingCartProductModel selectProduct;
    /**
     * 公司和公司商品列表，网络请求使用的集合
     */
    private HashMap<String, PayRequestCompanyModel> mRequestCompanyModelHashMap;
    /**
     * Per-company request models in row order; serializing this list gives companyProduct, the
     * body of every order-detail request.
     */
    private List<PayRequestCompanyModel> mRequestCompanyModels;
    /**
     * 日历
     */
    private Calendar calendar;
    /**
     * 用户自选的时间
     */
    private ArrayList<String> days;
    /**
     * Parallel to days: hours.get(i) holds the selectable time slots for days.get(i), and the
     * picker relies on this pairing when it maps a selection back to values.
     */
    private ArrayList<ArrayList<String>> hours;
    /**
     * Parses and formats "yyyy-MM-dd HH:mm" strings, used for the server time and for the end of a
     * delivery slot on a given day.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat ymdFormat;
    private SimpleDateFormat mdFormat;
    private SimpleDateFormat hmFormat;
    /**
     * Maps a display label for a day (month-day plus weekday, or a word label in the older code)
     * to its full yyyy-MM-dd date, which is the value stored as the expected send day.
     */
    private HashMap<String, String> dayYearMap;

    /**
     * Current time used for delivery-slot filtering; it comes from the server time in the
     * order-detail response and falls back to the device clock when that fails to parse.
     */
    private Date curreDate;
    private AlipayUtils alipayUtils;
    /**
     * Amount returned by the pay request; at or below zero the payment-method screen is skipped
     * and the order counts as paid.
     */
    private float payMoney;
    private String orderId;
    /**
     * Pattern "##0.00" always prints two decimals, for example 5 gives "5.00" and 0.5 gives
     * "0.50".
     */
    private DecimalFormat decimalFormat;
    private String pushMessageId;
    private GetShoppingCartNumElement shoppingCartNumElement;
    /**
     * Marks that the pending order-detail request came from an integral toggle, so its response
     * only updates the adapter flag and a failure can undo the toggle.
     */
    private boolean isChangeIntegralOperation = false;
    /**
     * Marks that the pending order-detail request came from a coupon choice, so its response
     * refreshes prices and rows without rebuilding the list.
     */
    private boolean isRefreshPriceByCoupon = false;
    private boolean useIntegral = false;
    private boolean useCoupon = false;
    /**
     * Set once the response shows no integral or no integral discount; after that, taps on the
     * integral switch are ignored.
     */
    private boolean disableIntegralOperation = false;
    /**
     * JSON of mRequestCompanyModels, set once the request models are built and again after a
     * coupon choice; reload and the integral toggle resend it unchanged.
     */
    private String companyProduct;
    /**
     * Sent with the coupon pay request; defaults to true when the launching intent does not carry
     * the flag.
     */
    private boolean isCrazyBuy = true;

    /**
     * 公司ID和公司类集合
     */
    private HashMap<String, ShoppingCartProductModel> companyMap = new HashMap<>();
    /**
     * 是否初始化首次的日期数据
     */
    private boolean isInitializeSendTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: initData creates the intent reference, collections and request
        // elements that initView, initEvent and the branch below read, and initEvent needs the
        // adapter built in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_order);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();

        // The product-detail entry passes a ready request model, so companyProduct can be
        // serialized at once; the cart entry has to group the cart first and serializes in
        // GroupDataListTask.
        if (getIntent.hasExtra("key_request_interal_money_model")) {
            PayRequestCompanyModel requestCompanyModel = (PayRequestCompanyModel) getIntent.getSerializableExtra("key_request_interal_money_model");
            mRequestCompanyModels.add(requestCompanyModel);
            companyProduct = mGson.toJson(mRequestCompanyModels);

            //从商品详情跳转过来
            if (getIntent.hasExtra("key_product_detail_list_food_order")) {
                ProductModel productModel = (ProductModel) getIntent.getSerializableExtra("key_product_detail_list_food_order");
                // On this path the map key is the bare company id, as on the cart path.
                mRequestCompanyModelHashMap.put(requestCompanyModel.getCompanyId(), requestCompanyModel);

                // Quantity defaults to 1 when the detail screen did not pass one; the
                // specification may stay null, and getPayOrderList then uses the product's own
                // price and image.
                int number = getIntent.getIntExtra("key_product_detail_number_food_order", 1);
                ProductSpecificationModel specificationModel = null;
                if (getIntent.hasExtra("key_product_detail_spec_food_order")) {
                    specificationModel = (ProductSpecificationModel) getIntent.getSerializableExtra("key_product_detail_spec_food_order");
                }
                // The rows are built off the main thread, and the task's onPostExecute then
                // requests the order detail, so the first response always finds the rows in
                // dataList.
                new GetPayOrderListTask().execute(productModel, number, specificationModel);
            }
        } else {//从购物车订单重新结算跳转过来
            // Groups the cart products into company rows and request models in the background,
            // then requests the order detail from onPostExecute.
            new GroupDataListTask().execute(productModelList);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Keeps the launching intent, which onCreate reads again after this method returns.
        getIntent = getIntent();
        resultIntent = new Intent();
        dataList = new ArrayList<>();
        // Placeholder row at index 0; the rows built later are appended after it.
        dataList.add(new ShoppingCartProductModel(-1));
        days = new ArrayList<>();
        hours = new ArrayList<>();

        // All four formats use a fixed Chinese locale, so the parsing and labels do not depend on
        // the device locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        ymdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mdFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        hmFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        calendar = Calendar.getInstance();
        dayYearMap = new HashMap<>();

        mRequestCompanyModelHashMap = new HashMap<>();
        mRequestCompanyModels = new ArrayList<>();

        interalToMoneyElement = new InteralToMoneyGroupOnElement();
        payElement = new FoodGroupOnOrderPayElement();

        mGson = new Gson();

        alipayUtils = new AlipayUtils(this);
        decimalFormat = new DecimalFormat("##0.00");

        shoppingCartNumElement = new GetShoppingCartNumElement();


        if (getIntent.hasExtra("key_food_company_info")) {
            companyModel = (FoodCompanyModel) getIntent.getSerializableExtra("key_food_company_info");
        }

        if (getIntent.hasExtra("key_product_trolley_list_food_order")) {
            productModelList = (List<ShoppingCartProductModel>) getIntent.getSerializableExtra("key_product_trolley_list_food_order");
        }

        if (getIntent.hasExtra("key_product_is_crazy_buy")) {
            isCrazyBuy = getIntent.getBooleanExtra("key_product_is_crazy_buy", true);
        }

        // An absent push message id becomes an empty string, which payCouponProduct passes along
        // with each product.
        if (getIntent().hasExtra("key_push_product_message_id")) {
            pushMessageId = getIntent().getStringExtra("key_push_product_message_id");
        } else {
            pushMessageId = "";
        }


    }

    /**
     * 初始化View
     */
    private void initView() {
        ViewUtil.visiable(imgBackActionBarTop);
        tvTitleActionBarTop.setText("确认订单");
        adapter = new FoodOrderRecyclerViewAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);

        // Coupon and integral operations start disabled in the adapter until the order data
        // arrives.
        adapter.setDisableCouponOperation(true);
        adapter.setDisableIntegralOperation(true);
        adapter.setUseIntegral(useIntegral);
    }


    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        // Ignored while a request is already running, so repeated taps on the reload button send
        // one request at a time.
        if (!loadStateView.isLoading()) {
            getOrderDetail(companyProduct);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void confirmPay() {
        // Does nothing before the first order-detail response; after it, both a non-empty address
        // and a service-area check from the adapter are needed before the pay request goes out.
        if (interalModel != null) {
            ShippingAddressListBean shippingAddressListBean = interalModel.getUserAddrBean();
            if (shippingAddressListBean != null && !shippingAddressListBean.isEmptyAddress()) {
                // Outside the service area the tap is ignored without a message; refreshBtnConfirm
                // also disables the button in that case.
                if (adapter.isInSetviceArea()) {
                    payCouponProduct();
                }
            } else {
                ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, "请选择收货地址");
            }
        }


    }

    /**
     * 初始化监听事件
     */
    private void initEvent() {

        // Opens the address list in pick mode; the chosen address returns to onActivityResult
        // under the key "key_address_info".
        adapter.setSelectAddressListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(FoodGroupOnOrderActivity.this, ShippingAddressActivity.class);
                    intent.putExtra("key_pick_address", true);
                    startActivityForResult(intent, REQUEST_ADDRESS_INFO);
                }
            }
        });

        adapter.setSelectInvoiceListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // Each row view carries its company row as the tag; the invoice screen opens
                    // only for companies whose row allows an invoice.
                    ShoppingCartProductModel companyModel = (ShoppingCartProductModel) v.getTag();
                    if (companyModel != null) {
                        selectProduct = companyModel;
                        if (selectProduct.isInvoice()) {
                            Intent intent = new Intent(FoodGroupOnOrderActivity.this, InvoiceActivityNew.class);
                            intent.putExtra("key_pick_invoice", true);
                            startActivityForResult(intent, REQUEST_INVOICE_INFO);
                        }
                    }
                }
            }
        });

        adapter.setSelectSendTimeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShoppingCartProductModel companyModel = (ShoppingCartProductModel) v.getTag();
                // Blocked until the background slot computation has finished, because the company
                // row's day and hour lists are filled by that task.
                if (!Utils.isFastDoubleClick() && !isInitializeSendTime && companyModel != null) {
                    selectProduct = companyModel;
                    showSendTimesPickerView(companyModel);
                }
            }
        });


        adapter.setCheckedChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips useIntegral before the request and reloads prices with the new value; the
                // response handler then only updates the adapter, and the error handler flips the
                // value back.
                if (!disableIntegralOperation && !Utils.isFastDoubleClick()) {
                    isChangeIntegralOperation = true;
                    if (useIntegral) {
                        useIntegral = false;
                    } else {
                        useIntegral = true;
                    }
                    showLoadingDialog();
                    getOrderDetail(companyProduct);
                }

            }
        });

        adapter.setSelectCompanyCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    ShoppingCartProductModel companyModel = (ShoppingCartProductModel) v.getTag();
                    if (companyModel != null) {
                        selectProduct = companyModel;
                        Intent intent = new Intent(FoodGroupOnOrderActivity.this, CompanyCouponActivity.class);
                        // The coupon screen gets the request model looked up by the bare company
                        // id.
                        intent.putExtra("key_coupon_company_model", (Serializable) mRequestCompanyModelHashMap.get(companyModel.getCompanyId()));
                        // The coupon screen also gets the current integral choice, alongside the
                        // request model.
                        intent.putExtra("key_coupon_use_integral", useIntegral);
                        startActivityForResult(intent, REQUEST_COUPON_INFO);
                    }
                }
            }
        });

        // Result codes handled here: 0 is success and 2 is failure; any other code only dismisses
        // the loading dialog.
        alipayUtils.setOnAlipayListener(new AlipayUtils.OnAlipayListener() {
            @Override
            public void onCheckFinished(boolean hasInstalled) {
            }

            @Override
            public void onPayFinished(int code, String message) {
                dissmissLoadingDialog();
                if (code == 0) {
                    resultIntent.putExtra("result_pay_complete", true);
                    Intent successIntent = new Intent(FoodGroupOnOrderActivity.this, PaySuccessActivity.class);
                    // Only a single-company order has an order id from the pay response, so only
                    // then is it passed as SUBID to the success screen.
                    if (justOneProduct) {
                        successIntent.putExtra("key_type_pay_success", "type_order_single_product_pay_success");
                        successIntent.putExtra("SUBID", orderId);
                    } else {
                        successIntent.putExtra("key_type_pay_success", "type_order_multi_product_pay_success");
                    }
                    successIntent.putExtra("PRODUCTPRICE", decimalFormat.format(payMoney));
                    // Contact, phone and address shown on the success screen come from the address
                    // held in the latest order-detail response.
                    successIntent.putExtra("CONTACT", interalModel.getUserAddrBean().getShippingAddress().getUserName());
                    successIntent.putExtra("PHONE", interalModel.getUserAddrBean().getShippingAddress().getUserPhone());
                    successIntent.putExtra("ADDR", interalModel.getUserAddrBean().getShippingAddress().getViewAddList());
                    startActivity(successIntent);
                    setResult(1, resultIntent);
                    finish();
                } else if (code == 2) {
                    clearToast = false;
                    ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, "支付失败");
                    resultIntent.putExtra("result_pay_complete", false);
                    // A single-company failure opens that order's detail and closes this screen;
                    // with several companies the order list opens and this screen stays open with
                    // the result already set.
                    if (justOneProduct) {
                        Intent detailIntent = new Intent(FoodGroupOnOrderActivity.this, SubscribeDetailsNewActivity.class);
                        detailIntent.putExtra("key_id_subscribe_detail", orderId);
                        startActivity(detailIntent);
                        setResult(1, resultIntent);
                        finish();
                    } else {
                        Intent subscribeIntent = new Intent(FoodGroupOnOrderActivity.this, SubscribeActivity.class);
                        subscribeIntent.putExtra("result_pay_complete", false);
                        startActivity(subscribeIntent);
                        setResult(1, resultIntent);
                    }
                }
            }
        });

    }

    /**
     * 用选择器选择配送时间
     *
     * @param companyModel
     */
    private void showSendTimesPickerView(ShoppingCartProductModel companyModel) {
        // No picker opens for a company with no computed delivery days, for example when every
        // slot today has passed and no later day exists.
        if (companyModel.getSendDays() == null || companyModel.getSendDays().isEmpty()) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        days = companyModel.getSendDays();
        hours = companyModel.getSendHours();
        // Two linked levels: the second wheel shows the hour list of the day chosen in the first,
        // as provided by the parallel days and hours lists.
        pvOptions.setPicker(days, hours, true);
        pvOptions.setTitle("配送时间");
        pvOptions.setCyclic(false, false, true);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Turns the wheel indexes back into values: the label and slot form the shown
                // text, the label is mapped to its full date, and the slot becomes the expected
                // send hour.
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

    /***
     * 获取企业的送货时间列表
     *
     * @param companyModel
     */
    @Deprecated
    private void getSendTimeList(ShoppingCartProductModel companyModel) {
        //配送时间区间
        List<String> sendTimes = companyModel.getSendTimes();
        String currenYMD = ymdFormat.format(curreDate);
        calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                try {
                    // Takes the end of the last range, the part after "-", and sets it on today's
                    // date; for example, with the last range ending at 20:00 and the time now
                    // 19:40, now plus 30 minutes is 20:10, so today is skipped.
                    String endStr = currenYMD + " " + sendTimes.get(sendTimes.size() - 1).split("-")[1];
                    //配送区间结束的日期
                    Date endDate = dateFormat.parse(endStr);
                    calendar.setTime(curreDate);
                    //当前时间加上30分钟
                    calendar.add(Calendar.MINUTE, 30);
                    //与配送区间结束时间比较
                    Date newDate = calendar.getTime();
                    int flag = endDate.compareTo(newDate);
                    if (flag >= 0) {
                        List<String> send = Utils.getBusinessTimeAfterCurrent(companyModel.getBusinessHours());
                        if (!send.isEmpty()) {
                            //添加点时间集合
                            hours.add((ArrayList<String>) send);
                            //配送的天
                            String day = "今天";
                            //添加请求的date
                            days.add(day);
                            dayYearMap.put(day, ymdFormat.format(curreDate));
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                String day;
                // 添加配送的天
                if (i == 1) {
                    day = "明天";
                    days.add(day);
                    calendar.setTime(curreDate);
                    //当前日期加上i天
                    calendar.add(Calendar.DATE, i);
                    Date newDate = calendar.getTime();
                    dayYearMap.put(day, ymdFormat.format(newDate));
                } else {
                    calendar.setTime(curreDate);
                    //当前日期加上i天
                    calendar.add(Calendar.DATE, i);
                    Date newDate = calendar.getTime();
                    day = mdFormat.format(newDate);
                    days.add(day);
                    dayYearMap.put(day, ymdFormat.format(newDate));
                }
                hours.add((ArrayList<String>) sendTimes);
            }
        }

    }

    /**
     * 使用MaterialDialog选择配送时间段
     *
     * @param sendTimes
     */
    @Deprecated
    private void showMaterialDialog(List<String> sendTimes) {

        // Every entry after the first shows "23:59" in place of "00:00", so a range such as
        // "20:00-00:00" is listed as "20:00-23:59"; the first entry is shown exactly as given.
        CharSequence[] times = new CharSequence[sendTimes.size()];
        for (int i = 0; i < sendTimes.size(); i++) {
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
        new MaterialDialog.Builder(this).title("选择配送时间")
                .items(times)
                .itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Only the display text of the chosen range is stored; the expected day
                        // and hour fields are left as they were.
                        selectProduct.setExpectedServiceTime(text.toString());
                        adapter.notifyDataSetChanged();
                    }
                })
                .positiveText(android.R.string.cancel)
                .show();

    }

    /**
     * 接收订单相关的event事件
     *
     * @param event
     */
    public void onEvent(FoodOrderEvent event) {
        // Reacts to two events: deleting the address currently on the order empties it in the
        // order data and the header row, and a refresh event updates the confirm button from the
        // adapter's service-area check.
        if (event.isDeleteAddressEvent() && event.getAddressId().equals(interalModel.getUserAddrBean().getShippingAddress().getId())) {
            interalModel.getUserAddrBean().setEmptyAddress();
            adapter.setConactInfo(interalModel);

        } else if (event.isRefreshBtnEvent()) {
            refreshBtnConfirm();
        }
    }


    /**
     * 更新底部按钮状态
     */
    private void refreshBtnConfirm() {
        if (adapter.isInSetviceArea()) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing result is treated as a failed payment, and the screen closes.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            } else {
                checkPayResult(false);
                resultIntent.putExtra("result_pay_complete", false);
                setResult(RESULT_OK, resultIntent);
                finish();
            }

        }
        if (data != null && resultCode == RESULT_OK) {
            if (data.hasExtra("key_address_info")) {
                RetShippingAddress.ShippingAddressInfo info = (RetShippingAddress.ShippingAddressInfo) data.getSerializableExtra("key_address_info");
                // A company address and a family address go to separate slots of the address
                // holder, and the header row is refreshed from it afterwards.
                if (info.isCompanyAddress()) {
                    interalModel.getUserAddrBean().setCompanyAddress(info);

                } else {
                    interalModel.getUserAddrBean().setFamilyAddress(info);
                }
                adapter.setConactInfo(interalModel);
            }

            if (data.hasExtra("key_invoice_info")) {
                RetInvoice.InvoiceInfo info = (RetInvoice.InvoiceInfo) data.getSerializableExtra("key_invoice_info");
                // A returned invoice without an id leaves the row's invoice unchanged; only the
                // row display is refreshed.
                if (info != null && !TextUtils.isEmpty(info.getId())) {
                    selectProduct.setInvoiceId(info.getId());
                    selectProduct.setInvoiceDesc(info.getInvoiceDesc());
                }
                adapter.notifyDataSetChanged();
            }

            if (requestCode == REQUEST_COUPON_INFO && data.hasExtra("result_selected_coupon")) {
                ProductCouponPersonalBaseModel selectCoupon = (ProductCouponPersonalBaseModel) data.getSerializableExtra("result_selected_coupon");
                // The coupon is set on the company row, and its code is written into that
                // company's request model; the list is then serialized again, so the next detail
                // request prices the order with the coupon.
                selectProduct.setCouponModel(selectCoupon);
                //刷新请求价格数据
                //1.请求数据模型的折扣码赋值
                if (mRequestCompanyModelHashMap.containsKey(selectProduct.getCompanyId())) {
                    mRequestCompanyModelHashMap.get(selectProduct.getCompanyId()).setCourtesyCode(selectCoupon.getCourtesyCardCode());
                    showLoadingDialog();
                    isRefreshPriceByCoupon = true;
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

    /**
     * Shares its screen routing with the Alipay listener; here SUBID is always sent, and for a
     * multi-company order it carries whatever orderId already holds.
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            resultIntent.putExtra("result_pay_complete", true);
            Intent successIntent = new Intent(FoodGroupOnOrderActivity.this, PaySuccessActivity.class);
            if (justOneProduct) {
                successIntent.putExtra("key_type_pay_success", "type_order_single_product_pay_success");
            } else {
                successIntent.putExtra("key_type_pay_success", "type_order_multi_product_pay_success");
            }
            successIntent.putExtra("SUBID", orderId);

            successIntent.putExtra("PRODUCTPRICE", decimalFormat.format(payMoney));
            successIntent.putExtra("CONTACT", interalModel.getUserAddrBean().getShippingAddress().getUserName());
            successIntent.putExtra("PHONE", interalModel.getUserAddrBean().getShippingAddress().getUserPhone());
            successIntent.putExtra("ADDR", interalModel.getUserAddrBean().getShippingAddress().getViewAddList());
            startActivity(successIntent);
            setResult(1, resultIntent);
            finish();
        } else {
            clearToast = false;
            ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, "支付失败");
            resultIntent.putExtra("result_pay_complete", false);
            if (justOneProduct) {
                Intent detailIntent = new Intent(FoodGroupOnOrderActivity.this, SubscribeDetailsNewActivity.class);
                detailIntent.putExtra("key_id_subscribe_detail", orderId);
                startActivity(detailIntent);
                setResult(1, resultIntent);
                finish();
            } else {
                Intent subscribeIntent = new Intent(FoodGroupOnOrderActivity.this, SubscribeActivity.class);
                subscribeIntent.putExtra("result_pay_complete", false);
                startActivity(subscribeIntent);
                setResult(1, resultIntent);
            }
        }
    }

    /**
     * 从商品详情跳转过来的，对数据进行重新分组
     *
     * @return
     */
    private List<ShoppingCartProductModel> getPayOrderList(ProductModel productInfo, int number, ProductSpecificationModel specificationModel) {
        //COPY一个数据对象
        ShoppingCartProductModel productModel = new ShoppingCartProductModel(0);
        /**
         * 标记为公司的第一个商品
         */
        productModel.setisFirst(true);
        productModel.setDeliveryList(companyModel.getDeliveryList());
        productModel.setProductName(productInfo.getProductName());
        productModel.setProductId(productInfo.getId());
        productModel.setLowestPrice(productInfo.getLowestPrice() + "");
        productModel.setOriginalPrice(productInfo.getOriginalPrice() + "");
        productModel.setProductNum(number);
        productModel.setActId(productInfo.getActId());
        productModel.setActType(productInfo.getActType());
        productModel.setIsDelivery(productInfo.getIsDelivery());

        // A chosen specification overrides the product's id, code, name, image, price and original
        // price; without one the product's own values are used.
        if (specificationModel != null) {
            productModel.setSpecId(specificationModel.getId());
            productModel.setSpecCode(specificationModel.getSpecCode());
            productModel.setSpecName(specificationModel.getSpecName());
            if (!TextUtils.isEmpty(specificationModel.getProductImage())) {
                // For an image value that is not empty, only the first part returned by the image
                // split is used as the row logo.
                productModel.setProductLogoPath(UploadAdapter.splitImage(specificationModel.getProductImage())[0]);
            } else {
                productModel.setProductLogoPath(specificationModel.getProductImage());
            }
            productModel.setPrice(specificationModel.getPrice() + "");
            productModel.setOriginalPrice(specificationModel.getOriginalPrice() + "");
        } else {
            if (!TextUtils.isEmpty(productInfo.getProductImage())) {
                productModel.setProductLogoPath(UploadAdapter.splitImage(productInfo.getProductImage())[0]);
            } else {
                productModel.setProductLogoPath(productInfo.getProductImage());
            }
            productModel.setPrice(productInfo.getPrice() + "");
            productModel.setOriginalPrice(productInfo.getOriginalPrice() + "");
        }

        /**
         * 公司类，需要指定哪个公司
         */
        ShoppingCartProductModel company = new ShoppingCartProductModel(1);
        company.setCompanyId(companyModel.getCompanyId());
        company.setDeliveryList(companyModel.getDeliveryList());
        company.setDeliveryPrj(companyModel.getDeliveryPrj());
        company.setDeliveryPrjName(companyModel.getDeliveryPrjName());
        // The no-delivery region is copied only when the company's mail address is not empty.
        if (!companyModel.isEmptyMailAddress()) {
            company.setVendorNoDeliveryRegion(companyModel.getVendorNoDeliveryRegion());
        }
        company.setIsDelivery(productInfo.getIsDelivery());
        company.setCompanyName(companyModel.getCompanyName());
        company.setCompanyLogo(companyModel.getEnterImgPath());
        company.setIsInvoice(companyModel.isInvoice());
        productModel.setParaentNode(company);

        /**
         * 发票类，需要指定哪个公司
         */
        ShoppingCartProductModel foot = new ShoppingCartProductModel(2);
        foot.setParaentNode(company);

        List<ShoppingCartProductModel> payList = new ArrayList<>();
        payList.add(company);
        payList.add(productModel);
        payList.add(foot);

        return payList;
    }


    /**
     * 按商品的nextDay筛选公司的配送时间
     *
     * @param product
     */
    @Deprecated
    private void setProductSendTime(ShoppingCartProductModel product) {
        ShoppingCartProductModel currentCompany = product.getParaentNode();

        //已有的公司的配送时间
        final ArrayList<String> companyDays = currentCompany.getSendDays();
        final ArrayList<ArrayList<String>> companyHours = currentCompany.getSendHours();

        //新生成的商品的配送时间
        ArrayList<String> productDays = new ArrayList<>();
        ArrayList<ArrayList<String>> productHours = new ArrayList<>();

        /***
         * nextDay大于0才需要进行筛选
         */
        if (product.getNextDay() > 0) {
            for (int i = 0; i < companyDays.size(); i++) {
                String expectDay = dayYearMap.get(companyDays.get(i));
                try {
                    Date currentYMDDate = ymdFormat.parse(ymdFormat.format(curreDate));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentYMDDate);
                    // For example, with nextDay 2 a day labelled for today or tomorrow is dropped
                    // and the day after tomorrow is kept, since the comparison keeps dates on or
                    // after today plus two days.
                    calendar.add(Calendar.DAY_OF_MONTH, product.getNextDay());
                    Date nextYMD = calendar.getTime();
                    if (nextYMD.compareTo(ymdFormat.parse(expectDay)) <= 0) {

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
        // The first remaining day and its first slot become the product's default expected day,
        // hour and display text.
        if (!productDays.isEmpty()) {
            product.setExpectedSendDay(dayYearMap.get(productDays.get(0)));
            product.setExpectedSendHour(productHours.get(0).get(0));
            product.setExpectedServiceTime(productDays.get(0) + " " + productHours.get(0).get(0));
        }

    }

    /**
     * 配置公司的时间
     *
     * @param currentCompany
     */
    private void setCurrentCompanySendTimes(ShoppingCartProductModel currentCompany) {
        List<DeliveryModel> deliveryList = currentCompany.getDeliveryList();
        if (deliveryList == null || deliveryList.isEmpty()) {
            return;
        }

        Date currentYMDDate;

        try {
            // Formatting and parsing again drops the time of day, so the compare below matches
            // calendar days only; if that parse fails, the full current time is used.
            currentYMDDate = ymdFormat.parse(ymdFormat.format(curreDate));
        } catch (ParseException e) {
            e.printStackTrace();
            currentYMDDate = curreDate;
        }

        int size = deliveryList.size();

        ArrayList<String> companyDays = new ArrayList<>();
        ArrayList<ArrayList<String>> companyHours = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < size; i++) {
            try {
                DeliveryModel sendDate = deliveryList.get(i);
                // Each delivery entry has a yyyy-MM-dd date and an hours string split on "/" into
                // ranges, each range holding a start and an end separated by a comma, for example
                // "09:00,11:00/14:00,18:00".
                String day = sendDate.getDate();
                String week = Utils.getWeek(day, ymdFormat);
                Date date = ymdFormat.parse(day);
                calendar.setTime(date);
                String[] sendHours = sendDate.getHours().split("/");
                //这里日期和时分分为两部分
                Date targetDate = ymdFormat.parse(sendDate.getDate());
                /***
                 * 当前日期等于配送日期
                 */
                if (currentYMDDate.compareTo(targetDate) == 0) {
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(curreDate);
                    // 当前时间加上30分钟
                    endCalendar.add(Calendar.MINUTE, 30);

                    // The end of the last range on that day decides whether today is still
                    // offered: with ranges ending at 18:00 and the time now 17:40, now plus 30
                    // minutes is 18:10, which is after 18:00, so today is dropped.
                    String endSendDateStr = sendDate.getDate() + " " + sendHours[sendHours.length - 1].split(",")[1];

                    Date endSendDate = dateFormat.parse(endSendDateStr);

                    if (!endCalendar.getTime().after(endSendDate)) {
                        // Only the slots the utility keeps as still ahead of the current time are
                        // offered for today; if none remain, the day is left out.
                        ArrayList<String> resultHours = Utils.getBusinessTimeAfterCurrent(sendHours, sendDate.getDate(), curreDate, dateFormat, hmFormat);

                        if (!resultHours.isEmpty()) {
                            // The label joins the month-day with the weekday text; the first date
                            // stored for a label is kept, and a date that later produces the same
                            // label does not replace it.
                            String showDay = mdFormat.format(calendar.getTime()) + week;
                            companyDays.add(showDay);

                            if(!dayYearMap.containsKey(showDay)){
                                dayYearMap.put(showDay, day);
                            }
                            companyHours.add(resultHours);
                        }
                    }

                } else if (currentYMDDate.compareTo(targetDate) < 0) {//当前日期早于配送日期，添加全部的时间段
                    ArrayList<String> resultHours = Utils.getAllBusinessTime(sendHours, sendDate.getDate(), dateFormat, hmFormat);
                    if (!resultHours.isEmpty()) {
                        String showDay = mdFormat.format(calendar.getTime()) + week;
                        companyDays.add(showDay);
                        if(!dayYearMap.containsKey(showDay)){
                            dayYearMap.put(showDay, day);
                        }
                        companyHours.add(resultHours);
                    }

                }

            } catch (ParseException e) {
                // A delivery entry whose date or hours fail to parse is skipped, and the rest are
                // still processed.
                e.printStackTrace();
            }
        }


        currentCompany.setSendDays(companyDays);
        currentCompany.setSendHours(companyHours);
        // With no selectable day the expected day, hour and text stay unset, and payCouponProduct
        // then refuses the order unless it is mail order.
        if (!companyDays.isEmpty()) {
            currentCompany.setExpectedSendDay(dayYearMap.get(companyDays.get(0)));
            currentCompany.setExpectedSendHour(companyHours.get(0).get(0));
            currentCompany.setExpectedServiceTime(companyDays.get(0) + " " + companyHours.get(0).get(0));
        }

    }


    /**
     * 对配送时间段进行排序
     *
     * @param sendHours
     */
    private void sortSendHours(String[] sendHours) {
        if (sendHours.length == 0 || sendHours.length == 1) {
            return;
        }
        for (int i = 0; i < sendHours.length - 1; i++) {// 最多做n-1趟排序
            for (int j = 0; j < sendHours.length - i - 1; j++) {// 对当前无序区间score[0......length-i-1]进行排序(j的范围很关键，这个范围是在逐步缩小的)
                if (compareSendHours(sendHours[j], sendHours[j + 1])) {
                    String temp = sendHours[j];
                    sendHours[j] = sendHours[j + 1];
                    sendHours[j + 1] = temp;
                }
            }
        }
    }

    /**
     * 根据时间段的起始时间判断时间段的先后(返回true表示当前时间段比指定的比较时间段靠前)
     *
     * @param sendHour
     * @param otherSendHour
     * @return
     */
    private boolean compareSendHours(String sendHour, String otherSendHour) {
        // Parses only the text before the first colon of each range with the "HH:mm" format; empty
        // input or any parse failure returns false, which means no swap in sortSendHours.
        boolean earlier = false;
        if (!TextUtils.isEmpty(sendHour) && !TextUtils.isEmpty(otherSendHour)) {
            try {
                Date beginHour = hmFormat.parse(sendHour.split(":")[0]);
                Date otherBeginHour = hmFormat.parse(otherSendHour.split(":")[0]);
                earlier = beginHour.before(otherBeginHour) ? true : false;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return earlier;
    }


    /**
     * Fetches the cart count for the cached user, broadcasts it as a trolley refresh event for the
     * home screen and caches it; errors are handled without a toast.
     */
    private void getShoppingCartNum() {
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                EventBus.getDefault().post(new HomeRefreshEvent(s, "type_food_trolley_refresh"));
                CacheUtils.setTrolleyNumber(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, FoodGroupOnOrderActivity.this);
            }
        }));
    }


    /**
     * 获取订单详情从一个接口获取
     */
    private void getOrderDetail(String subProductFood) {
        // Every request sends the current coupon and integral flags together with the company
        // JSON; the loading view shows until a response arrives.
        loadStateView.loading();
        interalToMoneyElement.setmToken(CacheUtils.getToken());
        interalToMoneyElement.setSubProductFood(subProductFood);
        interalToMoneyElement.setUseCoupon(useCoupon);
        interalToMoneyElement.setUseIntegral(useIntegral);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(interalToMoneyElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    dissmissLoadingDialog();
                    // A response that is not valid JSON is only logged, so the screen keeps its
                    // previous state.
                    interalModel = mGson.fromJson(s, OrderInteralModel.class);

                    tvTotleMoney.setText(getString(R.string.money_unit_rmb) + interalModel.getActualPrice());
                    tvTotlePrice.setText(getString(R.string.money_unit_rmb) + interalModel.getTotalPrice());
                    // Three branches: an integral toggle only syncs the adapter flag, a coupon
                    // choice refreshes rows and may turn integral off, and any other response does
                    // the full first-load setup.
                    if (isChangeIntegralOperation) {
                        adapter.setUseIntegral(useIntegral);
                        isChangeIntegralOperation = false;
                    } else if (isRefreshPriceByCoupon) {//使用优惠券刷新数据，不使用加载的方式
                        isRefreshPriceByCoupon = false;
                        // When the new price leaves no integral, or no integral discount, integral
                        // is turned off and its switch disabled.
                        if (interalModel.getInteral() <= 0 || interalModel.getInteralPriceValue() <= 0.00f) {
                            useIntegral = false;
                            disableIntegralOperation = true;
                            adapter.setDisableIntegralOperation(disableIntegralOperation);
                        }

                        adapter.setConactInfo(interalModel);
                        adapter.notifyDataSetChanged();

                    } else {
                        adapter.setConactInfo(interalModel);
                        ViewUtil.gone(loadStateView);
                        ViewUtil.visiable(mUiContainer);
                        //如果用户没积分或者积分优惠没减免价格，那就不显示积分选项了
                        if (interalModel.getInteral() <= 0 || interalModel.getInteralPriceValue() <= 0.00f) {
                            useIntegral = false;
                            disableIntegralOperation = true;
                            adapter.setDisableIntegralOperation(disableIntegralOperation);
                        }

                        try {
                            // The server time is used as now for delivery slots, so the device
                            // clock matters only when that time fails to parse.
                            curreDate = dateFormat.parse(interalModel.getCurrTime());
                        } catch (Exception e) {
                            curreDate = new Date();
                            e.printStackTrace();
                        }
                        /**
                         * 如果使用积分，在列表末尾添加积分项
                         */
                        if (useIntegral) {
                            // The integral row is appended only if integral is already on at this
                            // point.
                            dataList.add(new ShoppingCartProductModel(3));
                        }
                        adapter.setList(dataList);
                        adapter.setUseIntegral(useIntegral);
                        //ps:第一次初始化的时候需要对数据进行组装，如果是其他的地方变化了，就不需要了，因为在上个地方已经设置了
                        addPayItem();
                        new InitializeSendTimeTask().execute(dataList);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Undoes the toggle made before the request, so the switch matches the server's
                // last accepted state.
                if (isChangeIntegralOperation) {// 请求失败时恢复积分选择状态
                    isChangeIntegralOperation = false;
                    if (useIntegral) {
                        useIntegral = false;
                    } else {
                        useIntegral = true;
                    }
                    adapter.setUseIntegral(useIntegral);
                }
                loadStateView.loadDataFail();
                VolleyErrorHelper.handleError(volleyError, FoodGroupOnOrderActivity.this, R.string.error_network);
            }
        }));
    }

    /**
     * 直接发送购物车的数据，不需要进行筛选了
     */
    private void payProduct() {
        int size = dataList.size();
        List<OrderProductModel> payList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ShoppingCartProductModel productModel = dataList.get(i);

            if (productModel.isProduct()) {
                if (TextUtils.isEmpty(productModel.getParaentNode().getExpectedSendHour())) {
                    ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, "该产品当前无法购买");
                    return;
                }
                payList.add(new OrderProductModel(productModel, interalModel.getUserAddrBean().getShippingAddress()));
            }
        }

        getPayInfo(payList);
    }

    /**
     * 支付的时候
     */
    private void payCouponProduct() {
        int size = dataList.size();
        List<OrderCouponProductModel> payList = new ArrayList<>();
        OrderCouponProductModel couponProductModel = null;
        for (int i = 0; i < size; i++) {
            ShoppingCartProductModel shoppingModel = dataList.get(i);

            if (shoppingModel.isCompany()) {
                // Mail-order rows skip the send-time check; any other company or product without
                // an expected send hour stops the order before a request is sent.
                if (!shoppingModel.isMailOrder() && TextUtils.isEmpty(shoppingModel.getExpectedSendHour())) {
                    ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, "该产品当前无法购买");
                    return;
                }
                couponProductModel = new OrderCouponProductModel(shoppingModel, interalModel.getUserAddrBean().getShippingAddress());
                payList.add(couponProductModel);
            } else if (shoppingModel.isProduct()) {
                if (!shoppingModel.isMailOrder() && TextUtils.isEmpty(shoppingModel.getParaentNode().getExpectedSendHour())) {
                    ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, "该产品当前无法购买");
                    return;
                }
                // Each product is added together with the push message id, which is an empty
                // string when the screen was not opened from a push.
                couponProductModel.addSubProductFood(shoppingModel, pushMessageId);
            }
        }

        getCouponPayInfo(payList);
    }


    /**
     * 获得有折扣码支付时候的支付信息
     *
     * @param payList
     */
    private void getCouponPayInfo(final List<OrderCouponProductModel> payList) {
        showLoadingDialog();
        payElement.setCrazyBuy(isCrazyBuy);
        payElement.setIntegral(useIntegral);
        payElement.setSubProductFood(mGson.toJson(payList));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(payElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // The response is comma-separated: amount, pay id and, for a single-company order,
                // the order id; for example "12.50,P1,O9" gives payMoney 12.5, shown as "12.50",
                // pay id P1 and order id O9.
                String[] result = s.split(",");
                payMoney = Float.parseFloat(result[0]);
                String payId = result[1];
                String description;
                if (justOneProduct) {
                    orderId = result[2];
                    description = payList.get(0).getProductName();
                } else {
                    description = "好福利订单合并支付";
                }
                // Any positive amount opens the payment-method screen, whose result returns to
                // onActivityResult; zero or less is treated as paid at once.
                if (payMoney > 0) {
                    SelectPaymentMethodActivity.selectPaymentMethod(FoodGroupOnOrderActivity.this, description, description, decimalFormat.format(payMoney), payId, orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                } else {
                    checkPayResult(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    // For status code "106" the server's description is shown in a toast; other
                    // codes get the generic network error.
                    if (unkonwStatusException.getCode().equals("106")) {
                        ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, unkonwStatusException.getDescribe());
                    } else {
                        VolleyErrorHelper.handleError(volleyError, FoodGroupOnOrderActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, FoodGroupOnOrderActivity.this, R.string.error_network);
                }
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * 立即购买之后点支付按钮结账
     *
     * @param payList
     */
    private void getPayInfo(final List<OrderProductModel> payList) {
        // Same response format as the coupon pay request, but the payment-method screen always
        // opens, even for a zero amount.
        showLoadingDialog();
        payElement.setmToken(CacheUtils.getToken());
        payElement.setIntegral(useIntegral);
        payElement.setSubProductFood(mGson.toJson(payList));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(payElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                String[] result = s.split(",");
                payMoney = Float.parseFloat(result[0]);
                String payId = result[1];
                String description;
                if (justOneProduct) {
                    orderId = result[2];
                    description = payList.get(0).getProductName();
                } else {
                    description = "好福利订单合并支付";
                }
                SelectPaymentMethodActivity.selectPaymentMethod(FoodGroupOnOrderActivity.this, description, description, decimalFormat.format(payMoney), payId, orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    // For status codes "104" and "105" the server's description is shown in a
                    // notice dialog when present, otherwise a network error toast.
                    if (unkonwStatusException.getCode().equals("104") || unkonwStatusException.getCode().equals("105")) {
                        if (!TextUtils.isEmpty(unkonwStatusException.getDescribe())) {
                            NoticeDialog dialog = new NoticeDialog();
                            dialog.setNotice(unkonwStatusException.getDescribe());
                            dialog.show(getSupportFragmentManager(), "notice");
                        } else {
                            ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, R.string.error_network);
                        }
                    } else {
                        ToastUtil.shwoBottomToast(FoodGroupOnOrderActivity.this, R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, FoodGroupOnOrderActivity.this);
                }
            }
        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出的时候记得取消网络请求
        MyApplication.getInstance().cancelPendingRequests(interalToMoneyElement);
        MyApplication.getInstance().cancelPendingRequests(payElement);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化各公司的配送时间
     */
    private class InitializeSendTimeTask extends AsyncTask<List<ShoppingCartProductModel>, Void, List<ShoppingCartProductModel>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ShoppingCartProductModel> doInBackground(List<ShoppingCartProductModel>... params) {
            List<ShoppingCartProductModel> shoppingCartProductModels = params[0];

            for (int i = 0; i < shoppingCartProductModels.size(); i++) {
                ShoppingCartProductModel child = shoppingCartProductModels.get(i);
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
            isInitializeSendTime = false;
        }
    }

    /**
     * 当订单有支付信息的时候添加支付信息
     */
    private void addPayItem() {
        if (interalModel != null) {
            List<OrderPayItemModel> itemsList = interalModel.getLiqPaidItemsList();
            if (itemsList != null && itemsList.size() > 0) {
                String companyId = null;
                for (int i = 0; i < dataList.size(); i++) {
                    ShoppingCartProductModel info = dataList.get(i);
                    if (info.getDataType() == 1) {
                        companyId = info.getCompanyId();
                    } else if (info.getDataType() == 2) {
                        // companyId holds the id of the last header row seen and is cleared after
                        // its footer, so a footer only takes items for its own group.
                        if (!TextUtils.isEmpty(companyId)) {
                            for (int j = 0; j < itemsList.size(); j++) {
                                OrderPayItemModel items = itemsList.get(j);
                                if (items != null && companyId.equals(items.getCompanyId())) {
                                    List<OrderPayItemDetailModel> list = items.getLiqPaidItems();
                                    if (list != null) {
                                        for (int k = 0; k < list.size(); k++) {
                                            OrderPayItemDetailModel item = list.get(k);
                                            if (item != null) {
                                                ShoppingCartProductModel model = new ShoppingCartProductModel(4);
                                                model.setOrderPayItemDetailModel(item);
                                                // Each insert goes at the footer's index and pushes
                                                // the footer down one place; the post-increment
                                                // follows the footer, so items keep their order and
                                                // the outer loop then steps past the footer.
                                                dataList.add(i++, model);
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            companyId = null;
                        }
                    }
                }
                adapter.setList(dataList);
            }
        }
    }

    /**
     * Builds the product-detail rows in the background from three parameters in fixed order: the
     * product, a boxed Integer quantity and a specification that may be null.
     */
    private class GetPayOrderListTask extends AsyncTask<Object, Void, List<ShoppingCartProductModel>> {

        @Override
        protected List<ShoppingCartProductModel> doInBackground(Object... params) {
            ProductModel productInfo = (ProductModel) params[0];
            int number = (Integer) params[1];
            ProductSpecificationModel specificationModel = (ProductSpecificationModel) params[2];
            return getPayOrderList(productInfo, number, specificationModel);

        }

        @Override
        protected void onPostExecute(List<ShoppingCartProductModel> shoppingCartProductModels) {
            super.onPostExecute(shoppingCartProductModels);
            // The rows are appended after the placeholder, and the order-detail request is sent
            // even if no rows were built.
            if (shoppingCartProductModels != null && !shoppingCartProductModels.isEmpty()) {
                dataList.addAll(shoppingCartProductModels);
            }
            getOrderDetail(companyProduct);

        }
    }

    /**
     * 分组的一个异步任务，数据量比较大，放到线程中，优化性能
     */
    private class GroupDataListTask extends AsyncTask<List<ShoppingCartProductModel>, Void, List<PayRequestCompanyModel>> {

        @Override
        protected List<PayRequestCompanyModel> doInBackground(List<ShoppingCartProductModel>... params) {
            List<ShoppingCartProductModel> srcList = params[0];
            PayRequestCompanyModel requestCompanyModel = null;
            ShoppingCartProductModel companyFoot;

            int size = srcList.size();
            for (int i = 0; i < size; i++) {
                ShoppingCartProductModel currentProduct = srcList.get(i);

                //同一公司只保留一份公司数据
                ShoppingCartProductModel currentCompany = currentProduct.getParaentNode();

                //是否包含了该产品的公司
                if (!companyMap.containsKey(currentCompany.getCompanyId())) {
                    dataList.add(currentCompany);
                    companyMap.put(currentCompany.getCompanyId(), currentCompany);
                    currentProduct.setisFirst(true);

                    //第一次存在的时候，才new一个公司
                    requestCompanyModel = new PayRequestCompanyModel(currentCompany.getCompanyId());
                    mRequestCompanyModelHashMap.put(requestCompanyModel.getCompanyId(), requestCompanyModel);
                    mRequestCompanyModels.add(requestCompanyModel);
                } else {
                    currentCompany = companyMap.get(currentCompany.getCompanyId());
                    currentProduct.setParaentNode(currentCompany);
                }
                // Not the last product: a footer is added only when the next product belongs to
                // another company; the last product always closes its group with a footer.
                if (i <= size - 2) {
                    ShoppingCartProductModel afterProduct = srcList.get(i + 1);

                    ShoppingCartProductModel afterCompany = afterProduct.getParaentNode();

                    dataList.add(currentProduct);

                    if (afterCompany != null && !currentCompany.getCompanyId().equals(afterCompany.getCompanyId())) {
                        companyFoot = new ShoppingCartProductModel(2);
                        companyFoot.setParaentNode(currentCompany);
                        dataList.add(companyFoot);
                        LogUtils.i(TAG, "i:" + i + ",添加发票");
                    }
                } else {
                    dataList.add(currentProduct);
                    companyFoot = new ShoppingCartProductModel(2);
                    companyFoot.setParaentNode(currentCompany);
                    dataList.add(companyFoot);
                    LogUtils.i(TAG, "i:" + i + ",添加发票");
                }


                // Each product goes into requestCompanyModel, the model created most recently, so
                // the models match the rows when the cart lists each company's products together.
                PayRequestProductModel payRequestProductModel = new PayRequestProductModel(currentProduct.getProductId(), currentProduct.getPrice() + "", currentProduct.getProductNum() + "",
                        currentProduct.getSpecId(), currentProduct.getSpecCode(), currentProduct.getSpecName());
                requestCompanyModel.getSubProductFood().add(payRequestProductModel);
            }
            // More than one company means a merged order: the pay response carries no order id and
            // the multi-order screens are used.
            if (mRequestCompanyModels.size() > 1) {
                justOneProduct = false;
            }

            return mRequestCompanyModels;
        }

        @Override
        protected void onPostExecute(List<PayRequestCompanyModel> payRequestProductModels) {
            super.onPostExecute(payRequestProductModels);
            // Serializes the grouped models once and requests prices; this first response then
            // takes the full setup branch of getOrderDetail.
            companyProduct = mGson.toJson(payRequestProductModels);
            getOrderDetail(companyProduct);
        }
    }
}
