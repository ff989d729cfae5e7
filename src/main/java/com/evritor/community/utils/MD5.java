/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex, returning "" for null input
 * or when any exception is thrown.
 */
package com.evritor.community.utils;

import java.security.MessageDigest;

public class MD5 {
    /**
     * 32位小写MD5，空串返回空串
     */
    public static String getMD5(String str) {
        if (str == null) return "";
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff turns a signed byte such as -1 into 255, which prints as "ff", so
            // the 16 bytes give exactly 32 characters.
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
