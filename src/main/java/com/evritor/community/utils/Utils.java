/*
 * Static helpers that the app's screens call for validating input, formatting timestamps and
 * dates, converting display units and building half-hour business-time slots. Small settings such
 * as saved credentials, first-run flags, push switch and pass code are read and written in the
 * private SharedPreferences files "userinfo" and "parkinginfo". The business-hour methods work in
 * a fixed order: each "begin,end" entry is joined to today's date, parsed, rounded up by
 * getHourDate to a half hour, and then split by the recursive getDate2 into "HH:mm-HH:mm" slots
 * that are prepended to a shared list. autonLogin re-logs in with the stored account through a
 * one-shot LoginModel listener, then binds the push client id on success or routes back to the
 * login screen on an account error. The only mutable shared state is lastClickTime, used by
 * isFastDoubleClick.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.dialog.CallPhoneDialog;
import com.evritor.community.dialog.CallPhoneDialogData;
import com.evritor.community.download.BindPushIdElement;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.guide.GuideActivity1;
import com.evritor.community.guide.GuideActivityTF;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.home.ShowPassCodeActivity;
import com.evritor.community.individuation.ehouse.CommonPassCodActivity;
import com.evritor.community.individuation.ehouse.house.HouseIdentityActivity;
import com.evritor.community.individuation.mct.LoginActivityMCT;
import com.evritor.community.individuation.mct.RegisterActivityMCT;
import com.evritor.community.individuation.ur.LoginActivityUR;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.login.LoginActivityTF;
import com.evritor.community.login.RegisterActivityNew;
import com.evritor.community.models.LoginModel;
import com.evritor.upload.UploadAdapter;
import com.igexin.sdk.PushManager;
import com.onecloudmall.wende.client.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Holds no instance data. Every member is static except the ScrollView overload of
 * getBitmapByView, which needs a Utils instance to be called.
 */
public class Utils {

    /**
     * These two patterns are the same as the ones isChinese and isEnglish compile inline, so
     * changing one place does not change the other.
     */
    public static final String CHINESE_REGEX = "^[\u4e00-\u9fff]+$";
    public static final String ENGLISH_REGEX = "^[a-zA-Z]+$";

    public static final String EXTRA_ACCOUNT = "ACCOUNT";
    public static final String EXTRA_PASSWORD = "PASSWORD";
    public static final String EXTRA_REGISTER = "REGISTER";
    public static final String EXTRA_TYPE = "TYPE";

    /**
     * TYPE_COMPANY_OTHER and TYPE_OTHER hold the same code string, so a value compared against
     * either constant matches both.
     */
    public static final String TYPE_COMPANY_OTHER = "UIT003";
    public static final String TYPE_OTHER = "UIT003";
    public static final int TYPE_OTHER_COMPANY = 1;
    public static final int TYPE_OTHER_PERSON = 0;
    public static final String TYPE_OWNER = "UIT001";
    public static final String TYPE_PERSONAL_OTHER = "UIT004";
    public static final String TYPE_STAFF = "UIT002";

    /**
     * The pattern uses "*", so an empty string matches and returns true. A null argument makes
     * Pattern.matcher throw a NullPointerException.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    /**
     * Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more digits.
     * Spaces anywhere are removed first, so a number typed in groups with spaces still matches.
     */
    public static boolean isMobileNO(String mobiles) {
        String mm = mobiles;
        // The contains check only avoids building a new string when there is nothing to strip.
        // replaceAll would return an equal string anyway.
        if (mm.contains(" ")) {
            mm = mm.replaceAll(" ", "");
        }
        Pattern p = Pattern
                .compile("^1[3-9][0-9]{9}$");
        Matcher m = p.matcher(mm);
        return m.matches();
    }

    /**
     * Matches an optional area part (a 0 plus 2 or 3 digits, optionally followed by a hyphen),
     * then a 7- or 8-digit number, then an optional hyphen with a 1 to 4 digit extension.
     */
    public static boolean isTelNO(String tel) {
        Pattern p = Pattern.compile("^((0\\d{2,3})|(0\\d{2,3}-))?\\d{7,8}(-\\d{1,4})?$");
        Matcher m = p.matcher(tel);
        return m.matches();
    }

    /**
     * Matches only 10-digit numbers that begin with 400 or 800 and have seven more digits. Spaces
     * or hyphens make the match fail.
     */
    public static boolean isSpecTelNO(String tel) {
        Pattern p = Pattern.compile("^[48]00\\d{7}$");
        Matcher m = p.matcher(tel);
        return m.matches();
    }

