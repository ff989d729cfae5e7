/*
 * Holds one check: whether a digit string steps by exactly one in a single direction along its
 * whole length.
 */
package com.evritor.community.wallet.utils;

/**
 * 钱包工具
 */
public class WalletUtils {

    /**
     * 是否为连续递增或递减的数字，如123456、654321
     */
    public static boolean isOrderNumeric(String s) {
        // Null, single-character and non-digit strings return false, so "7" does not count as
        // ordered.
        if (s == null || s.length() < 2 || !s.matches("\\d+")) {
            return false;
        }
        boolean up = true, down = true;
        for (int i = 1; i < s.length(); i++) {
            // Character difference between neighbours; "9" then "0" gives -9, so "890" is neither
            // ascending nor descending.
            int d = s.charAt(i) - s.charAt(i - 1);
            up &= d == 1;
            down &= d == -1;
        }
        return up || down;
    }
}
