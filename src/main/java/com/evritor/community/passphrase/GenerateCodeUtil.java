/*
 * Derives an 8-character pass code from the two saved card values and the current minute index,
 * then reports it to one listener. update computes the code and reports it when it differs from
 * the last one or when forced. It then schedules itself for the next minute boundary on the main
 * handler. That single pending tick keeps codes rolling until destroy clears it. All state is
 * static and shared app-wide.
 */
package com.evritor.community.passphrase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evritor.community.app.MyApplication;
import com.evritor.community.utils.MD5;
import com.evritor.community.utils.Utils;

/**
 * 通行码生成：由登录时保存的口令卡(CODEVAL/CODENUM)与当前时间段算出，每分钟更换一次，脱机也可生成
 */
public class GenerateCodeUtil {
    /**
     * Codes are equal within the same 60-second window counted from the epoch.
     */
    private static final long PERIOD = 60 * 1000;
    private static Context sContext;
    private static PassCodeChangedListener sListener;
    /**
     * The last code reported; a tick that yields the same code does not call the listener.
     */
    private static String sPassCode;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Runnable sTick = new Runnable() {
        @Override
        public void run() {
            update(false);
        }
    };

    public interface PassCodeChangedListener {
        void onPassCodeChanged(String passcode);
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static String[] getCard() {
        // Falls back to the application instance when init was never called.
        return Utils.getPassCode(sContext != null ? sContext : MyApplication.getInstance());
    }

    public static boolean hasPassCode() {
        String[] card = getCard();
        // A null card or an empty entry means no code can be made.
        return card != null && !TextUtils.isEmpty(card[0]) && !TextUtils.isEmpty(card[1]);
    }

    /**
     * 设置监听并立即回调当前通行码，之后每个时间段更换时回调
     */
    public static void updatePassCode(PassCodeChangedListener listener) {
        sListener = listener;
        update(true);
    }

    /**
     * 重新生成并回调，即使通行码未变
     */
    public static void updateForce() {
        update(true);
    }

    public static void destroy() {
        sHandler.removeCallbacks(sTick);
        sListener = null;
        sPassCode = null;
    }

    private static void update(boolean force) {
        // Cancelling first stops a forced update from leaving two ticks queued.
        sHandler.removeCallbacks(sTick);
        // With no listener or no card this returns without rescheduling, so ticks stop until
        // updatePassCode or updateForce runs again.
        if (sListener == null || !hasPassCode()) return;
        String[] card = getCard();
        long now = System.currentTimeMillis();
        // now / PERIOD is the minute index: at 125000 ms it is 2, so the input is card0 + card1 +
        // "2", and the code is the first 8 characters of its MD5 string, upper-cased.
        String code = MD5.getMD5(card[0] + card[1] + now / PERIOD).substring(0, 8).toUpperCase();
        if (force || !code.equals(sPassCode)) {
            sPassCode = code;
            sListener.onPassCodeChanged(code);
        }
        // Delay to the next boundary: at 125000 ms it is 60000 - 5000 = 55000, so the tick lands
        // at 180000.
        sHandler.postDelayed(sTick, PERIOD - now % PERIOD);
    }
}
