package com.evritor.community.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evritor.community.AppDriver;
import com.evritor.community.personal.ChangePasswordActivity;
import com.evritor.community.personal.PersonalTest;
import com.evritor.community.utils.MD5;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void feedbackIsStored() throws Exception {
        AppDriver.login("13800000000", "123456");
        SettingActivity settings = AppDriver.launch(SettingActivity.class, null);
        settings.findViewById(R.id.id_feedback).performClick();
        Activity feedback = AppDriver.follow(settings);
        String text = "电梯早高峰太挤" + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_suggest)).setText(text);
        feedback.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1500);
        JsonObject stored = null;
        for (JsonElement e : AppDriver.server.store.table("feedbacks")) {
            if (text.equals(Store.str(e.getAsJsonObject(), "content"))) stored = e.getAsJsonObject();
        }
        assertEquals("1", Store.str(stored, "userId"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOne() throws Exception {
        JsonObject me = PersonalTest.newAccount("13800000302");
        // PersonalDetailActivity's committed binding does not wire its change-password row, so the screen is opened directly
        Activity change = AppDriver.launch(ChangePasswordActivity.class, null);
        submit(change, "654321x", "abcdef1");
        assertEquals("旧密码错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5.getMD5("123456"), me.get("userPwd").getAsString());

        submit(change, "123456", "abcdef1");
        assertEquals(MD5.getMD5("abcdef1"), me.get("userPwd").getAsString());
        assertTrue(change.isFinishing());
        AppDriver.login("13800000302", "abcdef1");
    }

    private static void submit(Activity change, String oldPw, String newPw) {
        ((EditText) change.findViewById(R.id.et_old_password)).setText(oldPw);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(newPw);
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText(newPw);
        change.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(1500);
    }
}
