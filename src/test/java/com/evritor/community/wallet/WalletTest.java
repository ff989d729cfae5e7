package com.evritor.community.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evritor.community.AppDriver;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void openingTheWalletIsRefusedByTheBank() throws Exception {
        AppDriver.login("13800000000", "123456");
        MyWalletActivity wallet = AppDriver.launch(MyWalletActivity.class, new Intent());
        wallet.findViewById(R.id.ll_account).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm_ok).performClick();
        Activity dredge = AppDriver.follow(wallet);
        assertTrue(dredge instanceof DredgeWalletActivity);
        ((EditText) dredge.findViewById(R.id.et_actual_name)).setText("张三");
        ((EditText) dredge.findViewById(R.id.et_actual_num)).setText("11010519491231002x");
        dredge.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1000);

        assertEquals("实名认证未通过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dredge).getNextStartedActivity());
        assertNull(AppDriver.server.store.find("wallets", "idCard", "11010519491231002X"));
    }
}