    /**
     * The top-level part after the last dot must be 2 to 4 letters, so a longer suffix such as six
     * letters is rejected.
     */
    public static boolean isEmail(String strEmail) {
        String strPattern = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    /**
     * Only the shape is checked: 15 digits, or 17 digits followed by a digit or X/x. No check
     * digit is computed.
     */
    public static boolean isIDNo(String str) {
        Pattern p = Pattern.compile("(^\\d{15}$)|(^\\d{17}[0-9Xx]$)");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Treats the string as epoch milliseconds. A non-numeric or null input is caught and the
     * method returns an empty string.
     */
    public static String formatTime(String time) {
        String ret = "";
        SimpleDateFormat sdf;
        Date date;
        try {
            long millis = Long.parseLong(time);
            // The pattern has no locale-dependent text, and formatting uses the device's default
            // time zone.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            date = new Date(millis);
            ret = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Same parse-and-catch flow as formatTime, but only the 24-hour hour and minute are output,
     * e.g. "09:05".
     */
    public static String formatHMTime(String time) {
        String ret = "";
        SimpleDateFormat sdf;
        Date date;
        try {
            long millis = Long.parseLong(time);
            sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            date = new Date(millis);
            ret = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Same as formatTime but with seconds appended, in the form yyyy-MM-dd HH:mm:ss.
     */
    public static String formatTime2(String time) {
        String ret = "";
        SimpleDateFormat sdf;
        Date date;
        try {
            long millis = Long.parseLong(time);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            date = new Date(millis);
            ret = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Uses the same pattern as formatTime, so both methods return identical strings for the same
     * input.
     */
    public static String formatTime3(String time) {
        String ret = "";
        SimpleDateFormat sdf;
        Date date;
        try {
            long millis = Long.parseLong(time);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            date = new Date(millis);
            ret = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Keeps only the calendar date part (yyyy-MM-dd) of the millisecond timestamp in the default
     * time zone.
     */
    public static String formatTime2Date(String time) {
        String ret = "";
        SimpleDateFormat sdf;
        Date date;
        try {
            long millis = Long.parseLong(time);
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            date = new Date(millis);
            ret = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Produces the same output as formatHMTime for the same input.
     */
    public static String formatHourTime(String time) {
        String ret = "";
        SimpleDateFormat sdf;
        Date date;
        try {
            long millis = Long.parseLong(time);
            sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            date = new Date(millis);
            ret = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Builds "M月d日HH:mm" by hand: month and day come from a Calendar without zero-padding, and
     * only the time part uses sdf1.
     */
    public static String formatMDTime(String time) {
        String ret = "";
        SimpleDateFormat sdf;
        SimpleDateFormat sdf1;
        Date date;
        try {
            long millis = Long.parseLong(time);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            sdf1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
            date = new Date(millis);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so 1 is added. The fourth month, for example, is
            // stored as 3 and printed as 4.
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String day = String.valueOf(calendar.get(Calendar.DATE));
            String hm = sdf1.format(date);
            // Example: a timestamp on the 5th day of the fourth month at 09:07 gives "4月5日09:07".
            // The minute keeps its zero, while day and month do not.
            ret = month + "月" + day + "日" + hm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Parses a yyyy-MM-dd string and appends the Chinese weekday character to "周", e.g. a Sunday
     * gives "周日".
     */
    public static String getWeek(String pTime) {
        String Week = "周";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the Calendar keeps the current time, so the weekday of today is
            // returned rather than an error value.
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, which is why 1 maps to "日"
        // and 2 to "一".
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * Same mapping as the one-argument version, but the caller supplies the parser and the result
     * is wrapped in parentheses, e.g. "(周三)". On a parse error it also falls back to today's
     * weekday.
     */
    public static String getWeek(String pTime, DateFormat format) {
        String Week = "(周";
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日)";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一)";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二)";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三)";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四)";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五)";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六)";
        }
        return Week;
    }

    /**
     * Accepts any SimpleDateFormat pattern and prefix. Unlike the other overloads, it returns an
     * empty string when parsing fails or the pattern is invalid.
     */
    public static String getWeek(String pTime, String format, String Week) {
        // A null or empty prefix becomes "星期", so the result looks like "星期五".
        if (Week == null || Week.equals("")) {
            Week = "星期";
        }
        SimpleDateFormat f;
        Calendar c = Calendar.getInstance();
        try {
            f = new SimpleDateFormat(format);
            c.setTime(f.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning here keeps a bad input from silently yielding today's weekday.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        } else if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }


    private static final String TAG = "Utils";

    /**
     * 获取登录信息
     *
     * @param context
     * @return
     */
    public static String[] getAccountInfo(Context context) {
        // Unset keys come back as empty strings, so callers always get a two-element array of user
        // name and password, never null entries.
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        String user = sp.getString("USER", "");
        String pwd = sp.getString("PWD", "");
        LogUtils.d("LOGIN", "info:" + user);
        return new String[]{user, pwd};
    }

    /**
     * 保存登录信息
     *
     * @param context
     * @param user
     * @param password
     */
    public static void saveAccountInfo(Context context, String user, String password) {
        // commit writes synchronously and reports success. The result is only logged, so a failed
        // write is not visible to callers.
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("USER", user);
        editor.putString("PWD", password);
        boolean ret = editor.commit();
        LogUtils.d("LOGIN", "ret:" + ret + "," + user);
    }

    /**
     * 清除密码
     *
     * @param context
     */
    public static void clearPassword(Context context) {
        // Only the password is blanked; the stored user name stays, so getAccountInfo returns the
        // user with an empty password afterwards.
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("PWD", "");
        editor.commit();
    }

    /**
     * 第一次进去的标记
     *
     * @param context
     * @param first
     */
    public static void setFirstIn(Context context, boolean first) {
        // Stored under FIRSTIN in the same "userinfo" file as the account data.
        SharedPreferences sp = context
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("FIRSTIN", first);
        editor.commit();
    }

    /**
     * 第一次进去的标记
     *
     * @param context
     * @return
     */
    public static boolean getFirstIn(Context context) {
        SharedPreferences sp = context
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as a first entry until setFirstIn(false) is
        // called.
        return sp.getBoolean("FIRSTIN", true);
    }

    /**
     * 获取推送开关标记
     *
     * @param context
     * @return
     */
    public static int getPushSwitch(Context context) {
        SharedPreferences sp = context
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Returns -1 when the switch has never been stored, which lets callers tell "unset" apart
        // from any value written by setPushSwitch.
        return sp.getInt("PUSH", -1);
    }

    /**
     * 设置推送开关标记
     *
     * @param context
     * @param onOff
     */
    public static boolean setPushSwitch(Context context, int onOff) {
        SharedPreferences sp = context
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("PUSH", onOff);
        // Returns whether the synchronous commit succeeded.
        return editor.commit();
    }

    /**
     * 保存口令卡信息（脱机模式使用）
     *
     * @param context
     * @param codeVal
     * @param codeNum
     */
    public static void savePassCode(Context context, String codeVal, String codeNum) {
        // Both values must be non-empty. Otherwise nothing is written and any previously saved
        // pass code stays in place.
        if (codeVal == null || "".equals(codeVal)) {
            return;
        }

        if (codeNum == null || "".equals(codeNum)) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CODEVAL", codeVal);
        editor.putString("CODENUM", codeNum);
        boolean ret = editor.commit();
        LogUtils.e("offline", "ret:" + ret + "," + codeNum);
    }

    /**
     * 获取口令卡信息（脱机模式使用）
     *
     * @param context
     * @return
     */
    public static String[] getPassCode(Context context) {
        // A null context returns null instead of an array, so callers must check before indexing.
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        String val = sp.getString("CODEVAL", "");
        String num = sp.getString("CODENUM", "");
        LogUtils.e("offline", "info:" + num);
        return new String[]{val, num};
    }

    /**
     * 获取租车所在城市
     *
     * @param context
     * @return
     */
    public static String getRentCarCity(Context context) {
        SharedPreferences sp = context
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Empty string means no city has been saved yet.
        return sp.getString("RENTCARCITY", "");
    }

    /**
     * 设置租车所在城市
     *
     * @param context
     * @param strCity
     */
    public static boolean setRentCarCity(Context context, String strCity) {
        SharedPreferences sp = context
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("RENTCARCITY", strCity);
        return editor.commit();
    }

    /**
     * 获取停车场第一次进去的标记
     *
     * @param context
     * @return
     */
    public static boolean getParkingFirst(Context context) {
        // Uses the separate "parkinginfo" file, so clearing "userinfo" does not reset this flag;
        // the default is true.
        SharedPreferences sp = context
                .getSharedPreferences("parkinginfo", Context.MODE_PRIVATE);
        return sp.getBoolean("ISFIRST", true);
    }

    /**
     * 设置停车场第一次进去的标记
     *
     * @param context
     * @return
     */
    public static boolean setParkingFirst(Context context, boolean isFirst) {
        SharedPreferences sp = context
                .getSharedPreferences("parkinginfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ISFIRST", isFirst);
        // Returns the synchronous commit result.
        return editor.commit();
    }

    public static String getString(int resId) {
        // Resolves resources through the application singleton, so it works without a caller
        // context but requires MyApplication to be initialised.
        return MyApplication.getInstance().getString(resId);
    }

    /**
     * 照张图片保存到SD卡上
     *
     * @param path
     * @param view
     * @return
     */
    public static Bitmap getBitmapByView(String path, View view) {
        // The view must already be laid out. With zero width or height, Bitmap.createBitmap throws
        // an IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        view.draw(canvas);
        FileOutputStream out = null;
        try {
            // The file name is fixed, so each call overwrites the previous screenshot in the given
            // directory.
            out = new FileOutputStream(path + "/screenshot_card.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file cannot be opened, out stays null and the bitmap is still returned without
        // being saved. A write error is ignored in the same way.
        if (out != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * 获取视图的bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap getBitmapByView(View view) {
        // Renders the view's current drawing into a new ARGB_8888 bitmap of its laid-out size
        // without touching storage.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 得到ScrollView的总高
     * <p>
     * 声明一个bitmap对象,并告诉虚拟机内存里分配多大空间存放bitmap
     * <p>
     * 在画布上进行绘制
     *
     * @param path
     * @param v
     * @return
     */
    public Bitmap getBitmapByView(String path, ScrollView v) {
        // A ScrollView's own height is only the visible viewport, so the children's heights are
        // summed to capture the whole scrolled content. This overload is an instance method and
        // saves to screen_test.png.
        int h = 0;
        for (int i = 0; i < v.getChildCount(); i++) {
            h += v.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path + "/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (out != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
            }
        }

        return bitmap;
    }

    /**
     * 将时间变为几天前、几个月前、几年前
     *
     * @param time == 以毫秒为单位
     * @return 几天前、几个月前、几年前
     */
    public static String convertTime(long time) {
        // Months are taken as 30 days and years as 365 days, so the labels are approximate.
        long minute = 1000 * 60;
        long hour = minute * 60;
        long day = hour * 24;
        long month = day * 30;
        long year = day * 365;

        String result = "";

        long currentTime = System.currentTimeMillis();
        // A time in the future gives a negative difference. Every division is then zero or
        // negative, and the method falls through to "刚刚".
        long timeDiff = currentTime - time;

        long num = 0;
        // Checks the largest unit first. Example: a 45-day difference gives 0 years, then 45/30 =
        // 1 month, so the result is "1个月前".
        if ((num = timeDiff / year) > 0) {
            result = num + "年前";
        } else if ((num = timeDiff / month) > 0) {
            result = num + "个月前";
        } else if ((num = timeDiff / day) > 0) {
            result = num + "天前";
        } else if ((num = timeDiff / hour) > 0) {
            result = num + "小时前";
        } else if ((num = timeDiff / minute) > 0) {
            result = num + "分钟前";
        } else {
            result = "刚刚";
        }

        return result;
    }

    /**
     * 将时间变为几天前、几个月前、几年前
     *
     * @param timeStr == yyyy-MM-dd HH:mm:ss格式
     * @return 几天前、几个月前、几年前
     */
    public static String convertTime(String timeStr) {
        // Parses a yyyy-MM-dd HH:mm:ss string in the default time zone and delegates to the
        // millisecond version. An unparsable string returns an empty string.
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = sdf.parse(timeStr);
            result = convertTime(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时间，将yyyy-MM-dd HH:mm:ss格式转成"MM-dd aH:mm"格式
     *
     * @param timeStr
     * @return
     */
    public static String formatMDHMTime(String timeStr) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = sdf.parse(timeStr);

            // In the Chinese locale, "a" prints the morning or afternoon marker, while H is still
            // the 0–23 hour, e.g. "03-05 下午14:30".
            SimpleDateFormat format1 = new SimpleDateFormat("MM-dd aH:mm", Locale.CHINA);
            result = format1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时间，将yyyy-MM-dd格式转成"M月d日"格式
     *
     * @param timeStr
     * @return
     */
    public static String formatMDTime2(String timeStr) {
        // M and d have no padding, so "2020-03-05"-style input yields "3月5日". A parse failure
        // returns an empty string.
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = sdf.parse(timeStr);

            SimpleDateFormat format1 = new SimpleDateFormat("M月d日", Locale.CHINA);
            result = format1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时间，将yyyy-MM-dd格式转成"yyyy年M月d日"格式
     *
     * @param timeStr
     * @return
     */
    public static String formatMDTime3(String timeStr) {
        // Same flow as formatMDTime2, but the year is kept in front.
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = sdf.parse(timeStr);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
            result = format1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据物业公告类型转成相应的文本提示
     *
     * @param type
     * @return
     */
    public static String getAnnouncementStr(String type) {
        // Maps type codes "1" to "7" to fixed bracketed labels. Null and any other code fall back
        // to the general "[物业公告]" label.
        if (type == null) {
            return "[物业公告]";
        }
        if (type.equals("1")) {
            return "[停水通知]";
        } else if (type.equals("2")) {
            return "[停电通知]";
        } else if (type.equals("3")) {
            return "[保洁养护]";
        } else if (type.equals("4")) {
            return "[社区文化]";
        } else if (type.equals("5")) {
            return "[绿化保养]";
        } else if (type.equals("6")) {
            return "[消防演习]";
        } else if (type.equals("7")) {
            return "[高温预警]";
        } else {
            return "[物业公告]";
        }
    }

    /**
     * 根据公告重要性确定提示值
     *
     * @param degree
     * @return
     */
    public static String getDegreeStr(String degree) {
        // Only "1" maps to "重要". Every other value, including null, maps to "一般".
        if (degree == null) {
            return "一般";
        }
        if (degree.equals("1")) {
            return "重要";
        } else if (degree.equals("2")) {
            return "一般";
        } else {
            return "一般";
        }
    }

    /**
     * 手动设置listview高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the current height is left
        // unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        final int length = listAdapter.getCount();
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each item is inflated fresh (null convertView) and measured with 0 for both specs,
            // which is MeasureSpec.UNSPECIFIED, so it reports its natural height regardless of the
            // list width.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + listView.getDividerHeight() * (length - 1);
        // Assigning the layout params requests a new layout. Call this after the adapter's data
        // changes, because the height is not recomputed automatically.
        listView.setLayoutParams(params);
    }

    /**
     * 格式化价格显示（去掉小数点后第keep位之后多余的0）
     *
     * @param price
     * @param keep
     * @return
     */
    public static String formatPrice(String price, int keep) {
        // Trims trailing zeros beyond the keep-th decimal place. Example: "8.1000" with keep 2 has
        // the dot at index 1, so characters at indexes 5 and 4 are '0' and are removed, giving
        // "8.10".
        String result = price;

        int index = result.indexOf(".");
        if (index != -1) {
            int len = result.length();
            // i walks back from the original end while result shrinks by one character per step,
            // so charAt(i) always reads the current last character. The loop stops at the first
            // non-zero digit or once i reaches the protected decimal places.
            for (int i = len - 1; i > index + keep; i--) {
                char c = result.charAt(i);
                if (c == '0') {
                    result = result.substring(0, result.length() - 1);
                } else {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param phoneNo
     */
    public static void callUp(Context context, String phoneNo) {
        // Only shows a dialog holding the number; dialing is left to CallPhoneDialog.
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(context);
        callPhoneDialog.setPhoneNumber(phoneNo);
        callPhoneDialog.show();

    }

    /**
     * 拨打电话
     *
     * @param context
     * @param ret
     */
    public static void callUpData(Context context, JSONObject ret) {
        // Passes the whole JSON object to the data dialog, which reads the number from it itself.
        CallPhoneDialogData callPhoneDialog = new CallPhoneDialogData(context);
        callPhoneDialog.setPhoneNumber(ret);
        callPhoneDialog.show();

    }

    /**
     * 拨打电话
     *
     * @param context
     * @param appraisalInfo
     */
    public static void callUp(Context context, RetSubscribeDetails.AppraisalInfo appraisalInfo) {
        // A null appraisal info shows nothing. Otherwise its contact value is used as the number.
        if (appraisalInfo != null) {
            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(context);
            callPhoneDialog.setPhoneNumber(appraisalInfo.getContactVal());
            callPhoneDialog.show();
        }

    }

    /**
     * 发送邮件
     *
     * @param context
     * @param emailTo
     */
    public static void sendEmail(Context context, String emailTo) {
        // ACTION_SENDTO with a mailto URI opens only mail handlers. The broad catch keeps the
        // caller from crashing when no app can handle it.
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:" + emailTo));
            context.startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录超时
     *
     * @param activity 必须要为MVC base下的类
     */
    public static void loginTimeout(Activity activity) {
        // A null activity is ignored. Otherwise the stored account is used for a silent re-login.
        if (activity != null) {
            autonLogin(activity);
        }
    }

    /**
     * Reads the saved user and password and logs in again through LoginModel. Only
     * BaseSwipBackAppCompatActivity and BaseNormalAppCompatActivity get a loading dialog and a
     * result listener; any other activity type triggers no login at all.
     */
    public static void autonLogin(final Activity activity) {
        String[] user = Utils.getAccountInfo(activity);
        final String mUser = user[0];
        final String mPwd = user[1];
        LoginElement mLoginElement = new LoginElement();
        mLoginElement.setParams(mUser, mPwd);
        mLoginElement.setcVersion(CacheUtils.getAppVersion());//最新版本

        // The two branches are identical apart from the base class cast, because each base type
        // declares its own loading dialog methods.
        if (activity instanceof BaseSwipBackAppCompatActivity) {
            final BaseSwipBackAppCompatActivity backAppCompatActivity = (BaseSwipBackAppCompatActivity) activity;
            backAppCompatActivity.showLoadingDialog();
            LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
                @Override
                public void onLoginStatusChanged(int beforeStatus, int nowStatus, String result) {
                    // The listener unregisters itself on the first status change, so it handles
                    // exactly one login result and does not leak or fire again on later logins.
                    LoginModel.getInstance().removeLoginStatusChangedListener(this);
                    if (LoginModel.getInstance().isLogin()) {
                        if (backAppCompatActivity != null) {
                            backAppCompatActivity.dissmissLoadingDialog();
                            // After a successful re-login the push client id is bound again for
                            // the logged-in user.
                            startPush(activity);
                        }
                    } else {
                        if (backAppCompatActivity != null) {
                            backAppCompatActivity.dissmissLoadingDialog();
                            String error = backAppCompatActivity.getString(R.string.error_account_info);
                            // Only the specific account-info error sends the user to the login
                            // screen. Other failures, such as network errors, just close the
                            // dialog and leave the user on the current page.
                            if (error.equals(result)) {
                                goLoginActivity(activity);
                            }
                        }
                    }
                }
            };
            // The listener is added before login is started so that a result delivered right away
            // is not missed.
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
            LoginModel.getInstance().login(mUser, mPwd, false);
        } else if (activity instanceof BaseNormalAppCompatActivity) {
            final BaseNormalAppCompatActivity backAppCompatActivity = (BaseNormalAppCompatActivity) activity;
            backAppCompatActivity.showLoadingDialog();
            LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
                @Override
                public void onLoginStatusChanged(int beforeStatus, int nowStatus, String result) {
                    LoginModel.getInstance().removeLoginStatusChangedListener(this);
                    if (LoginModel.getInstance().isLogin()) {
                        if (backAppCompatActivity != null) {
                            backAppCompatActivity.dissmissLoadingDialog();
                            startPush(activity);
                        }
                    } else {
                        if (backAppCompatActivity != null) {
                            backAppCompatActivity.dissmissLoadingDialog();
                            String error = backAppCompatActivity.getString(R.string.error_account_info);
                            if (error.equals(result)) {
                                goLoginActivity(activity);
                            }
                        }
                    }
                }
            };
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
            LoginModel.getInstance().login(mUser, mPwd, false);
        }
    }

    /**
     * Sends the push SDK's client id to the server together with the cached user id and token.
     * Both success and failure are only logged, and nothing is retried.
     */
    private static void startPush(Context context) {
        String cid = PushManager.getInstance().getClientid(context);
        LogUtils.d(TAG, "PUSH,cid:" + cid);
        BindPushIdElement mBindPushIdElement = new BindPushIdElement();
        mBindPushIdElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mBindPushIdElement.setParams(cid);
        // The request is queued on the application-wide Volley queue, so it runs asynchronously
        // and outlives the calling activity.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBindPushIdElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String returnResult) {
                        LogUtils.i(TAG, "推送绑定成功");
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG, "推送绑定失败");
            }
        }));
    }

    /**
     * Clears the task back to the login flow: it builds the login intent, marks it as a failed
     * login from the main screen, and closes every other activity.
     */
    private static void goLoginActivity(Activity activity) {
        Intent intent = getLoginOrGuideIntent(activity, false, false);
        intent.putExtra("key_login_fail_from_main", true);
        // Other activities are closed first. Then the new screen is started, and only then is the
        // current activity finished, so the task is never left empty.
        ActivityUtils.getInstance().exitAllExcept(activity);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为px
     */
    public static int getDip(int size, Context context) {
        // The context argument is not used; display metrics come from the application resources.
        // The float result is truncated, not rounded.
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, MyApplication.getInstance().getResources().getDisplayMetrics());
        return v;
    }

    /**
     * Same as getDip but with caller-supplied metrics, so it also works where no context is at
     * hand.
     */
    public static int getDip(int size, DisplayMetrics metrics) {
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics);
        return v;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int getSP(int size, Context context) {
        // Uses the sp unit, which follows the user's font-size setting, and truncates the result
        // to an int.
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        return v;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: density 2.75 and 10
        // dp gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding as the Context overload, but the density is passed in directly.
     */
    public static int dp2px(float density, float dpValue) {
        final float scale = density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse conversion with the same rounding. Example: 28 px at density 2.75 gives 10.18 +
        // 0.5, which truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转成px
     *
     * @param res
     * @param dp
     * @return
     */
    public static float dp2px(Resources res, float dp) {
        final float scale = res.getDisplayMetrics().density;
        // Returns a float with 0.5 already added but not truncated. Example: 10 dp at density 2.0
        // gives 20.5, not 20.
        return dp * scale + 0.5f;
    }

    /**
     * sp转成px
     *
     * @param res
     * @param sp
     * @return
     */
    public static float sp2px(Resources res, float sp) {
        // Uses scaledDensity, so the result grows with the system font scale, and adds no rounding
        // offset.
        final float scale = res.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static String getDeviceInfo(Context context) {
        return null;
    }

    /**
     * 获取带参数的URL地址
     *
     * @param url
     * @param nameValuePair
     * @return
     */
    public static String getRequest(String url, List<NameValuePair> nameValuePair) {
        // Appends name=value pairs to the URL, with "?" before the first pair and "&" before the
        // rest. Names and values are concatenated as given. A null or empty URL or a null list
        // returns null; an empty list returns the URL unchanged.
        String ret = null;
        if (url == null || "".equals(url)) {
            return ret;
        }

        if (nameValuePair == null) {
            return ret;
        }
        ret = url;
        boolean isFirst = true;
        for (int i = 0; i < nameValuePair.size(); i++) {
            NameValuePair nvp = nameValuePair.get(i);
            // Null entries are skipped and do not consume the "?" position, so the first non-null
            // pair still gets it.
            if (nvp == null) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
                ret += "?";
                ret += nvp.getName();
                ret += "=";
                ret += nvp.getValue();
            } else {
                ret += "&";
                ret += nvp.getName();
                ret += "=";
                ret += nvp.getValue();
            }
        }


        return ret;
    }

    /**
     * Shared by every caller in the process, so a click on one screen can cause a click on another
     * screen within 500 ms to be reported as a double click.
     */
    private static long lastClickTime;

    /**
     * Returns true when called less than 500 ms after the last accepted click. Example: calls at
     * 1000, 1300 and 1600 ms return false, true and false, because the rejected call at 1300 does
     * not move the timestamp.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Requiring a positive difference means that a call in the same millisecond, or after the
        // clock moves backwards, is treated as a fresh click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 租房中户型的类型
     *
     * @param type
     * @return
     */
    public static String getRoomType(String type) {
        // Maps "1", "2" and "3" to room labels. Null, empty and unknown codes all fall back to the
        // first label.
        if (type != null && !"".equals(type)) {
            if (type.equals("1")) {
                return "独立房间";
            } else if (type.equals("2")) {
                return "整套房子";
            } else if (type.equals("3")) {
                return "合住房间";
            } else {
                return "独立房间";
            }
        }

        return "独立房间";
    }

    public static final String FLAT_CHOOSE_TYPE_AREA = "0";
    public static final String FLAT_CHOOSE_TYPE_ASPECT = "1";
    public static final String FLAT_CHOOSE_TYPE_TYPE = "2";

    public static final String FLAT_REGION_TYPE_TOWN = "1";
    public static final String FLAT_REGION_TYPE_MTRO = "2";

    /**
     * 标签
     *
     * @param tags
     * @return
     */
    public static String getRoomTags(String tags) {
        // Only prefixes a bullet and spaces. A null tag yields the text "•  null".
        return "•  " + tags;
    }

    /**
     * 是否喜欢
     *
     * @param mIsFavFlag
     * @return
     */
    public static boolean isLikeRoom(String mIsFavFlag) {
        // Only the exact string "1" counts as liked. "0", null and any other value give false.
        if ("0".equals(mIsFavFlag)) {
            return false;
        }

        if ("1".equals(mIsFavFlag)) {
            return true;
        }

        return false;

    }

    /**
     * 是否收藏
     *
     * @param mIsFavFlag
     * @return
     */
    public static boolean isCollectRoom(String mIsFavFlag) {
        // Same rule as isLikeRoom: only "1" returns true.
        if ("0".equals(mIsFavFlag)) {
            return false;
        }

        if ("1".equals(mIsFavFlag)) {
            return true;
        }

        return false;

    }

    /**
     * 配置
     *
     * @param roomConfig
     * @return
     */
    public static String getRoomConfig(String roomConfig) {
        if (roomConfig != null && !"".equals(roomConfig)) {
            // Each comma becomes a spaced vertical bar, e.g. "bed,desk" becomes "bed   |   desk".
            // Null or empty input returns null.
            return roomConfig.replaceAll(",", "   |   ");
        }
        return null;
    }

    /**
     * 价格
     *
     * @return
     */
    public static int getPrice(String price) {
        // Null, empty or non-integer text such as "12.5" yields 0, so 0 cannot be told apart from
        // a real zero price.
        int ret = 0;
        if (price == null || "".equals(price)) {
            return ret;
        }

        try {
            ret = Integer.parseInt(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 价格
     *
     * @return
     */
    public static float getFloatPrice(String price) {
        // Unparsable text gives 0 after logging the exception.
        float ret = 0;

        try {
            ret = Float.parseFloat(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 字符串转浮点数
     *
     * @return
     */
    public static double getDouble(String value) {
        // Unparsable text gives 0 after logging the exception.
        double ret = 0;

        try {
            ret = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 判断当前时间是否在营业时间内
     *
     * @param businessHours
     * @return
     */
    @Deprecated
    public static boolean isInBusinessTime(List<String> businessHours) {
        // Each entry is "begin,end" with a time of day. The method returns true if the current
        // moment lies strictly between the two times, taken on today's date, for any entry.
        boolean isBusiness = false;
        DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        DateFormat min = new SimpleDateFormat("yyyy-MM-dd");
        Date curreDate = new Date();
        String currenYMD = min.format(curreDate);
        try {
            for (int i = 0; i < businessHours.size(); i++) {
                // Entries are split on the comma. An entry without a second part throws
                // ArrayIndexOutOfBoundsException, which this catch does not handle.
                String beginStrf = currenYMD + " " + businessHours.get(i).split(",")[0];
                String endStrf = currenYMD + " " + businessHours.get(i).split(",")[1];
                LogUtils.i(TAG, "beginDate:" + beginStrf + ",endDate:" + endStrf);

                // after and before are strict, so exactly the opening or closing minute does not
                // count as open.
                if (true == curreDate.after(mFormatter.parse(beginStrf))
                        && true == curreDate.before(mFormatter.parse(endStrf))) {
                    isBusiness = true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isBusiness;
    }

    /**
     * 根据营业时间获取开始营业时间
     *
     * @param businessHours
     * @return
     */
    @Deprecated
    public static List<String> getBusinessTime(List<String> businessHours) {
        // Collects half-hour slots only from intervals that are open now or still ahead today. For
        // an open interval, slots start from the current moment.
        List<String> sendTimes = new ArrayList<String>();
        DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.CHINA);
        DateFormat min = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date curreDate = new Date();
        String currenYMD = min.format(curreDate);

        if (null == businessHours || businessHours.isEmpty()) {
            return sendTimes;
        }

        try {
            // Walks the entries from last to first because getDate2 prepends each slot. The final
            // list therefore follows the original entry order.
            for (int i = businessHours.size() - 1; i >= 0; i--) {
                String beginStrf = currenYMD + " " + businessHours.get(i).split(",")[0];
                Date beginDate = getHourDate(mFormatter.parse(beginStrf));
                String endStrf = currenYMD + " " + businessHours.get(i).split(",")[1];
                Date endDate = getHourDate(mFormatter.parse(endStrf));
                LogUtils.i(TAG, "beginDate:" + beginStrf + ",endDate:" + endStrf);
                //当前时间在营业时间间
                if (true == curreDate.after(beginDate) && true == curreDate.before(endDate)) {
                    // Slots are cut from the current moment rather than the rounded opening time.
                    getDate2(sendTimes, curreDate, endDate, hour);
                } else if (true == curreDate.before(beginDate)) {
                    getDate2(sendTimes, beginDate, endDate, hour);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sendTimes;
    }

    /**
     * 获取开始营业时间
     *
     * @param businessHours
     * @return
     */
    public static List<String> getAllBusinessTime(List<String> businessHours) {
        // Builds half-hour slots for every interval of today, whether past or future. The begin
        // and end times are rounded up to a half hour first.
        List<String> sendTimes = new ArrayList<String>();
        //格式化日期
        DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        DateFormat min = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);

        Date curreDate = new Date();
        String currenYMD = min.format(curreDate);
        if (null == businessHours || businessHours.isEmpty()) {
            return sendTimes;
        }
        //时间逻辑转换
        try {
            for (int i = businessHours.size() - 1; i >= 0; i--) {
                // Example entry "09:10,11:00": the begin time is rounded up to 09:30, and getDate2
                // then produces "09:30-10:00" and "10:00-10:30", with "10:30-11:00" first in the
                // list.
                String beginStrf = currenYMD + " " + businessHours.get(i).split(",")[0];
                Date beginDate = getHourDate(mFormatter.parse(beginStrf));
                String endStrf = currenYMD + " " + businessHours.get(i).split(",")[1];
                Date endDate = getHourDate(mFormatter.parse(endStrf));
                LogUtils.i(TAG, "AllBusinessTime,beginDate:" + beginStrf + ",endDate:" + endStrf);
                getDate2(sendTimes, beginDate, endDate, hour);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sendTimes;
    }

    /**
     * Array form of getAllBusinessTime. The caller supplies today's date string, the full
     * date-time parser and the formatter used for slot labels.
     */
    public static ArrayList<String> getAllBusinessTime(String[] businessHours,
                                                       String currenYMD, DateFormat mFormatter, DateFormat hour) {
        ArrayList<String> sendTimes = new ArrayList<String>();
        if (null == businessHours || businessHours.length == 0) {
            return sendTimes;
        }

        try {
            for (int i = businessHours.length - 1; i >= 0; i--) {
                String businessTime = businessHours[i];
                String beginStrf = currenYMD + " " + businessTime.split(",")[0];
                Date beginDate = getHourDate(mFormatter.parse(beginStrf));
                String endStrf = currenYMD + " " + businessTime.split(",")[1];
                Date endDate = getHourDate(mFormatter.parse(endStrf));
                LogUtils.i(TAG, "AllBusinessTime,beginDate:" + beginStrf + ",endDate:" + endStrf);
                getDate2(sendTimes, beginDate, endDate, hour);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sendTimes;
    }

    /**
     * 获取当前时间之后的营业时间
     *
     * @param businessHours
     * @return
     */
    public static List<String> getBusinessTimeAfterCurrent(List<String> businessHours) {
        // Like getAllBusinessTime, but past intervals are dropped, and the interval containing now
        // starts from the current time rounded up to the next half hour.
        List<String> sendTimes = new ArrayList<String>();
        DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        DateFormat min = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);

        Date curreDate = new Date();
        String currenYMD = min.format(curreDate);

        if (null == businessHours || businessHours.isEmpty()) {
            return sendTimes;
        }

        try {
            for (int i = businessHours.size() - 1; i >= 0; i--) {
                // Entries without a comma are skipped instead of raising an exception.
                if (false == businessHours.get(i).contains(",")) {
                    continue;
                }
                //时间格式转换
                String beginStrf = currenYMD + " " + businessHours.get(i).split(",")[0];
                Date beginDate = getHourDate(mFormatter.parse(beginStrf));
                String endStrf = currenYMD + " " + businessHours.get(i).split(",")[1];
                Date endDate = getHourDate(mFormatter.parse(endStrf));

                // For an open interval, now is formatted and parsed again to drop seconds, then
                // rounded up. Example: 10:07:45 becomes 10:07 and then 10:30.
                if (true == curreDate.after(beginDate)
                        && true == curreDate.before(endDate)) {
                    // 当前时间在营业时间内，从当前时间开始计算
                    beginDate = getHourDate(mFormatter.parse(mFormatter.format(curreDate)));
                    LogUtils.i(TAG, "TimeAfterCurrent,beginDate:" + beginStrf + ",endDate:" + endStrf);
                    getDate2(sendTimes, beginDate, endDate, hour);
                } else if (true == curreDate.before(beginDate)) {
                    LogUtils.i(TAG, "TimeAfterCurrent,beginDate:" + beginStrf + ",endDate:" + endStrf);
                    getDate2(sendTimes, beginDate, endDate, hour);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sendTimes;
    }

    /**
     * The parameter named min is the formatter used for slot labels, so it must print times as
     * HH:mm for the "00:00"-to-"23:59" substitution in getDate2 to apply.
     */
    public static ArrayList<String> getBusinessTimeAfterCurrent(
            String[] businessHours, String currenYMD, Date curreDate,
            DateFormat mFormatter, DateFormat min) {
        ArrayList<String> sendTimes = new ArrayList<String>();
        if (null == businessHours || businessHours.length == 0) {
            return sendTimes;
        }

        try {
            for (int i = businessHours.length - 1; i >= 0; i--) {
                String dateTime = businessHours[i];

                if (false == dateTime.contains(",")) {
                    continue;
                }

                String beginStrf = currenYMD + " " + dateTime.split(",")[0];
                Date beginDate = getHourDate(mFormatter.parse(beginStrf));

                String endStrf = currenYMD + " " + dateTime.split(",")[1];
                Date endDate = getHourDate(mFormatter.parse(endStrf));

                if ((true == curreDate.after(beginDate)
                        && true == curreDate.before(endDate))) {
                    // 当前时间在营业时间内，从当前时间开始计算
                    beginDate = getHourDate(mFormatter.parse(mFormatter.format(curreDate)));
                    LogUtils.i(TAG, "TimeAfterCurrent,beginDate:" + mFormatter.format(curreDate) + ",endDate:" + endStrf);
                    getDate2(sendTimes, beginDate, endDate, min);
                } else if ((true == curreDate.before(beginDate))) {
                    LogUtils.i(TAG, "TimeAfterCurrent,beginDate:" + beginStrf + ",endDate:" + endStrf);
                    getDate2(sendTimes, beginDate, endDate, min);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sendTimes;
    }

    /**
     * 将分钟的时间进行格式化
     *
     * @param orginalDate
     * @return
     */
    public static Date getHourDate(Date orginalDate) {
        // Rounds a time up to the next half hour and leaves exact half hours unchanged. Example:
        // 09:10 has remainder 10, so 20 minutes are added, giving 09:30; 09:30 stays 09:30.
        Calendar cl = Calendar.getInstance();
        cl.setTime(orginalDate);
        int minute = cl.get(Calendar.MINUTE);
        // Only the minute field is examined, so seconds are kept as they are.
        int remainder = minute % 30;
        if (remainder != 0) {
            cl.add(Calendar.MINUTE, (30 - remainder));
        }
        return cl.getTime();
    }

    /**
     * Recursively adds each 30-minute step after date1 as a formatted time until it reaches or
     * passes date2. The first step past date2 is also added: 09:00 to 09:45 yields "09:30" and
     * "10:00".
     */
    public static void getDate1(List<String> list, Date date1, Date date2,
                                DateFormat simpleFormate) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(date1);
        cl.add(Calendar.MINUTE, 30);  //时间增加30分钟
        Date newDate = cl.getTime();

        // Each recursion moves forward by 30 minutes, so the depth grows by one per half hour in
        // the range.
        if (newDate.before(date2)) {
            list.add(simpleFormate.format(newDate));
            getDate1(list, newDate, date2, simpleFormate);
        } else if (newDate.compareTo(date2) == 0) {
            list.add(simpleFormate.format(newDate));
        } else {
            list.add(simpleFormate.format(newDate));
        }
    }

    /**
     * Recursively splits date1..date2 into 30-minute slots, working back from the end and
     * prepending each slot so the list ends up in ascending order. Example: 09:00 to 10:00 first
     * adds "09:30-10:00", then recurses and prepends "09:00-09:30".
     */
    public static void getDate2(List<String> list, Date date1, Date date2,
                                DateFormat simpleFormate) {
        Calendar cl = Calendar.getInstance();
        // When date2 is earlier than date1, neither branch runs and nothing is added.
        if (date2.after(date1)) {
            cl.setTime(date2);
            cl.add(Calendar.MINUTE, -30);  //时间减小30分钟
            Date nDate = cl.getTime();

            String startTime = simpleFormate.format(nDate);
            String endTime = simpleFormate.format(date2);
            // A slot ending at midnight is labelled "23:59" so it still reads as the end of the
            // same day.
            if (endTime.equals("00:00")) {
                endTime = "23:59";
            }
            if (list.isEmpty()) {
                list.add(startTime + "-" + endTime);
            } else {
                // Both branches of this if insert at the front, since adding to an empty list and
                // inserting at index 0 give the same result.
                list.add(0, (startTime + "-" + endTime));
            }
            LogUtils.i(TAG, "end.after(begin), hours.add:" + startTime + "-" + endTime);

            // Recursion stops when the next cut would reach date1. A range that is not a multiple
            // of 30 minutes therefore leaves its leading part without a slot.
            if (nDate.after(date1)) {
                getDate2(list, date1, nDate, simpleFormate);
            }
        } else if (date1.compareTo(date2) == 0) {
            // Equal begin and end produce a single slot running forward, e.g. begin and end at
            // 14:00 give "14:00-14:30".
            cl.setTime(date2);
            cl.add(Calendar.MINUTE, 30);  //时间增加30分钟
            Date nDate = cl.getTime();

            String startTime = simpleFormate.format(nDate);
            String endTime = simpleFormate.format(date2);
            if (endTime.equals("00:00")) {
                endTime = "23:59";
            }
            if (list.isEmpty()) {
                list.add(endTime + "-" + startTime);
            } else {
                list.add(0, (endTime + "-" + startTime));
            }
            LogUtils.i(TAG, "begin.compareTo(end), hours.add:" + endTime + "-" + startTime);
        }
    }

    /**
     * 获取当前版本号
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Falls back to "1.0" if the package info cannot be read, so callers always get a
        // non-empty string.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0";
        }

        return versionName;
    }

    /**
     * Returns false for a null context, a missing service or no active network. Otherwise it
     * returns the active network's availability flag.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        }

        return false;
    }

    /**
     * 打开手机震动器进行震动
     */
    public static void callVibrate(Context context) {
        // Pattern {0, 400} starts at once and vibrates for 400 ms. The repeat index -1 plays it
        // only once.
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 400};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 将一个list均分成n个list,主要通过偏移量来实现的
     *
     * @param source
     * @return
     */
    public static <T> List<List<T>> subList(List<T> source, int blockSize) {
        // Splits source into consecutive chunks of blockSize elements. A null source or a
        // blockSize below 1 returns an empty list.
        List<List<T>> lists = new ArrayList<>();

        if (null != source && blockSize > 0) {
            int size = source.size();
            // 判断是否有必要分批
            if (size <= blockSize) {
                // The source list itself is returned as the only chunk, so changes to the chunk
                // change the caller's list.
                lists.add(source);
                return lists;
            }
            //计算拆分后list数量
            int count = size / blockSize;
            // Example: 7 items with blockSize 3 give count 2 and remainder 1, producing chunks
            // [0,3), [3,6) and [6,7).
            int remainder = size % blockSize;

            for (int i = 0; i < count; i++) {
                int fromIndex = i * blockSize;
                int toIndex = fromIndex + blockSize;
                System.out.println("fromIndex=" + fromIndex + ", toIndex=" + toIndex);
                // subList returns views backed by source, so structural changes to source
                // afterwards invalidate the chunks.
                lists.add(source.subList(fromIndex, toIndex));
            }

            if (remainder > 0) {
                System.out.println("fromIndex=" + (size - remainder) + ", toIndex=" + size);
                lists.add(source.subList(size - remainder, size));
            }
        }
        return lists;
    }

    /**
     * 是否为同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDate(Date date1, Date date2) {
        // Compares year, month and day in the default time zone and calendar. Time of day is
        // ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Scans every installed package name for an exact match. On recent Android versions package
     * visibility rules can limit the list that getInstalledPackages returns.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * @param images
     * @param mark
     * @return
     */
    public static ArrayList<String> getList(String images, String mark) {
        // A null or empty string or separator returns null rather than an empty list.
        if (null == images || images.equals("") || null == mark || mark.equals("")) {
            return null;
        }
        ArrayList<String> list = null;
        // The separator is a regular expression, so characters such as "|" or "." must be escaped
        // by the caller. Trailing empty pieces are dropped by split.
        String[] str = images.split(mark);
        if (null != str && str.length != 0) {
            list = new ArrayList<String>();
            for (int i = 0; i < str.length; i++) {
                list.add(str[i]);
            }
        }
        return list;
    }

    /**
     * 将图片进行切割
     *
     * @param images
     * @return
     */
    public static ArrayList<String> getImageList(String images) {
        // A null or empty string returns null. Otherwise the pieces from UploadAdapter.splitImage
        // are copied into a new list, which is null if there are no pieces.
        if (null == images || images.equals("")) {
            return null;
        }
        ArrayList<String> list = null;
        String[] str = UploadAdapter.splitImage(images);
        if (null != str && str.length != 0) {
            list = new ArrayList<String>();
            for (int i = 0; i < str.length; i++) {
                list.add(str[i]);
            }
        }
        return list;
    }

    /**
     * 是否为今天
     *
     * @param selectDate
     * @return
     */
    public static boolean isToday(Date selectDate) {
        // Compares yyyy-MM-dd strings in the default time zone, so any time on the same calendar
        // day counts.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        if (dateFormat.format(today).equals(dateFormat.format(selectDate))) {
            return true;
        }
        return false;
    }

    /**
     * 是否是明天
     *
     * @param selectDate
     * @return
     */
    public static boolean isTomorrow(Date selectDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year ends correctly. The same approach with
        // offsets 2 and 3 is used by the two methods below.
        today.add(Calendar.DAY_OF_MONTH, 1);
        if (dateFormat.format(today.getTime()).equals(
                dateFormat.format(selectDate))) {
            return true;
        }
        return false;
    }

    /**
     * 是否是后天
     *
     * @param selectDate
     * @return
     */
    public static boolean isTomorrowAddOne(Date selectDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_MONTH, 2);
        if (dateFormat.format(today.getTime()).equals(
                dateFormat.format(selectDate))) {
            return true;
        }
        return false;
    }

    /**
     * 是否是大后天
     *
     * @param selectDate
     * @return
     */
    public static boolean isTomorrowAddTwo(Date selectDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_MONTH, 3);
        if (dateFormat.format(today.getTime()).equals(
                dateFormat.format(selectDate))) {
            return true;
        }
        return false;
    }

    /**
     * wifi状态
     *
     * @param context
     * @return
     */
    public static boolean getWifiEnabled(Context context) {
        // Reports only whether Wi-Fi is switched on, not whether a Wi-Fi connection exists.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * 将版本号进行拆分进行比较:返回值 0 ,src == dest;大于0,表述src>dest;小于0,表示src<dest;
     *
     * @param src
     * @param dest
     * @return
     */
    public static int compareVersionName(String src, String dest) {
        // Empty values rank below non-empty ones, and two empty values are equal.
        if (TextUtils.isEmpty(src)) {
            return TextUtils.isEmpty(dest) ? 0 : -1;
        }
        if (TextUtils.isEmpty(dest)) {
            return 1;
        }

        // Parts are compared numerically, left to right. Example: "1.2.10" against "1.2.9" returns
        // 1 because 10 > 9, and "1.2" against "1.2.1" returns -1 because dest has an extra part.
        String[] s = src.split("\\.");
        String[] d = dest.split("\\.");

        if (null == s || 0 == s.length || null == d || 0 == d.length) {
            return 0;
        }
        int i;
        for (i = 0; i < s.length; i++) {
            // If src has more parts and all shared parts are equal, src is treated as newer.
            if (i >= d.length) {
                return 1;
            }
            try {
                int si = Integer.parseInt(s[i]);
                int di = Integer.parseInt(d[i]);
                if (si < di) {
                    return -1;
                }
                if (si > di) {
                    return 1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A non-numeric part falls back to String.compareTo. The returned value can then
                // be any positive or negative int, not just 1 or -1.
                int result = s[i].compareTo(d[i]);
                if (0 != result) {
                    return result;
                }
            }
        }

        // Reached only when every part of src matched. Extra parts left in dest make src older.
        if (i < d.length) {
            return -1;
        }

        return 0;
    }

    /**
     * 是否为中文字符
     *
     * @param string
     * @return
     */
    public static boolean isChinese(String string) {
        // Matches only strings made entirely of CJK Unified Ideographs in the range U+4E00 to
        // U+9FFF. Empty strings, digits and punctuation give false, and null throws.
        String regex = "^[\u4e00-\u9fff]+$";
        return string.matches(regex);
    }

    /**
     * 是否为英文字母
     *
     * @param string
     * @return
     */
    public static boolean isEnglish(String string) {
        // True only for one or more ASCII letters. Accented letters, spaces and an empty string
        // give false.
        String regex = "^[a-zA-Z]+$";
        return string.matches(regex);
    }

    /**
     * 埋点
     *
     * @param point
     * @param message
     */
    public static void buryingPoint(String point, String message) {
    }

    public static int getStatuBarHeight() {
        return -1;
    }


    /**
     * 判断系统语言是否为英文
     */
    public static boolean systemLangIsEnglish() {
        // True only when the current language code is exactly "en", so region-qualified forms are
        // not matched here.
        return LanguageUtils.getCurrentLanguage(MyApplication.getInstance()) != null &&
                LanguageUtils.getCurrentLanguage(MyApplication.getInstance()).equals("en");
    }

    public static boolean cameraIsCanUse() {
        // Tests the camera by opening it and writing its parameters back. Any exception, including
        // a camera held by another app, returns false. The camera is always released afterwards so
        // the check does not keep it locked.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }


    public static void copyToClipBoard(Activity context, String listValue) {
        // The clip label "url" is metadata only; the copied text is listValue.
        ClipData clipData = ClipData.newPlainText("url", listValue);
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(clipData);
    }


    /**
     * 返回指向 登录页或引导页面的Intent
     *
     * @param context
     * @param isGuideTF 是否是 广电
     * @return
     */
    public static Intent getLoginOrGuideIntent(Context context, boolean isGuideTF, boolean isGoGuide) {
        // curIndustry is set to 0 before the switch, so the result comes from the default branch:
        // GuideActivity1 when isGoGuide is true, otherwise LoginActivityNew. isGuideTF is not used
        // on that path.
        Intent ret;

        // 当前租户类型
        int curIndustry = 0;
        switch (curIndustry) {
            case 1:
                if (isGuideTF) {
                    ret = new Intent(context, GuideActivityTF.class);
                } else {
                    ret = new Intent(context, LoginActivityTF.class);
                }

                break;
            case 3:
                ret = new Intent(context, LoginActivityMCT.class);
                break;
            case 5:
                ret = new Intent(context, LoginActivityUR.class);
                break;
            default:
                if (isGoGuide) {
                    ret = new Intent(context, GuideActivity1.class);
                } else {
                    ret = new Intent(context, LoginActivityNew.class);
                }
                break;
        }

        return ret;
    }

    /**
     * 返回 跳转到注册的Intent
     *
     * @param context
     * @return
     */
    public static Intent getRegisterIntent(Context context) {
        // With curIndustry at 0, the default branch returns an intent for RegisterActivityNew.
        Intent ret;
        int curIndustry = 0;
        switch (curIndustry) {
            case 3:
                ret = new Intent(context, RegisterActivityMCT.class);
                break;
            default:
                ret = new Intent(context, RegisterActivityNew.class);
                break;
        }

        return ret;
    }

    /**
     * 返回 跳转到口令页面的的Intent
     *
     * @param context
     * @return
     */
    public static Intent getPassIntent(Context context) {
        // With curIndustry at 0, the default branch returns an intent for ShowPassCodeActivity.
        Intent ret;
        int curIndustry = 0;
        switch (curIndustry) {
            case 3:
                ret = new Intent(context, HomeActivity.class);
                break;
            case 4:
                ret = new Intent(context, CommonPassCodActivity.class);
                break;
            default:
                ret = new Intent(context, ShowPassCodeActivity.class);
                break;
        }

        return ret;
    }

    /**
     * 返回 跳转到身份页面的的Intent
     *
     * @param context
     * @return
     */
    public static Intent getIdentityIntent(Context context) {
        // With curIndustry at 0, the default branch returns an intent for CodeIdentityActivityNew.
        Intent ret;
        int curIndustry = 0;
        switch (curIndustry) {
            case 4:
                ret = new Intent(context, HouseIdentityActivity.class);
                break;

            default:
                ret = new Intent(context, CodeIdentityActivityNew.class);
                break;
        }

        return ret;
    }

}
