// Stand-in for the utdid SDK utilities (com.ta.utdid2): only what this app calls.
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
