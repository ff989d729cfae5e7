/*
 * Builds a QR payload by joining the four values with | and Base64-encoding their UTF-8 bytes on
 * one line; for example u1, AB12, A, 1 become the Base64 of u1|AB12|A|1.
 */
package com.evritor.community.passphrase;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 二维码内容编码：用户、通行码、码类型(A倒计时/B常驻)与版本号
 */
public class EncodeUtil {
    public static String encodeKey(String userId, String passCode, String type, String version) {
        String content = userId + "|" + passCode + "|" + type + "|" + version;
        return Base64.encodeToString(content.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
