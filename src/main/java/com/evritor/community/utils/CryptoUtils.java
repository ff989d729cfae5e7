/*
 * Decrypts a hybrid-encrypted payload for the app. The caller passes a Base64 string holding an
 * RSA-encrypted AES key, plus the AES-encrypted text. The app's bundled raw private key recovers
 * the AES key, and AES then yields the plaintext. A test routine runs the same steps on fixed
 * sample values and logs the results.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evritor.crypto.AESUtil;
import com.evritor.crypto.Base64;
import com.evritor.crypto.RSAUtil;
import com.onecloudmall.wende.client.R;

import java.io.InputStream;

public class CryptoUtils {
    public static final String TAG = "CryptoUtils";

    /**
     * Convenience overload that always uses the bundled pay_privatekey raw resource as the RSA
     * private key.
     */
    public static String decode(Context context, String key, String text){
        return  decode(context,R.raw.pay_privatekey, key, text);
    }

    /**
     * Returns null when context is null, id is 0, or key or text is empty. It also returns null
     * when any step throws, because the exception is only printed. Callers must check for null.
     */
    public static String decode(Context context,int id, String key, String text){
        if(context == null || id==0 || TextUtils.isEmpty(key) || TextUtils.isEmpty(text) ) return null;
        String dText = null;
        try {
            // The resource must hold a private key in a form RSAUtil.loadPrivateKey can parse, or
            // the catch below returns null.
            InputStream inPrivate = context.getResources().openRawResource(id);
            // RSA-decrypt the AES key, then use it as both key and IV for the payload
            String dKey = RSAUtil.RSADecode(RSAUtil.loadPrivateKey(inPrivate), Base64.decode(key));
            dText = AESUtil.getInstance().decrypt(text, dKey, dKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dText;
    }

    /**
     * 测试密钥
     * @param context
     */
    public static void test(Context context){
        String key = "YYLjJ7Mq3yYKGXVXKsJepfFVETm8KrkFfxP0oJazT5g0xpwN/EJAWPYX7ILauxYohlC5lmJmfNwI4RAoQmOTR+ZGSFbGm3oLcRHbDIN+mjhC7+7hxoLDFPJqTlePYNVbE0nCTnfd9uTF0EWUETYnjuU3I2kC8ix+h7AOSZOg274=";
        String pKey = "xUOoxPeiPEPsJkn5";
        String text = "Sz9MY0ITFAmCWgayxC/lJuhuRKtyAMrVEE1KMYPZjgmON+dMv+WmkVhqmaiPMnFcdNkWM2VMZHBJ/IUcqBKEaOqWJPIMOxxTeHoPrBlG+cC3WiLQ4tBdT80+59qh1QXVilog+S6djAYqENaJIiofyiVLcEuKIJHwmXHRcsZQSIcO8VgMm40Uvw/ShP+vNz0tUunyPn3M9EVCT8WHCOZW1mOn0JHSwGVFsGAkjMaXSLne2fx1Ytj3mrCto/FElZ4wqKKfzuUJDLMgMJJ35BXqI8JPpxaq/WP2SlyJb4ewjkAw0wEcMlMmMqmzGDvWIRjAKGO7gXe+rLhqTCxYL9klbrFvR4Hyy8zFHySW1oX/s/tUAeSe/z46PuwzEVpxIQi8xYjyScc9aW6iE2laSdil/dYPgNQTaS/Ahe7QlpAov4n/EjbFfCZXmmArg3Ytvbt79p6NN0GngUQ5drlvrMZ7g9eYRBLY0Qru2ePkazuXACepSbS/eMT0PbfEJ7twcxLJhom7JOjKNc28aUmNk47Z+XC9GfcK1GY5e6PdMAaCKwY=";
        String pText = "";

        // Repeats the steps of decode on the fixed values above. It logs at error level instead of
        // returning anything.
        try {
            InputStream inPrivate = context.getResources().openRawResource(R.raw.pay_privatekey);
            String dKey = RSAUtil.RSADecode(RSAUtil.loadPrivateKey(inPrivate), Base64.decode(key));
            LogUtils.e(TAG, " key: " + key);
            LogUtils.e(TAG, "pKey: " + pKey);
            String dText = AESUtil.getInstance().decrypt(text, dKey, dKey);
            LogUtils.e(TAG, " text: " + text);
            LogUtils.e(TAG, "pText: " + pText);
            LogUtils.e(TAG, "dText: " + dText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
