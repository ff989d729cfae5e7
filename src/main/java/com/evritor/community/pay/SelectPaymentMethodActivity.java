/*
 * Lets the user pick Alipay or WeChat Pay for one order and reports back to the calling screen
 * whether the payment finished. A caller starts it through selectPaymentMethod, and onCreate reads
 * those extras, builds the Alipay helper and a WeChat API object, and fills in the price views.
 * Confirming sends a config request whose encrypted answer is decoded with CryptoUtils. The
 * decoded config either starts Alipay directly, or re-registers WeChat with the returned app id
 * and then fetches a prepay order to send. The Alipay listener and the EventBus WechatPayEvent
 * both write result_pay_complete into resultIntent, set RESULT_OK and finish.
 */
package com.evritor.community.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PaymentInfo;
import com.evritor.community.data.WechatPayReq;
import com.evritor.community.download.GetWechatPayElement;
import com.evritor.community.download.PaymentConfigElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.office.wxapi.WechatPayEvent;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.CryptoUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 选择支付方式界面
 */
public class SelectPaymentMethodActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Request code a caller can pass to selectPaymentMethod and match in its own onActivityResult;
     * nothing in this class reads it.
     */
    public static final int REQUEST_SELECT_PAYMENT_METHOD = 6;
    private static final String TAG = "SelectPaymentMethodActivity";

    @BindView(R.id.cb_select_alipay)
    CheckBox cbSelectAlipay;//选择支付宝Check按钮
    @BindView(R.id.cb_select_weichatpay)
    CheckBox cbSelectWeichatpay;//选择微信Check按钮
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;//退出当前页面按钮
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;//页面标题
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;//应付款
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;//合计总额
    @BindView(R.id.rl_select_alpay)  //支付宝支付
    RelativeLayout rlSelectAlpay;
    @BindView(R.id.rl_select_wechatpay)  //微信支付
    RelativeLayout rlSelectWechatpay;
    @BindView(R.id.iv_logo_wechat_pay)
    ImageView ivLogoWechatPay;
    private Intent getIntent;
    /**
     * Holds the WeChat prepay request; the same instance is reused on each confirm and also serves
     * as the handle for cancelling its request in onDestroy.
     */
    private GetWechatPayElement payElement;
    private IWXAPI api;
    private Gson mGson;

    /**
     * Its parameters are set by setParams(type, payId) before each config request, and it parses
     * that request's response.
     */
    private PaymentConfigElement mPaymentConfigElement;

    private AlipayUtils alipayUtils;

    /**
     * One shared result intent, created in initData, into which every finishing path puts
     * result_pay_complete before calling setResult.
     */
    private Intent resultIntent;

    private String orderName;//支付物品名称
    private String orderDescription;//支付物品描述
    /**
     * Shown after the currency unit and passed as-is to Alipay; if the extra is missing it stays
     * null and string concatenation shows the text null.
     */
    private String payMoney;//支付物品价格
    private String orderId;//支付跳转过来的订单ID
    private String payId;//支付物品的全局ID
    /**
     * Only the second selectPaymentMethod overload sets this; when it is empty the total line
     * falls back to payMoney.
     */
    private String payTotal;

    /**
     * Set when the user taps the other payment row and read by the statistics methods; tapping the
     * Alipay row sets checkedWxAfterChange, so a later WeChat confirm is logged as chosen after
     * switching.
     */
    private boolean checkedAlpayAfterChange = false;//切换支付类型后,再次点击
    private boolean checkedWxAfterChange = false;//切换支付类型后,再次点击
    /**
     * 跳转到选择支付方式界面
     */

    public static void selectPaymentMethod(Activity activity, String orderName, String description, String money, String payid, String orderId, int requestCode) {
        // This overload puts no total extra, so the screen shows payMoney for both the price and
        // the total.
        Intent intent = new Intent(activity, SelectPaymentMethodActivity.class);
        intent.putExtra("key_payment_product_name", orderName);//支付物品名称
        intent.putExtra("key_payment_product_describe", description);//支付物品描述
        intent.putExtra("key_payment_pay_money", money);//支付金额
        if (!TextUtils.isEmpty(orderId))
            intent.putExtra("key_payment_order_id", orderId);//订单ID
        intent.putExtra("key_payment_pay_id", payid);//支付物品的全局ID
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到选择支付方式界面
     */
    public static void selectPaymentMethod(Activity activity, String orderName, String description, String total, String money, String payid, String orderId, int requestCode) {
        // Same as the overload above, but the total extra lets the total line differ from the
        // amount actually charged.
        Intent intent = new Intent(activity, SelectPaymentMethodActivity.class);
        intent.putExtra("key_payment_product_name", orderName);//支付物品名称
        intent.putExtra("key_payment_product_describe", description);//支付物品描述
        intent.putExtra("key_payment_pay_total", total);//合计金额
        intent.putExtra("key_payment_pay_money", money);//支付金额
        if (!TextUtils.isEmpty(orderId))
            intent.putExtra("key_payment_order_id", orderId);//订单ID
        intent.putExtra("key_payment_pay_id", payid);//支付物品的全局ID
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment_method);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        // Needed so onEvent receives WechatPayEvent; without it a finished WeChat payment would
        // never close this screen. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: initData must fill payMoney and payTotal before initView shows them, and
        // initAliPay must create alipayUtils before initEvent sets its listener on it.
        initData();//初始化数据
        initAliPay();
        initWechatPay();
        initView();//设置控件展示信息
        initEvent();//事件监听
    }

    /**
     * 初始化数据
     */
    private void initData() {
        getIntent = getIntent();
        resultIntent = new Intent();
        payElement = new GetWechatPayElement();
        mGson = new Gson();

        mPaymentConfigElement = new PaymentConfigElement();

        // Each extra is read only when present, so a missing key leaves its field null.
        if (getIntent.hasExtra("key_payment_product_name")) {
            orderName = getIntent.getStringExtra("key_payment_product_name");
        }
        if (getIntent.hasExtra("key_payment_product_describe")) {
            orderDescription = getIntent.getStringExtra("key_payment_product_describe");
        }
        if (getIntent.hasExtra("key_payment_product_name")) {
            orderName = getIntent.getStringExtra("key_payment_product_name");
        }
        if (getIntent.hasExtra("key_payment_pay_money")) {
            payMoney = getIntent.getStringExtra("key_payment_pay_money");
        }
        if (getIntent.hasExtra("key_payment_pay_id")) {
            payId = getIntent.getStringExtra("key_payment_pay_id");
        }

        if (getIntent.hasExtra("key_payment_pay_total")) {
            payTotal = getIntent.getStringExtra("key_payment_pay_total");
        }
    }

    /**
     * 初始化支付宝支付
     */
    private void initAliPay() {
        alipayUtils = new AlipayUtils(this);
    }

    /**
     * 初始化微信支付
     */
    private void initWechatPay() {
        // Registers a default app id at start; setWechatPay replaces this api once the server
        // config supplies the real one.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Replaces api with one built for the server-provided app id, so the later support check and
     * sendReq go through it.
     */
    private void setWechatPay(String appId) {
        api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
    }

    /**
     * 设置控件展示信息
     */
    private void initView() {
        ViewUtil.visiable(imgBack);//退出当前页面按钮
        tvTitle.setText(getString(R.string.pay_online));//设置页面标题为在线支付
        // For example, with payMoney "12.50" the text is the currency-unit string followed by
        // 12.50.
        tvTotalPrice.setText(getString(R.string.money_unit_rmb) + payMoney);//设置页面底部合计支付
        if (TextUtils.isEmpty(payTotal)) {
            //设置页面底部合计支付
            tvTotalMoney.setText(getString(R.string.money_unit_rmb) + payMoney);
        } else {
            //设置页面底部合计支付
            tvTotalMoney.setText(getString(R.string.money_unit_rmb) + payTotal);
        }
        if (ConfigUtils.isHideWeChatPay()) {
            ViewUtil.gone(rlSelectWechatpay);
        }
    }

    /**
     * 事件监听
     */
    private void initEvent() {
        alipayUtils.setOnAlipayListener(new AlipayUtils.OnAlipayListener() {
            @Override
            public void onCheckFinished(boolean exist) {

            }

            @Override
            public void onPayFinished(int ret, String result) {
                // The dialog is closed for every return code, but only 0 (paid) and 2 (cancelled)
                // close the screen; any other code keeps the user here to try again.
                dissmissLoadingDialog();
                if (ret == 0) {//支付成功
                    resultIntent.putExtra("result_pay_complete", true);
                    // Cancelling also returns RESULT_OK, so the caller must read
                    // result_pay_complete to tell success from cancel.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else if (ret == 2) {//取消支付
                    resultIntent.putExtra("result_pay_complete", false);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.img_back_action_bar_top, R.id.rl_select_alpay, R.id.rl_select_wechatpay, R.id.btn_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top://退出当前页面按钮
                finish();
                break;
            case R.id.rl_select_alpay:// 支付宝支付
                // The two rows keep the checkboxes exclusive: choosing one always unchecks the
                // other.
                cbSelectAlipay.setChecked(true);
                cbSelectWeichatpay.setChecked(false);
                checkedWxAfterChange = true;
                break;
            case R.id.rl_select_wechatpay://微信支付
                cbSelectAlipay.setChecked(false);
                cbSelectWeichatpay.setChecked(true);
                checkedAlpayAfterChange = true;
                break;
            case R.id.btn_confirm_pay://确认支付
                // The double-click guard stops a second tap from queuing another config request;
                // if neither box is checked, confirm does nothing.
                if (!Utils.isFastDoubleClick()) {
                    if (cbSelectAlipay.isChecked()) {//支付宝支付
                        // Type 0 asks for Alipay config and 1 for WeChat; the branch taken later
                        // is decided by the type in the server's answer.
                        mPaymentConfigElement.setParams(0, payId);
                        getPaymentInfo();
                        statisticsAlipay();
                    } else if (cbSelectWeichatpay.isChecked()) {//微信支付
                        mPaymentConfigElement.setParams(1, payId);
                        getPaymentInfo();
                        statisticsWXpay();
                    }
                }
                break;
        }
    }

    /**
     * 支付宝点击统计
     */
    private void statisticsAlipay() {
        // Picks one of two tracking events depending on whether a row switch happened earlier in
        // this screen.
        if (!checkedAlpayAfterChange) {//选择支付宝-直接选择
            LogUtils.i(TAG, "直接选择支付宝支付");
            Utils.buryingPoint("AN-zyyx-003-0001", "直接选择支付宝支付");
        } else {//选择支付宝-切换后,选择
            LogUtils.i(TAG, "切换后,选择了支付宝支付");
            Utils.buryingPoint("AN-zyyx-003-0003", "切换后,选择了支付宝支付");
        }
    }

    /**
     * 微信点击统计
     */
    private void statisticsWXpay() {
        // Same scheme as statisticsAlipay, with its own pair of tracking events.
        if (!checkedWxAfterChange) {//直接选择微信支付
            LogUtils.i(TAG, "直接选择微信支付");
            Utils.buryingPoint("AN-zyyx-003-0002", "直接选择微信支付");
        } else {//切换后,选择微信支付
            LogUtils.i(TAG, "切换后,选择了微信支付");
            Utils.buryingPoint("AN-zyyx-003-0004", "切换后,选择了微信支付");
        }
    }

    /**
     * Called by EventBus for a posted WechatPayEvent; any such event closes the screen, and the
     * success flag comes straight from the event.
     */
    public void onEvent(WechatPayEvent wechatPayEvent) {
        resultIntent.putExtra("result_pay_complete", wechatPayEvent.isPaySuccess());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 微信支付
     */
    private void wechatPayProduct() {
        // 微信客户端支持支付所需的最低API版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // When the installed WeChat client reports an API level below the minimum, only a toast is
        // shown, no result is set and the screen stays open.
        if (!isPaySupported) {
            ToastUtil.shwoBottomToast(this, R.string.not_support_wechat_pay);
        } else {
            getWechatPayInfo();
        }
    }

    /**
     * 获取微信支付信息
     */
    private void getWechatPayInfo() {
        // A new dialog is shown here because getPaymentInfo already closed its own before reaching
        // this step.
        showLoadingDialog();
        payElement.setPayId(payId);
        payElement.setSubscribeName(orderName);
        ListStringRequest request = new ListStringRequest(payElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                dissmissLoadingDialog();
                try {
                    // A null parse result or malformed JSON sends nothing and shows no message;
                    // the loading dialog is already gone.
                    WechatPayReq wechatPayReq = mGson.fromJson(result, WechatPayReq.class);
                    if (wechatPayReq != null) {
                        PayReq payReq = getPayReq(wechatPayReq);
                        // The return value only says whether the request reached WeChat; the
                        // payment outcome arrives later through onEvent.
                        boolean ddd = api.sendReq(payReq);
                        LogUtils.e("boolean", "发送状态：" + ddd);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, SelectPaymentMethodActivity.this);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Copies the server's signed prepay fields into the SDK request unchanged, plus the fixed
     * package value that WeChat app payment uses.
     */
    private PayReq getPayReq(WechatPayReq wechatPayReq) {
        PayReq payReq = new PayReq();
        payReq.appId = wechatPayReq.getAppid();
        payReq.packageValue = "Sign=WXPay";//固定值
        payReq.partnerId = wechatPayReq.getPartnerid();
        payReq.prepayId = wechatPayReq.getPrepayid();
        payReq.nonceStr = wechatPayReq.getNoncestr();
        payReq.timeStamp = wechatPayReq.getTimestamp();
        payReq.sign = wechatPayReq.getSign();
        return payReq;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both pending requests keeps their callbacks from touching the views or dialog
        // of a destroyed screen.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(payElement);
        MyApplication.getInstance().cancelPendingRequests(mPaymentConfigElement);
    }

    private void getPaymentInfo() {
        showLoadingDialog();

        ListStringRequest request = new ListStringRequest(mPaymentConfigElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Parsing runs before the dialog is closed, so every outcome below starts with no
                // dialog showing.
                PaymentInfo payInfo = mPaymentConfigElement.parseResponseData(result);

                dissmissLoadingDialog();
                if (payInfo != null) {
                    // The response carries its own key for decoding; an empty decoded text falls
                    // through to the failure toast.
                    String text = CryptoUtils.decode(SelectPaymentMethodActivity.this, payInfo.getKey(), payInfo.getText());
                    if (!TextUtils.isEmpty(text)) {
                        if (payInfo.getType() == 0) {//支付宝支付
                            PaymentInfo.AlipayInfo alipayInfo = PaymentInfo.parseAlipayInfo(text);
                            if (alipayInfo != null) {
                                alipayInfo.print();
                                alipayUtils.setPaymentConfig(alipayInfo.getPartner(), alipayInfo.getAccountNo(), alipayInfo.getRsa());
                                alipayUtils.pay(orderName, orderDescription, payMoney, payId);//支付物品名称、描述、金额与ID
                                // The return skips the failure toast, which is reached only when
                                // some step above produced nothing.
                                return;
                            }
                        } else if (payInfo.getType() == 1) {//微信支付
                            PaymentInfo.WXPayInfo wxPayInfo = PaymentInfo.parseWXPayInfo(text);
                            if (wxPayInfo != null) {
                                wxPayInfo.print();
                                setWechatPay(wxPayInfo.getAppId());
                                wechatPayProduct();
                                // The WeChat path goes on to a second request in wechatPayProduct,
                                // and the final result comes through onEvent.
                                return;
                            }
                        }
                    }
                }

                // Single failure path covering a null payInfo, an empty decode, an unknown type,
                // or a config that would not parse.
                ToastUtil.shwoBottomToast(SelectPaymentMethodActivity.this, "获取支付信息失败");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // Network and server errors are handed to VolleyErrorHelper, and the screen stays
                // open for another try.
                VolleyErrorHelper.handleError(error, SelectPaymentMethodActivity.this);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
