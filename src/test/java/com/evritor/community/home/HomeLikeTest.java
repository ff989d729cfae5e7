/*
 * Checks two home feed behaviours against the stub server. One is liking and then unliking a news
 * row, with the like kept in the likes table. The other is a complaint row whose property reply
 * appears only after a pull to refresh. The tests find rows by adapter position or by searching
 * for a view id. They change homeFeed data in place and restore it in a finally block.
 */
package com.evritor.community.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.evritor.community.data.HomeListDataBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeLikeTest {

    /** The home feed's news shows 赞 and 评论; 赞 stores the user's like and counts it, a second tap takes it back; 评论 opens the comments. */
    @Test
    public void feedLikeIsStoredThenTakenBack() throws Exception {
        Activity home = AppDriver.home();
        RecyclerView feed = home.findViewById(R.id.listview_pull_to_refresh);
        // Row 0 is taken to be a news item, whose like and comment controls must be visible and
        // have a size.
        View row = feed.findViewHolderForAdapterPosition(0).itemView;
        assertShown(row.findViewById(R.id.ll_news_like_and_comment));
        assertShown(row.findViewById(R.id.ll_news_like));
        assertShown(row.findViewById(R.id.ll_news_comment));
        row.findViewById(R.id.ll_news_like).performClick();
        AppDriver.settle(1000);
        assertEquals("已喜欢", ShadowToast.getTextOfLatestToast());
        // likes() renders each stored like as objectId/userId, so one like by user 1 on n1 reads
        // [n1/1]. The bound row's data must count it as 1.
        assertEquals("[n1/1]", likes());
        assertEquals("1", ((HomeListDataBean) row.getTag()).getDataMap().getShowData().getLikeNum());
        // The view holder is looked up again instead of reusing row, so the check reads whichever
        // view now holds position 0.
        assertEquals(View.VISIBLE, feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_news_like).getVisibility());

        AppDriver.pause(600);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_news_like).performClick();
        AppDriver.settle(1000);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", likes());
        assertEquals(View.VISIBLE, feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_news_not_like).getVisibility());

        // getNextStartedActivity removes one queued start per call. Emptying the queue lets
        // follow(home) below find the screen 评论 opens.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what home opened before (the project picker) is not what 评论 opens
        }
        AppDriver.pause(600);
        AppDriver.click(feed.findViewHolderForAdapterPosition(0).itemView, "评论");
        AppDriver.settle(500);
        Activity comments = AppDriver.follow(home);
        // 评论 must open HomeDetailActivity on a comments.html page with a query string.
        assertTrue(comments instanceof HomeDetailActivity && comments.getIntent().getStringExtra("key_home_detail_url").contains("comments.html?"));
    }

    /** A complaint shown before the property answered shows the answer after a pull to refresh. */
    @Test
    public void complaintReplyShowsAfterRefresh() throws Exception {
        AppDriver.server();
        JsonObject complaint = null;
        // The loop keeps the last CMPLAIN row it meets. If there is none, complaint stays null and
        // the remove below fails.
        for (JsonElement e : AppDriver.server.store.table("homeFeed")) {
            if ("CMPLAIN".equals(Store.str(e.getAsJsonObject(), "templetType"))) complaint = e.getAsJsonObject().getAsJsonObject("dataMap").getAsJsonObject("showData");
        }
        // The reply is removed from the shared feed data so home first loads the complaint as
        // unanswered. Its text is kept to put back.
        String reply = complaint.remove("appraisalComment").getAsString();
        try {
            Activity home = AppDriver.home();
            RecyclerView feed = home.findViewById(R.id.listview_pull_to_refresh);
            assertEquals(View.GONE, complaintRow(feed).findViewById(R.id.tv_cmplain_reply).getVisibility());

            complaint.addProperty("appraisalComment", reply);
            // Climbs from the list to the enclosing PtrFrameLayout, whose autoRefresh runs the
            // pull to refresh.
            View v = feed;
            while (!(v instanceof PtrFrameLayout)) v = (View) v.getParent();
            ((PtrFrameLayout) v).autoRefresh();
            AppDriver.settle(2000);
            TextView shown = complaintRow(feed).findViewById(R.id.tv_cmplain_reply);
            // The shown reply is the handler's name, the cmplain_reply string and the reply text,
            // joined with nothing between.
            assertEquals("王师傅" + home.getString(R.string.cmplain_reply) + reply, shown.getText().toString());
            assertTrue(shown.isShown());
        } finally {
            // Puts the reply back even when an assertion fails. addProperty replaces the value, so
            // putting it a second time changes nothing.
            complaint.addProperty("appraisalComment", reply);
        }
    }

    /** The feed's complaint row, scrolled into view. */
    private static View complaintRow(RecyclerView feed) {
        // Scrolls to each position in turn and checks every attached child. It therefore returns
        // the first child carrying tv_cmplain_reply, which may sit near p rather than at it.
        for (int p = 0; p < feed.getAdapter().getItemCount(); p++) {
            feed.scrollToPosition(p);
            AppDriver.settle(50);
            for (int i = 0; i < feed.getChildCount(); i++) {
                if (feed.getChildAt(i).findViewById(R.id.tv_cmplain_reply) != null) return feed.getChildAt(i);
            }
        }
        throw new AssertionError("no complaint row in the feed");
    }

    /** Shown as a user sees it: visible up to the window, with a size after layout. */
    private static void assertShown(View v) {
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
    }

    /**
     * Lists every likes row as objectId/userId in table order, giving [] when the table is empty.
     */
    private static String likes() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : AppDriver.server.store.table("likes")) {
            out.add(Store.str(e.getAsJsonObject(), "objectId") + "/" + Store.str(e.getAsJsonObject(), "userId"));
        }
        return out.toString();
    }
}
