/*
 * Both tests start from 我的消息 and move from screen to screen with follow, reading each new screen's
 * visible texts. The first relies on seed data alone: a member's totals and message, then a hammer
 * refused without a comment and stored once one is entered. The second adds eleven flower rows for
 * member t2 and changes that member's userId to make the server refuse a page; the finally block
 * restores both so later tests see the seed store.
 */
package com.evritor.community.redflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evritor.community.AppDriver;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** Red flowers from 我 → 我的消息: the list, a member's detail, and 送锤子 to a team member (an empty one refused). */
@RunWith(RobolectricTestRunner.class)
public class RedFlowerTest {

    @Test
    public void listDetailAndHammer() throws Exception {
        Activity messages = AppDriver.open(AppDriver.home(), "我", "我的消息");
        AppDriver.settle(1500);

        // Rows are found by their exact visible text, which names the receiver, the giver and the
        // count.
        AppDriver.click(messages.getWindow().getDecorView(), "小红花榜");
        Activity list = AppDriver.follow(messages);
        AppDriver.settle(1500);
        AppDriver.pause(600);
        AppDriver.click(list.getWindow().getDecorView(), "王芳 收到陈静送的2朵小红花");
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        // The total of 3 and the thanks message must both be on the detail screen.
        assertTrue(shown.toString(), shown.contains("共获得3朵小红花") && shown.contains("留言谢谢帮忙协调会议室"));

        AppDriver.pause(600);
        // The click goes back to the messages screen, and follow on messages picks up the team
        // screen that it starts.
        AppDriver.click(messages.getWindow().getDecorView(), "评价物业团队");
        Activity team = AppDriver.follow(messages);
        AppDriver.settle(1500);
        team.findViewById(R.id.ll_hammer).performClick();
        Activity hammer = AppDriver.follow(team);
        assertTrue(AppDriver.texts(hammer.getWindow().getDecorView()).contains("李强"));
        // The first tap comes with an empty comment: the toast asks for one and the screen stays
        // open.
        hammer.findViewById(R.id.btn_throw_hammer).performClick();
        AppDriver.settle(500);
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
        assertFalse(hammer.isFinishing());

        ((EditText) ((ViewGroup) hammer.findViewById(R.id.fjEdit)).getChildAt(0)).setText("夜班巡逻不到位");
        AppDriver.pause(600);
        hammer.findViewById(R.id.btn_throw_hammer).performClick();
        AppDriver.settle(1500);
        // The stored hammer carrying that message must name t2 as its user, the member the hammer
        // screen listed.
        assertEquals("t2", Store.str(AppDriver.server.store.find("hammers", "message", "夜班巡逻不到位"), "userId"));
        assertTrue(hammer.isFinishing());
    }

    /** A member's detail with two pages: the second page fails, a tap on the failure view loads the first page again, once. */
    @Test
    public void retryAfterFailedSecondPageShowsNoDuplicates() throws Exception {
        Activity messages = AppDriver.open(AppDriver.home(), "我", "我的消息");
        // Eleven more rows for t2; the first page plus its header fills 11 adapter items, so the
        // rest need a second page.
        for (int i = 1; i <= 11; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", "rfp" + i);
            f.addProperty("projectId", "1");
            f.addProperty("userId", "t2");
            f.addProperty("giverId", "t3");
            f.addProperty("giveBy", "陈静");
            f.addProperty("giveTime", "2026-12-10 10:" + (10 + i) + ":00");
            f.addProperty("message", "第" + i + "次帮忙");
            f.addProperty("recordNum", "1");
            AppDriver.server.store.insert("redFlowers", f);
        }
        // This member row is the switch: a changed userId makes the next page request fail.
        JsonObject member = AppDriver.server.store.find("teamMembers", "userId", "t2");
        try {
            AppDriver.settle(1500);
            AppDriver.click(messages.getWindow().getDecorView(), "小红花榜");
            Activity list = AppDriver.follow(messages);
            AppDriver.settle(1500);
            AppDriver.pause(600);
            AppDriver.click(list.getWindow().getDecorView(), "李强 收到陈静送的1朵小红花");
            Activity detail = AppDriver.follow(list);
            PullToRefreshRecyclerView records = detail.findViewById(R.id.listview_pull_to_refresh);
            assertTrue(AppDriver.until(15000, () -> records.getRefreshableView().getAdapter().getItemCount() == 11)); // the header and a full first page

            member.addProperty("userId", "t2-gone"); // the server refuses the next page
            // Scrolling to the last row and dragging up from y 400 to y 100 asks for page two.
            records.getRefreshableView().scrollToPosition(10);
            AppDriver.settle(500);
            records.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
            records.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
            records.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
            AppDriver.settle(2000);
            assertTrue(AppDriver.texts(detail.findViewById(R.id.layout_loading_status)).contains("网络连接失败，请检查网络"));

            // The id is put back before the retry so that the retried request succeeds.
            member.addProperty("userId", "t2");
            AppDriver.pause(600);
            detail.findViewById(R.id.layout_loading_status).performClick();
            AppDriver.settle(2000);
            // Still 11, not 21: the reloaded first page replaced the rows instead of being added
            // after them.
            assertEquals(11, records.getRefreshableView().getAdapter().getItemCount());
        } finally {
            // Runs even when an assertion fails, so the extra rows and the member's id never leak
            // into other tests.
            member.addProperty("userId", "t2");
            for (int i = 1; i <= 11; i++) AppDriver.server.store.delete("redFlowers", "rfp" + i);
        }
    }
}
