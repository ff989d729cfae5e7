/*
 * Checks that the QR image on the pass code screen carries the logged-in account's id, its pass
 * code and the letter A. A fresh account with its own privateVal and privateNum is inserted and
 * logged in. The QR bitmap is decoded with ZXing, then Base64-decoded and split on the pipe
 * character. The code part is then recomputed by code for the current minute or the minute before.
 */
package com.evritor.community.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.evritor.community.AppDriver;
import com.evritor.community.utils.MD5;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PassCodeTest {

    @Test
    public void passCodeQrIsBuiltFromTheLoginCard() throws Exception {
        // A deep copy of the seeded account, so the seed row is left as it is. Its id is removed,
        // and the id compared at the end is read back from this object after the insert.
        JsonObject me = AppDriver.server().store.table("accounts").get(0).getAsJsonObject().deepCopy();
        me.remove("id");
        me.addProperty("account", "13800000303");
        me.addProperty("tel", "13800000303");
        me.addProperty("privateVal", "K7Q2M9X4");
        me.addProperty("privateNum", "0303");
        AppDriver.server.store.insert("accounts", me);
        AppDriver.login("13800000303", "123456");

        ShowPassCodeActivity screen = AppDriver.launch(ShowPassCodeActivity.class, null);
        AppDriver.settle(1000);
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qrcode_activity_show_passcode)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // RGBLuminanceSource takes the ARGB ints from getPixels. If no QR code is found, decode
        // throws and the test fails.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        String[] parts = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8).split("\\|");

        assertEquals(Store.str(me, "id"), parts[0]);
        assertEquals("A", parts[2]);
        assertEquals(Store.str(me, "passCode"), parts[1]);
        // A period counts whole minutes since the epoch. The previous minute is also accepted
        // because the screen may have built its code just before a minute boundary.
        long period = System.currentTimeMillis() / 60000;
        assertTrue(parts[1], Arrays.asList(code(period), code(period - 1)).contains(parts[1]));
    }

    /**
     * The accepted code for a minute is the first 8 characters of MD5.getMD5 over privateVal,
     * privateNum and the period, upper-cased.
     */
    private static String code(long period) {
        return MD5.getMD5("K7Q2M9X4" + "0303" + period).substring(0, 8).toUpperCase();
    }
}
