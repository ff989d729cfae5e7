/*
 * Resets a password through the login screen's forget link and proves the change on the server.
 * The phone typed at login carries into the reset screen. An SMS code from AppDriver is entered
 * there with the new password twice, and a successful reset starts HomeActivity. The new password
 * must then log in and the old one must be refused.
 */
package com.evritor.community.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.personal.PersonalTest;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /** The login screen's forget link: the SMS code and a new password; the new one logs in, the old one is refused. */
    @Test
    public void newPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        // The number gets an account of its own from PersonalTest.newAccount, and the test then
        // replaces that account's password.
        PersonalTest.newAccount("13800000401");
        Activity login = AppDriver.launch(LoginActivityNew.class, null);
        ((EditText) login.findViewById(R.id.tie_account)).setText("13800000401");
        login.findViewById(R.id.tv_forgetpwd_activity_login).performClick();
        Activity reset = AppDriver.follow(login);
        assertEquals("13800000401", ((TextView) reset.findViewById(R.id.ed_input_phone_number_fragment_input_phone)).getText().toString());
        // smsCode is handed the get-code button and the number, and it returns the code to type.
        String code = AppDriver.smsCode(reset.findViewById(R.id.btn_getauth_fragment_input_phone), "13800000401");
        ((EditText) reset.findViewById(R.id.enter_auth_code)).setText(code);
        ((EditText) reset.findViewById(R.id.ed_password_fragment_register_set_user)).setText("xyz98765");
        ((EditText) reset.findViewById(R.id.ed_confirm_password_fragment_register_set_user)).setText("xyz98765");
        AppDriver.pause(600);
        reset.findViewById(R.id.btn_register_fragment_register_input_pass_word).performClick();
        AppDriver.settle(3000);
        // logged in with the new password, the screen goes home
        assertEquals(HomeActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        AppDriver.login("13800000401", "xyz98765");
        // AppDriver.login signals a refusal with an AssertionError. fail throws one too, but with
        // its own message, so the assertEquals below still fails the test if the old password logs
        // in.
        try {
            AppDriver.login("13800000401", "123456");
            fail("the old password still logs in");
        } catch (AssertionError refused) {
            assertEquals("login failed for 13800000401", refused.getMessage());
        }
    }
}
