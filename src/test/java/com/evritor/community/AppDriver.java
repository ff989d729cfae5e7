package com.evritor.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.onecloudmall.wende.client.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Drives the app's screens as a user would: starts the stand-in server, launches and follows activities. */
public class AppDriver {
    public static StubServer server;

    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.startForApp();
        }
        return server;
    }

    /** Lets the main looper and the request threads run for the given time, in small steps. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Scrolls the list to its last row and pulls it up, as a user does to load the next page. */
    public static void pullUp(View pull, RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle(500);
        long t = SystemClock.uptimeMillis();
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /** Lets the app run, as settle does, until the condition holds or the time is up (a loaded machine answers slowly). */
    public static boolean until(long millis, BooleanSupplier done) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 250) settle(250);
        return done.getAsBoolean();
    }

    /** Logs in through the app's own LoginModel, as the login screen does; the seed account is 13800000000 / 123456. */
    public static void login(String account, String password) throws Exception {
        server();
        LoginModel.getInstance().init(RuntimeEnvironment.getApplication());
        LoginModel.getInstance().login(account, password, false);
        for (int i = 0; i < 100 && LoginModel.getInstance().isLoading(); i++) {
            settle(100);
        }
        if (!LoginModel.getInstance().isLogin()) {
            throw new AssertionError("login failed for " + account);
        }
    }

    /** Logs the seed account in and opens home, which lands on the first project. */
    public static Activity home() throws Exception {
        login("13800000000", "123456");
        Activity home = launch(HomeActivity.class, null);
        settle(2000);
        return home;
    }

    /** Real time passes, so that the next click is not taken for a double click (Utils.isFastDoubleClick). */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        pause(500);
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Hands the result that a finished screen set back to the screen that started it for a result, as the system would. */
    public static void result(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle(1000);
    }

    /** On the pay screen (SelectPaymentMethodActivity), chooses 支付宝 and confirms; the Alipay stand-in answers. */
    public static void payWithAlipay(Activity pay) {
        click(pay.getWindow().getDecorView(), "支付宝支付");
        settle(300);
        pause(600);
        click(pay.getWindow().getDecorView(), "确定");
        settle(1500);
    }

    /** On home, clicks the tab of that name, then the module of that name on the tab's page; returns the screen the click opens (null if none). */
    public static Activity open(Activity home, String tab, String module) throws Exception {
        pause(600);
        until(30000, () -> find(home.findViewById(R.id.indicator_activity_home1), tab) != null); // the tabs come from the server
        click(home.findViewById(R.id.indicator_activity_home1), tab);
        settle(2000);
        View page = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) page = f.getView();
        }
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what home opened before (the project picker) is not what the click opens
        }
        pause(600);
        click(page, module);
        for (int i = 0; i < 20 && shadowOf(home).peekNextStartedActivity() == null; i++) settle(250);
        return follow(home);
    }

    /** Clicks the shown text under root (its nearest clickable parent, laid out with a size), scrolling root's lists until it shows. */
    public static void click(View root, String text) {
        settle(100); // a dialog or page just opened is laid out first
        View v = find(root, text);
        for (RecyclerView list : lists(root, new ArrayList<RecyclerView>())) {
            for (int i = 0; v == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                settle(50);
                v = find(root, text);
            }
        }
        if (v == null) throw new AssertionError(text + " is not among " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getWidth() > 0 && v.getHeight() > 0) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the button that asks for an SMS code and returns the code the server logged for the phone. */
    public static String smsCode(View button, String phone) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            button.performClick();
            settle(1000);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile(phone + " 验证码:(\\d+)").matcher(log.toString("UTF-8"));
        return code.find() ? code.group(1) : null;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The web view in a view tree (a page screen's), or null. */
    public static WebView webView(View v) {
        return first(v, WebView.class);
    }

    /** The first view of the type in a view tree, depth first, or null. */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts that a view tree shows, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
