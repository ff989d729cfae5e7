// Stand-in for the foundation.helper utility library: only what this app calls.
package foundation.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    // Takes milliseconds or a date text that starts with yyyy-MM-dd.
    public static String formatTimeYMD(String time) {
        if (time == null || time.trim().isEmpty()) return "";
        String t = time.trim();
        if (t.matches("\\d{10,}")) {
            long ms = Long.parseLong(t);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t.length() == 10 ? ms * 1000 : ms));
        }
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }
}
