/*
 * Runs the settings screens in Robolectric through AppDriver and checks what they send by reading
 * the store of AppDriver.server. feedbackAndVersionCheckFromSettings reads the version label and
 * waits for the update-check toast. It then submits feedback and looks the entry up in the
 * feedbacks table by its content. passwordChangesOnlyWithTheRightOldOneThenLogOut makes a new
 * account, tries a wrong old password and then the right one, and reads the account row's userPwd
 * hash after each try. It ends by logging out and logging back in with the changed password.
 */
package com.evritor.community.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.personal.PersonalTest;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.MD5;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import java.lang.reflect.Field;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

// logging out leaves that test's home alive under Robolectric (it is finished, never destroyed) and listening
// for the next login, so the test that logs out runs last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void feedbackAndVersionCheckFromSettings() throws Exception {
        Activity home = AppDriver.home();
        Activity settings = AppDriver.open(home, "我", "设置");
        // The label must match exactly, full-width colon included, so any change to the app's
        // version name breaks this line.
        assertEquals("版本：1.0.0", ((TextView) settings.findViewById(R.id.tv_about_version)).getText().toString());
        settings.findViewById(R.id.id_check_update).performClick();
        // The wait ends on the first toast of any text, so the next line is what checks that it is
        // the up-to-date message.
        AppDriver.until(15000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本!", ShadowToast.getTextOfLatestToast());

        AppDriver.pause(600);
        settings.findViewById(R.id.id_feedback).performClick();
        Activity feedback = AppDriver.follow(settings);
        // the background is the stored picture of the user's project
        Object request = feedback.findViewById(R.id.iv_bg_activity_code_indentity).getTag();
        // Reads the private field "model" of the object stored as the image view's tag.
        // getDeclaredField throws NoSuchFieldException if that class has no field of this name, so
        // the test depends on the image loader's request type.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("/oss/project1.png", model.get(request));
        // The nanoTime suffix makes the text unique, so the lookup by content below finds this
        // submission and not an earlier row with the same words.
        String text = "电梯早高峰太挤" + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_suggest)).setText(text);
        feedback.findViewById(R.id.btn_submit).performClick();
        // The screen finishing is taken as the sign that the submit went through before the store
        // is read.
        AppDriver.until(15000, feedback::isFinishing);
        assertEquals("1", Store.str(AppDriver.server.store.find("feedbacks", "content", text), "userId"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOneThenLogOut() throws Exception {
        // The later assertions read userPwd from this object after the server has handled the
        // change. They therefore rely on it being the live account row, whose starting hash is MD5
        // of "123456".
        JsonObject me = PersonalTest.newAccount("13800000302");
        Activity home = AppDriver.launch(HomeActivity.class, null);
        Activity detail = AppDriver.open(home, "我", "张三");
        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "修改密码");
        Activity change = AppDriver.follow(detail);
        // With the old password "654321x" wrong, the row's hash must stay that of "123456", as the
        // assertion two lines down checks.
        submit(change, "654321x", "abcdef1");
        AppDriver.until(15000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("旧密码错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5.getMD5("123456"), me.get("userPwd").getAsString());

        AppDriver.pause(600);
        // The same change screen is reused, and submit overwrites all three fields, so only the
        // old password differs from the failed try.
        submit(change, "123456", "abcdef1");
        AppDriver.until(15000, change::isFinishing);
        assertEquals(MD5.getMD5("abcdef1"), me.get("userPwd").getAsString());
        assertTrue(change.isFinishing());

        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "退出登录");
        AppDriver.pause(600);
        AppDriver.dialog().findViewById(R.id.tv_confirm_quit_notice_dialog).performClick();
        AppDriver.settle(1000);
        Activity login = AppDriver.follow(detail);
        assertTrue(AppDriver.texts(login.getWindow().getDecorView()).contains("登录"));
        // After logout the cached token is expected to be the empty string, not null.
        assertEquals("", CacheUtils.getToken());
        // Logging in with "abcdef1" shows that the changed hash is the one the server now accepts.
        AppDriver.login("13800000302", "abcdef1");
    }

    /**
     * Types the new password into both the new and the confirm fields, so a mismatch between them
     * is never what makes a submit fail here.
     */
    private static void submit(Activity change, String oldPw, String newPw) {
        ((EditText) change.findViewById(R.id.et_old_password)).setText(oldPw);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(newPw);
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText(newPw);
        change.findViewById(R.id.btn_ok).performClick();
    }
}
