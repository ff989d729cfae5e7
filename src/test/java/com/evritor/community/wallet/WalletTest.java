/*
 * Exercises the wallet screens in Robolectric through AppDriver and checks the results in toasts,
 * screen texts, started activities and AppDriver.server's store. One test covers the pay-code
 * screen's media-store observer, the bind flow and a refused real-name check. One binds a
 * membership card with an SMS code that it reads from what the server prints to System.out.
 * Another opens a wallet for a new account, matched by an inserted walletBank row, and checks that
 * a five-digit passcode disables submit. The last returns a chosen ID-card photo to the real-name
 * screen. Each test reaches its screens by following the activity that the previous click started.
 */
package com.evritor.community.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.cardpack.MyCardListActivity;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.personal.PersonalTest;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void openingTheWalletIsRefusedByTheBank() throws Exception {
        Activity home = AppDriver.home();
        Activity wallet = AppDriver.open(home, "我", "我的钱包");
        AppDriver.click(wallet.getWindow().getDecorView(), "付款码");
        Activity payCode = AppDriver.follow(wallet);
        // the pay code screen watches the media store for screenshots while it is shown
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        AppDriver.click(payCode.getWindow().getDecorView(), "去绑定");
        Activity password = AppDriver.follow(payCode);
        ((EditText) password.findViewById(R.id.edit_text)).setText("123456");
        TextView tip = password.findViewById(R.id.tv_enter_pwd);
        // The tip text changes only after the server answers, so the test polls it rather than
        // reading it at once.
        AppDriver.until(15000, () -> "请先开通钱包".equals(tip.getText().toString()));
        assertEquals("请先开通钱包", tip.getText().toString());

        AppDriver.click(wallet.getWindow().getDecorView(), "我的账户");
        // Opening 我的账户 without a wallet shows a dialog, and confirming it is what starts the
        // opening screen followed on the next line.
        AppDriver.dialog().findViewById(R.id.tv_confirm_ok).performClick();
        Activity dredge = AppDriver.follow(wallet);
        assertTrue(dredge instanceof DredgeWalletActivity);
        ((EditText) dredge.findViewById(R.id.et_actual_name)).setText("张三");
        ((EditText) dredge.findViewById(R.id.et_actual_num)).setText("11010519491231002x");
        dredge.findViewById(R.id.btn_submit).performClick();
        AppDriver.until(15000, () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("实名认证未通过", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity also removes the intent it returns, but here it only proves that
        // the refusal started no screen.
        assertNull(shadowOf(dredge).getNextStartedActivity());
        // No wallets row may exist under the upper-case id number after the refused check.
        assertNull(AppDriver.server.store.find("wallets", "idCard", "11010519491231002X"));
    }

    @Test
    public void cardIsBoundWithTheSmsCodeAndListed() throws Exception {
        Activity home = AppDriver.home();
        Activity bag = AppDriver.open(home, "我", "卡包");
        TextView count = bag.findViewById(R.id.tv_vip_card_num);
        AppDriver.until(15000, () -> count.getText().length() > 0);
        // The count must read "0" before binding, so the "1" at the end shows the bind added one
        // card.
        assertEquals("0", count.getText().toString());
        AppDriver.click(bag.getWindow().getDecorView(), "会员卡");
        // peekNextStartedActivity leaves the intent queued, so AppDriver.follow on the next line
        // can still take it.
        AppDriver.until(15000, () -> shadowOf(bag).peekNextStartedActivity() != null);
        Activity bind = AppDriver.follow(bag);
        ((EditText) bind.findViewById(R.id.enter_bind_phone_number)).setText("13800000000");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Sends System.out into a UTF-8 buffer with autoflush on, so the line carrying the SMS
        // code can be searched.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            AppDriver.click(bind.getWindow().getDecorView(), "获取验证码");
            // The wait only looks for the phone digits, which read the same in any charset. The
            // code itself is matched with an explicit UTF-8 decode.
            AppDriver.until(15000, () -> log.toString().contains("13800000000"));
        } finally {
            // Restored in finally so later output is not swallowed if the wait throws.
            System.setOut(out);
        }
        // The captured line must read "<phone> 验证码:<digits>". A different format leaves find()
        // false and fails the next line.
        Matcher code = Pattern.compile("13800000000 验证码:(\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        ((EditText) bind.findViewById(R.id.enter_auth_code)).setText(code.group(1));
        AppDriver.pause(600);
        bind.findViewById(R.id.btn_commit_bind_number).performClick();
        AppDriver.until(15000, bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        Activity cards = AppDriver.follow(bind);
        assertTrue(cards instanceof MyCardListActivity);
        AppDriver.until(15000, () -> AppDriver.texts(cards.getWindow().getDecorView()).contains("园区一卡通"));
        List<String> shown = AppDriver.texts(cards.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("园区一卡通") && shown.contains("普通会员") && shown.contains("张三"));
        // Hands the bind screen's result back to the card bag, after which its count is expected
        // to refresh to "1".
        AppDriver.result(bag, bind);
        AppDriver.until(15000, () -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void shorteningTheSetPasscodeDisablesSubmit() throws Exception {
        PersonalTest.newAccount("13800000401"); // its wallet is opened here, the seed account's stays closed
        Activity home = AppDriver.launch(HomeActivity.class, null);
        // Inserts a walletBank row with this name and id number so that the real-name check for
        // this account can pass; the first test uses a different number.
        JsonObject person = new JsonObject();
        person.addProperty("realName", "张三");
        person.addProperty("idCard", "110105194912310029");
        AppDriver.server.store.insert("walletBank", person);
        Activity wallet = AppDriver.open(home, "我", "我的钱包");
        AppDriver.click(wallet.getWindow().getDecorView(), "我的账户");
        AppDriver.dialog().findViewById(R.id.tv_confirm_ok).performClick();
        Activity dredge = AppDriver.follow(wallet);
        ((EditText) dredge.findViewById(R.id.et_actual_name)).setText("张三");
        ((EditText) dredge.findViewById(R.id.et_actual_num)).setText("110105194912310029");
        dredge.findViewById(R.id.btn_submit).performClick();
        // peek leaves the started intent queued for AppDriver.follow.
        AppDriver.until(15000, () -> shadowOf(dredge).peekNextStartedActivity() != null);
        Activity set = AppDriver.follow(dredge);
        ((EditText) set.findViewById(R.id.et_pass_word)).setText("135790");
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText("135790");
        set.findViewById(R.id.tv_get_verification_code).performClick();
        AppDriver.settle(1000);
        ((EditText) set.findViewById(R.id.et_verification_code)).setText("123456");
        set.findViewById(R.id.ll_agreement).performClick();
        // Submit is enabled only once the passcode and confirmation, the code "123456" and the
        // agreement tick are all set.
        assertTrue(set.findViewById(R.id.btn_submit).isEnabled());

        ((EditText) set.findViewById(R.id.et_pass_word)).setText("13579");
        assertFalse(set.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void chosenIdCardPhotoComesBackToRealNameScreen() throws Exception {
        Activity home = AppDriver.home();
        Activity wallet = AppDriver.open(home, "我", "我的钱包");
        AppDriver.click(wallet.getWindow().getDecorView(), "更多");
        Activity more = AppDriver.follow(wallet);
        AppDriver.click(more.getWindow().getDecorView(), "实名认证");
        RealNameAuthenticationActivity real = (RealNameAuthenticationActivity) AppDriver.follow(more);
        AppDriver.click(real.getWindow().getDecorView(), "上传身份证");
        Activity upload = AppDriver.follow(real);
        upload.findViewById(R.id.ll_upload_id_card).performClick();
        Uri photo = Uri.parse("content://media/external/images/media/9");
        // Replies to the intent that the upload click started with RESULT_OK and a data URI, as a
        // photo picker would.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        AppDriver.result(real, upload);
        // The Uri from the reply must reach the real-name screen's idCardPhoto field, which is
        // read directly from this package.
        assertEquals(photo, real.idCardPhoto);
    }
}
