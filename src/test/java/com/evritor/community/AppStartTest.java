/*
 * Robolectric test of the first start: it accepts the agreement, reaches the guide, registers a
 * new phone number with an SMS code from the server's log, and checks that the account is stored
 * and that the home screen shows its tabs. AppDriver supplies the server, the screen following and
 * the waiting.
 */
package com.evritor.community;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evritor.community.guide.GuideActivity1;
import com.evritor.community.home.HomeActivity;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start: first use, the agreement, the guide, registering with the SMS code, logging in, the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void agreeGuideRegisterAndLogInReachesHome() throws Exception {
        // The server must be running before launch, since the app's requests go to it from the
        // first screen on.
        AppDriver.server();
        Activity main = AppDriver.launch(MainActivity.class, null);
        // Confirms the first-use agreement dialog, which must be accepted before the guide opens.
        AppDriver.dialog().findViewById(R.id.tv_dialog_ok).performClick();
        AppDriver.settle(3000);
        // follow starts the screen that MainActivity asked for, as the system would.
        Activity guide = AppDriver.follow(main);
        assertTrue(guide instanceof GuideActivity1);

        guide.findViewById(R.id.btn_regist_activity_guide1).performClick();
        Activity register = AppDriver.follow(guide);
        List<String> labels = AppDriver.texts(register.getWindow().getDecorView());
        assertTrue(labels.toString(), labels.contains("获取验证码") && labels.contains("注册即表示同意《用户协议和隐私政策》"));
        // The remainder plus 10000000 gives eight digits, so the number has eleven digits: a
        // remainder of 1234567 gives 13911234567, a new account on each run.
        String phone = "139" + (System.nanoTime() % 90000000 + 10000000);
        ((EditText) register.findViewById(R.id.ed_input_phone_number_fragment_input_phone)).setText(phone);
        // The code is read from what the server logs when the button is tapped, so the phone must
        // be set first.
        String code = AppDriver.smsCode(register.findViewById(R.id.btn_getauth_fragment_input_phone), phone);
        assertNotNull(code);
        ((EditText) register.findViewById(R.id.enter_auth_code)).setText(code);
        ((EditText) register.findViewById(R.id.ed_password_fragment_register_set_user)).setText("abc1234");
        ((EditText) register.findViewById(R.id.ed_confirm_password_fragment_register_set_user)).setText("abc1234");
        register.findViewById(R.id.btn_register_fragment_register_set_user).performClick();
        // Registration and the login after it go over the network, so the test waits before
        // checking the store.
        AppDriver.settle(3000);

        // The server's accounts collection must now hold the phone, which shows the request
        // reached it.
        assertNotNull(AppDriver.server.store.find("accounts", "account", phone));
        Activity home = AppDriver.follow(register);
        assertTrue(home instanceof HomeActivity);
        AppDriver.settle(3000);
        List<String> shown = AppDriver.texts(home.getWindow().getDecorView());
        // The tabs 首页 and 个人 show that home has loaded.
        assertTrue(shown.toString(), shown.contains("首页") && shown.contains("个人"));
    }
}
