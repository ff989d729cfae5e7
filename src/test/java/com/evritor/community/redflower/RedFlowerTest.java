package com.evritor.community.redflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evritor.community.AppDriver;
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

        // Opens the list from the messages screen, which stays below every screen opened after it.
        AppDriver.click(messages.getWindow().getDecorView(), "小红花榜");
        Activity list = AppDriver.follow(messages);
        AppDriver.settle(1500);
        AppDriver.pause(600);
        AppDriver.click(list.getWindow().getDecorView(), "王芳 收到陈静送的2朵小红花");
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("共获得3朵小红花") && shown.contains("留言谢谢帮忙协调会议室"));

        AppDriver.pause(600);
        // The click goes back to the messages screen, not to the red flower list or the detail.
        AppDriver.click(messages.getWindow().getDecorView(), "评价物业团队");
        Activity team = AppDriver.follow(messages);
        AppDriver.settle(1500);
        team.findViewById(R.id.ll_hammer).performClick();
        Activity hammer = AppDriver.follow(team);
        assertTrue(AppDriver.texts(hammer.getWindow().getDecorView()).contains("李强"));
        // Sent with the comment still empty, so it must be refused with a toast and the screen
        // kept open.
        hammer.findViewById(R.id.btn_throw_hammer).performClick();
        AppDriver.settle(500);
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
        assertFalse(hammer.isFinishing());

        ((EditText) ((ViewGroup) hammer.findViewById(R.id.fjEdit)).getChildAt(0)).setText("夜班巡逻不到位");
        AppDriver.pause(600);
        hammer.findViewById(R.id.btn_throw_hammer).performClick();
        AppDriver.settle(1500);
        // The hammer is found by its typed text, so the stored row must hold the comment that was
        // typed.
        assertEquals("t2", Store.str(AppDriver.server.store.find("hammers", "message", "夜班巡逻不到位"), "userId"));
        assertTrue(hammer.isFinishing());
    }
}
