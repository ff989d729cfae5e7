// Stand-in for the foundation.helper utility library: only what this app calls.
package foundation.helper;

public class Utils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
