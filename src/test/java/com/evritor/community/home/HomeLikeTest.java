package com.evritor.community.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evritor.community.AppDriver;
import com.google.gson.JsonElement;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeLikeTest {

    /** 赞 on a home feed item stores the user's like; a second tap takes it back. */
    @Test
    public void feedLikeIsStoredThenTakenBack() throws Exception {
        Activity home = AppDriver.home();
        RecyclerView feed = home.findViewById(R.id.listview_pull_to_refresh);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_news_like).performClick();
        AppDriver.settle(1000);
        assertEquals("已喜欢", ShadowToast.getTextOfLatestToast());
        assertEquals("[n1/1]", likes());
        assertEquals(View.VISIBLE, feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_news_like).getVisibility());

        AppDriver.pause(600);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_news_like).performClick();
        AppDriver.settle(1000);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", likes());
        assertEquals(View.VISIBLE, feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_news_not_like).getVisibility());
    }

    private static String likes() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : AppDriver.server.store.table("likes")) {
            out.add(Store.str(e.getAsJsonObject(), "objectId") + "/" + Store.str(e.getAsJsonObject(), "userId"));
        }
        return out.toString();
    }
}
