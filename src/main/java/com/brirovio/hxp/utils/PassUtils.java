package com.brirovio.hxp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密. Passwords leave the app only encrypted with the AES key and IV the server hands out
 * (getAesKeyIv: aesKey, aesIv).
 */
public class PassUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * AES加密: AES/CBC/PKCS5Padding with the UTF-8 bytes of key as the key (16, 24 or 32 of them)
     * and the UTF-8 bytes of iv as the IV (16 of them); the cipher text goes out as Base64 on one
     * line (no line breaks). Throws when the key or IV has a wrong length.
     */
    public static String encrypt(String data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
