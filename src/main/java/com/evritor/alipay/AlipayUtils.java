/*
 * Builds a quoted key=value order string from the merchant settings and the caller's goods data.
 * It signs that string with RSA and hands the signed order to the Alipay PayTask on a worker
 * thread. A signing failure and the payment result both go through finished, which posts to the
 * main looper, so onPayFinished runs on the UI thread. If signing throws, the listener gets ret 2
 * with the exception text and no payment starts. After clear, a posted result finds no listener
 * and is dropped.
 */
package com.evritor.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.evritor.community.utils.LogUtils;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

/**
 * 支付宝支付：按商户配置生成签名订单，调起支付并在主线程回调结果(ret为0表示支付成功，2表示未支付)
 */
public class AlipayUtils {
    private static final String TAG = "AlipayUtils";
    /**
     * The resultStatus value that counts as paid; any other status, or a null result map, becomes
     * ret 2.
     */
    private static final String STATUS_SUCCESS = "9000";

    private Activity mActivity;
    private OnAlipayListener mListener;
    /**
     * Bound to the main looper, so finished can be called from the payment thread and still
     * deliver on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPartner;
    private String mSeller;
    /**
     * Base64 text of a PKCS#8 RSA private key, decoded again in sign on every pay call.
     */
    private String mRsaPrivate;

    public interface OnAlipayListener {
        void onCheckFinished(boolean exist);

        void onPayFinished(int ret, String result);
    }

    public AlipayUtils(Activity activity) {
        mActivity = activity;
    }

    public void setOnAlipayListener(OnAlipayListener listener) {
        mListener = listener;
    }

    public void setPaymentConfig(String partner, String seller, String rsaPrivate) {
        mPartner = partner;
        mSeller = seller;
        mRsaPrivate = rsaPrivate;
    }

    public String getSDKVersion() {
        return new PayTask(mActivity).getVersion();
    }

    public void pay(String subject, String body, String price, String outTradeNo) {
        final String orderInfo;
        try {
            // Each value is wrapped in double quotes and the pairs are joined with '&', with
            // values inserted as given and not escaped. The signature covers exactly this string,
            // and it becomes the prefix of the order sent, so the signed and sent text cannot
            // drift apart.
            String info = "partner=\"" + mPartner + "\"&seller_id=\"" + mSeller + "\"&out_trade_no=\"" + outTradeNo
                    + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
                    + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            // A Base64 signature can contain '+', '/' and '=', so it is URL-encoded as UTF-8
            // before being quoted into the order.
            orderInfo = info + "&sign=\"" + URLEncoder.encode(sign(info), "UTF-8") + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            LogUtils.e(TAG, "sign:" + e.toString());
            // no merchant settings to sign with (setPaymentConfig not called): the order is not paid
            finished(2, e.toString());
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The call waits for the payment flow to return, which is why it runs on its own
                // thread rather than the main thread.
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // Both reads guard against a null result map, so a missing map is logged as null
                // and reported as not paid.
                String status = result == null ? null : result.get("resultStatus");
                String memo = result == null ? null : result.get("memo");
                LogUtils.i(TAG, "pay result:" + status + "," + memo);
                // 0 paid; 2 not paid (6001 cancelled, 4000 failed, ...), as the listeners read it
                finished(STATUS_SUCCESS.equals(status) ? 0 : 2, memo);
            }
        }).start();
    }

    private String sign(String content) throws Exception {
        // SHA1 with RSA over the UTF-8 bytes of the order text.
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(com.evritor.crypto.Base64.decode(mRsaPrivate))));
        signature.update(content.getBytes("UTF-8"));
        // NO_WRAP keeps the signature on one line, with no newlines inside the quoted sign value.
        return android.util.Base64.encodeToString(signature.sign(), android.util.Base64.NO_WRAP);
    }

    private void finished(final int ret, final String result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted runnable runs, not when finished is called,
                // so a clear in between suppresses the callback.
                if (mListener != null) mListener.onPayFinished(ret, result);
            }
        });
    }

    /**
     * Drops the activity and listener so a pending payment result is not delivered to a finished
     * page.
     */
    public void clear() {
        mListener = null;
        mActivity = null;
    }
}
