/*
 * Runs one payment for a share-space booking on behalf of a hosting activity. Callers first set
 * the booking bean, order name and space kind, then call getPaymentInfo. That call fetches an
 * encrypted payment configuration, decrypts it and, by its type, either starts an Alipay payment
 * at once or registers the configured WeChat app id and requests a prepay order to pass to the
 * WeChat client. Alipay results come back through the listener set up at construction and lead to
 * a success screen or the booking's detail screen. The loading dialog is shown before each server
 * request and dismissed when it answers.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.text.TextUtils;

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
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.CryptoUtils;
import com.evritor.community.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.onecloudmall.wende.client.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareSpacePayUtil {
    /**
     * WeChat handle. It is built at setup with a fixed id and replaced by setWechatPay once the
     * server config supplies its app id, so the prepay request goes out under the configured app.
     */
    private IWXAPI api;
    private BaseSwipBackAppCompatActivity activity;
    /**
     * Used as both subject and body of the Alipay order, and as the subscribe name in the WeChat
     * prepay request; it stays null until setOrdName is called.
     */
    private String orderName;
    /**
     * Passed unchanged to the success screen; setSpaceKind must run before a successful Alipay
     * result, or that extra is null.
     */
    private String mSpaceKind;
    private AlipayUtils alipayUtils;
    /**
     * Supplies the actual id, price and subscribe id. setPayBean must be called before any payment
     * path, since each of them dereferences it.
     */
    private ReserveDeskPayBean mReserveDeskPayBean;
    private GetWechatPayElement payElement;
    private PaymentConfigElement mPaymentConfigElement;

    public ShareSpacePayUtil(BaseSwipBackAppCompatActivity act) {
        activity = act;
        // initPayData must run first, because initEvent registers its listener on the AlipayUtils
        // that initPayData creates.
        initPayData();
        initEvent();
    }

    public void setPayBean(ReserveDeskPayBean reserveDeskPayBean) {
        mReserveDeskPayBean = reserveDeskPayBean;
    }

    public void setOrdName(String ordName) {
        orderName = ordName;
    }

    private void initEvent() {
        // Registered once per instance, so results of every Alipay payment started here, including
        // those started through aliPay, arrive in this listener.
        alipayUtils.setOnAlipayListener(new AlipayUtils.OnAlipayListener() {
            @Override
            public void onCheckFinished(boolean isInstall) {

            }

            @Override
            public void onPayFinished(int isSuccess, String retMsg) {
                // Dismissed for every result code, including codes neither branch below handles,
                // so the dialog closes whatever the outcome.
                activity.dissmissLoadingDialog();
                // Code 0 opens the success screen, which also finishes this activity. Code 2 opens
                // the booking's detail screen and leaves this activity open. Any other code only
                // closes the dialog.
                if (isSuccess == 0) {
                    goToPaySuccessActivity(mReserveDeskPayBean.getSubscribeId());
                } else if (isSuccess == 2) {
                    Intent intent = new Intent(activity, SubscribeDetailsNewActivity.class);
                    intent.putExtra("key_id_subscribe_detail", mReserveDeskPayBean.getSubscribeId());
                    activity.startActivity(intent);
                }
            }
        });
    }

    private void goToPaySuccessActivity(String subscribeId) {

        Intent it = new Intent(activity, PaymentResultSuccessActivity.class);
        it.putExtra("key_code_share_space_kind", mSpaceKind);
        it.putExtra("key_code_subscribeid", subscribeId);
        activity.startActivity(it);
        // Result code 1 reaches the activity that launched this one before this activity closes.
        activity.setResult(1);
        activity.finish();
    }

    private void initPayData() {
        alipayUtils = new AlipayUtils(activity);
        payElement = new GetWechatPayElement();
        mPaymentConfigElement = new PaymentConfigElement();
        // Initial registration; the WeChat branch of getPaymentInfo re-creates the handle with the
        // app id taken from the server config.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void getPaymentInfo() {

        activity.showLoadingDialog();

        // The booking's actual id keys the config request; the same id later becomes the Alipay
        // order number and the WeChat pay id.
        mPaymentConfigElement.setParams(0, mReserveDeskPayBean.getActualId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPaymentConfigElement,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        PaymentInfo payInfo = mPaymentConfigElement.parseResponseData(response);
                        // Dismissed before branching, so the WeChat path can show it again for its
                        // own prepay request.
                        activity.dissmissLoadingDialog();

                        if (payInfo != null) {

                            String aesKey = payInfo.getKey();
                            String encodeText = payInfo.getText();
                            // The config text arrives encrypted together with its key. An empty
                            // result after decoding counts as a failure and drops through to the
                            // toast below.
                            String text = CryptoUtils.decode(activity, aesKey, encodeText);
                            if (!TextUtils.isEmpty(text)) {

                                // 0: 支付宝, 1: 微信
                                if (payInfo.getType() == 0) {
                                    PaymentInfo.AlipayInfo alipayInfo = PaymentInfo.parseAlipayInfo(text);
                                    if (alipayInfo != null) {
                                        alipayInfo.print();
                                        // Partner, account and RSA values from the decrypted
                                        // config must be set before pay. pay then uses orderName
                                        // as both subject and body, with the booking's actual
                                        // price and id.
                                        alipayUtils.setPaymentConfig(alipayInfo.getPartner(), alipayInfo.getAccountNo(), alipayInfo.getRsa());
                                        alipayUtils.pay(orderName, orderName, mReserveDeskPayBean.getActualPrice(), mReserveDeskPayBean.getActualId());
                                        // Only the two successful branches return, which skips the
                                        // failure toast below.
                                        return;
                                    }
                                } else if (payInfo.getType() == 1) {
                                    PaymentInfo.WXPayInfo wxPayInfo = PaymentInfo.parseWXPayInfo(text);
                                    if (wxPayInfo != null) {
                                        wxPayInfo.print();
                                        // Re-registers with the config's app id before the support
                                        // check, so the later sendReq goes out under that app.
                                        setWechatPay(wxPayInfo.getAppId());
                                        wechatPayProduct();
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when the config is missing, decodes to empty, has a type other
                        // than 0 or 1, or its Alipay or WeChat details fail to parse.
                        ToastUtil.shwoBottomToast(activity, "获取支付信息失败");

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.dissmissLoadingDialog();
                // Network and HTTP failures are reported by the shared helper rather than by the
                // toast above.
                VolleyErrorHelper.handleError(error, activity);
            }
        }));

    }

    /**
     * Starts Alipay again with the current booking without refetching the config. It needs
     * getPaymentInfo's Alipay branch to have already set the config on alipayUtils.
     */
    public void aliPay() {
        alipayUtils.pay(orderName, orderName,
                mReserveDeskPayBean.getActualPrice(), mReserveDeskPayBean.getActualId());
    }

    private void setWechatPay(String appId) {
        api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
    }

    public void wechatPayProduct() {
        // 微信客户端支持支付的最低 API 版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // When the installed client reports too low an API level, only a toast is shown, using the
        // application context, and no prepay request is made.
        if (!isPaySupported) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), activity.getString(R.string.not_support_wechat_pay));
            return;
        } else {
            getWechatPayInfo();
        }
    }

    /**
     * Asks the server for a prepay order for this booking and forwards it to the WeChat client;
     * the WeChat payment outcome is not handled in this class.
     */
    private void getWechatPayInfo() {
        activity.showLoadingDialog();
        payElement.setPayId(mReserveDeskPayBean.getActualId());
        payElement.setSubscribeName(orderName);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(payElement,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        activity.dissmissLoadingDialog();
                        // Malformed JSON is only logged, and no request is sent to WeChat.
                        try {

                            Gson mGson = new Gson();
                            WechatPayReq wechatPayReq = mGson.fromJson(response, WechatPayReq.class);

                            if (wechatPayReq != null) {
                                PayReq req = getPayReq(wechatPayReq);
                                api.sendReq(req);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, activity);
            }
        }));
    }

    private PayReq getPayReq(WechatPayReq wechatPayReq) {

        PayReq req = new PayReq();
        req.appId = wechatPayReq.getAppid();
        // Fixed package value for app payments; every other field is copied as received from the
        // server's prepay response.
        req.packageValue = "Sign=WXPay";
        req.partnerId = wechatPayReq.getPartnerid();
        req.prepayId = wechatPayReq.getPrepayid();
        req.nonceStr = wechatPayReq.getNoncestr();
        req.timeStamp = wechatPayReq.getTimestamp();
        req.sign = wechatPayReq.getSign();
        return req;
    }


    public void setSpaceKind(String spaceKind) {
        mSpaceKind = spaceKind;
    }

}
