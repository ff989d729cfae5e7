/*
 * Decrypts Base64 text with AES in CBC mode with PKCS#5 padding, using a key and IV taken as the
 * UTF-8 bytes of the given strings, and returns the plain text as UTF-8.
 */
package com.evritor.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final AESUtil instance = new AESUtil();

    public static AESUtil getInstance() {
        return instance;
    }

    /**
     * AES/CBC/PKCS5Padding解密Base64密文
     */
    public String decrypt(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Cipher.init throws unless the key's UTF-8 bytes are 16, 24 or 32 long and the IV's are
        // 16, so the strings must be sized by bytes, not characters.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return new String(cipher.doFinal(Base64.decode(text)), "UTF-8");
    }
}
