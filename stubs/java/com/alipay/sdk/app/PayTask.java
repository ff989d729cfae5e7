// Stand-in for the Alipay SDK (com.alipay.sdk): no payment service here; every order stays unpaid unless a test sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    // For tests only: the resultStatus the next payments answer with ("9000" paid, "6001" cancelled, ...).
    public static void answer(String status) {
        resultStatus = status;
    }

    public String getVersion() {
        return "15.0.0";
    }

    /**
     * orderInfo and isShowPayLoading are ignored; the real SDK sends the order to Alipay and
     * answers with its outcome.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
