/*
 * Decodes Base64 text to bytes through Android's decoder with its default flags.
 */
package com.evritor.crypto;

public class Base64 {
    public static byte[] decode(String str) {
        // DEFAULT accepts line breaks in the input, and Android throws IllegalArgumentException on
        // malformed Base64.
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
