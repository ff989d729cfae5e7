package com.evritor.community.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void showsInfoAndReportsTheChosenButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Boolean[] chosen = new Boolean[1];
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setOnConfirmClickListener(confirm -> chosen[0] = confirm);
        dialog.setConfirmInfo("确认退出？");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("确认退出？", ((TextView) dialog.findViewById(R.id.tv_confirm_info)).getText().toString());
        dialog.findViewById(R.id.tv_cancel_quit_notice_dialog).performClick();
        assertEquals(Boolean.FALSE, chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
