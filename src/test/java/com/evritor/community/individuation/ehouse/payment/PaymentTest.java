/*
 * Walks the property fee flow from home's 企业 tab. It covers the unpaid month list, picking two
 * months and merging them into one bill, and a payment that comes back unpaid. It then cancels the
 * order that follows. The server store is read to prove that both bills keep status 01 and that
 * the order's subscribe row ends at status 5.
 */
package com.evritor.community.individuation.ehouse.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evritor.community.AppDriver;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** 企业 → 物业缴费: the unpaid months, two of them paid together, the payment's unpaid answer, and the order it opens cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void monthsPaidTogetherStayUnpaid() throws Exception {
        Activity bills = AppDriver.open(AppDriver.home(), "企业", "物业缴费");
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(bills.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("2026-11") && shown.contains("本期缴费费用合计365.50") && shown.contains("2026-12"));

        View merge = bills.findViewById(R.id.btn_merge);
        // The merge button stays hidden while no month is picked. It is tapped only after two rows
        // are selected.
        assertEquals(View.GONE, merge.getVisibility());
        RecyclerView months = bills.findViewById(R.id.rcl_not_paied);
        // getChildAt indexes the laid-out rows, so 0 and 1 are the first two months on screen.
        months.getChildAt(0).findViewById(R.id.iv_payment).performClick();
        AppDriver.pause(600);
        months.getChildAt(1).findViewById(R.id.iv_payment).performClick();
        AppDriver.settle(300);
        merge.performClick();
        Activity detail = AppDriver.follow(bills);
        AppDriver.settle(1500);
        // The merged detail must show 685.50 as the amount for the two months taken together.
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("685.50"));

        AppDriver.pause(600);
        detail.findViewById(R.id.btn_merge).performClick();
        AppDriver.settle(1500);
        Activity pay = AppDriver.follow(detail);
        AppDriver.payWithAlipay(pay);
        // the Alipay stand-in answers not paid: the pay screen closes so, the bill shows 支付失败 and opens the order, both months stay unpaid
        assertTrue(pay.isFinishing());
        // The default of true lets this pass only if the pay screen set result_pay_complete to
        // false explicitly.
        assertFalse(shadowOf(pay).getResultIntent().getBooleanExtra("result_pay_complete", true));
        // The detail reacts to the result handed back from the pay screen with the toast, and it
        // then opens the order screen.
        AppDriver.result(detail, pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Activity order = AppDriver.follow(detail);
        assertTrue(order instanceof SubscribeDetailsNewActivity);
        assertEquals("01", Store.str(AppDriver.server.store.byId("ehouseBills", "b2"), "status"));
        assertEquals("01", Store.str(AppDriver.server.store.byId("ehouseBills", "b3"), "status"));

        // the unpaid order offers 去支付 and 取消订单; 取消订单, confirmed, cancels it
        AppDriver.settle(1000);
        List<String> offered = AppDriver.texts(order.getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("去支付") && offered.contains("取消订单"));
        AppDriver.pause(600);
        AppDriver.click(order.getWindow().getDecorView(), "取消订单");
        AppDriver.pause(600);
        AppDriver.dialog().findViewById(R.id.tv_confirm_order_cancel_notice_dialog).performClick();
        AppDriver.settle(1500);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The order's id comes from the extra on the order screen's intent, so the store row
        // checked is the order that was just cancelled.
        assertEquals("5", Store.str(AppDriver.server.store.byId("subscribes", order.getIntent().getStringExtra("key_id_subscribe_detail")), "status"));
        List<String> cancelled = AppDriver.texts(order.getWindow().getDecorView());
        assertTrue(cancelled.toString(), cancelled.contains("已取消") && !cancelled.contains("去支付"));
    }
}
