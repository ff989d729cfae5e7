package com.evritor.community.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.evritor.community.AppDriver;
import com.google.gson.JsonElement;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** A feed item's page shares through its share link: one record of that item; the VR page it opens shares without one. */
    @Test
    public void sharedNewsIsRecordedOnceAndItsVrShareAddsNone() throws Exception {
        Activity home = AppDriver.home();
        // getNextStartedActivity removes each intent it returns, so the empty loop drains the
        // queue before the list click.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the project picker home opens over itself is not what the clicks below open
        }
        ((RecyclerView) home.findViewById(R.id.listview_pull_to_refresh)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity news = AppDriver.follow(home);
        // Counted before sharing, so the check below sees exactly one toast from this share.
        int toasts = ShadowToast.shownToastCount();
        link(news, "{\"name\":\"news-share\",\"title\":\"园区春季运动会报名开始\",\"head\":\"欢迎各企业员工踊跃报名\",\"imgId\":\"\","
                + "\"url\":\"Pages/NewIndex/newsDetail.html?id=n1\",\"busId\":\"n1\",\"busType\":\"1\"}");
        share("微信朋友圈");
        // Each record reads busId/shareTarget; 微信朋友圈 is stored as target 2.
        assertEquals("[n1/2]", records());
        // the stand-in share service fails, once per share
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        AppDriver.pause(600);
        // A JS bridge message: a list of handler calls whose data is itself a JSON string, so its
        // quotes are escaped twice.
        String vr = "[{\"handlerName\":\"vrShow\",\"data\":\"{\\\"param\\\":\\\"http://127.0.0.1/vr.html?id=vr1\\\"}\"}]";
        // The bridge hands its queue back through this url, with the message url-encoded after the
        // prefix.
        open(news, "yy://return/_fetchQueue/" + URLEncoder.encode(vr, "UTF-8"));
        Activity tour = AppDriver.follow(news);
        link(tour, "{\"name\":\"vr-share\",\"title\":\"1号楼全景\",\"head\":\"VR看房\",\"imgId\":\"\",\"url\":\"vr.html?id=vr1\",\"busId\":\"vr1\",\"busType\":\"3\"}");
        share("QQ空间");
        // Still one record, so the VR page's share added none.
        assertEquals("[n1/2]", records());
    }

    /** The page's share link. */
    private static void link(Activity page, String json) throws Exception {
        open(page, "http://127.0.0.1/share?" + URLEncoder.encode(json, "UTF-8"));
    }

    /** A url that the page opens (a JS bridge message is one too), as its web view hands it to the app. */
    private static void open(Activity page, String url) {
        WebView web = AppDriver.webView(page.getWindow().getDecorView());
        // Calls the client as the web view would on a navigation; nothing is loaded, so the url
        // only reaches the app's handling.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        AppDriver.settle(500);
    }

    private static void share(String platform) {
        Dialog board = AppDriver.dialog();
        // The share board has four items; only the one whose text holds platform is clicked, and
        // if none matches nothing is.
        for (int id : new int[]{R.id.id_share_item_0, R.id.id_share_item_1, R.id.id_share_item_2, R.id.id_share_item_3}) {
            if (AppDriver.texts(board.findViewById(id)).contains(platform)) board.findViewById(id).performClick();
        }
        AppDriver.settle(1500);
    }

    /**
     * Lists every share row in table order, e.g. "[n1/2]".
     */
    private static String records() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : AppDriver.server.store.table("shares")) {
            out.add(Store.str(e.getAsJsonObject(), "busId") + "/" + Store.str(e.getAsJsonObject(), "shareTarget"));
        }
        return out.toString();
    }
}
