/*
 * Wraps the default uncaught-exception handler so every crash is logged with its stack trace and
 * then passed on to whatever handler was there before.
 */
package com.evritor.community.crash;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理：记录崩溃日志后交给原处理器
 */
public class CustomActivityOnCrash {
    private static final String TAG = "CustomActivityOnCrash";

    public static void install(Context context) {
        final Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Wrapping is skipped when the handler is already installed, so calling install twice does
        // not log each crash twice.
        if (old instanceof Handler) return;
        Thread.setDefaultUncaughtExceptionHandler(new Handler(old));
    }

    private static class Handler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mOld;

        Handler(Thread.UncaughtExceptionHandler old) {
            mOld = old;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e(TAG, "App has crashed", e);
            if (mOld != null) mOld.uncaughtException(t, e);
        }
    }
}
