// Stand-in for the Alibaba IM SDK utilities (com.alibaba.util): only what this app calls.
package com.alibaba.util;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
