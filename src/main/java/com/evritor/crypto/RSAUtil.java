/*
 * Loads an RSA private key in PKCS#8 form from a stream, either PEM-armoured or bare Base64, and
 * decrypts PKCS#1-padded RSA data to a UTF-8 string with such a key.
 */
package com.evritor.crypto;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    /**
     * 读取PKCS#8格式(PEM或纯Base64)的私钥
     */
    public static PrivateKey loadPrivateKey(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Dropping every line that starts with dashes strips the PEM BEGIN/END markers, and
            // trimming removes line-end spaces, so the remaining lines join into one Base64 body.
            if (!line.startsWith("-----")) sb.append(line.trim());
        }
        // The reader is closed only after a full read, so an exception while reading leaves the
        // stream open.
        reader.close();
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(sb.toString())));
    }

    public static String RSADecode(PrivateKey key, byte[] data) throws Exception {
        // PKCS#1 padding limits each doFinal input to one key-sized block, for example 256 bytes
        // for a 2048-bit key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(data), "UTF-8");
    }
}
