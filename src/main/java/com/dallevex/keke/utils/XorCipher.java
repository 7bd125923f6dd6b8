/*
 * Encrypts text by XORing its UTF-8 bytes with a repeating key and wrapping the result in URL-safe
 * Base64, and decrypts by decoding the Base64 and applying the same XOR. encrypt and decrypt use
 * the class key, and every failure path yields null rather than an exception.
 */
package com.dallevex.keke.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * XOR加解密
 */
public class XorCipher {

    /**
     * Shared by encrypt and decrypt; data must be decrypted with the same key it was encrypted
     * with.
     */
    private static final String DEFAULT_KEY = "";

    /**
     * Xor 解密
     *
     * @param str 密文
     * @return 明文
     */
    public static final String decrypt(String str) {
        String result = null;
        try {
            // If decryptWithKey returns null, the String constructor throws and the catch leaves
            // result null.
            result = new String(decryptWithKey(str, DEFAULT_KEY));
        } catch (Exception e) {

        }
        return result;
    }

    public static String decryptWithKey(String str, String key) {
        byte[] a;
        try {
            a = Base64.decode(str.getBytes(), Base64.URL_SAFE);
            String srcs = null;

            byte[] srcss = new byte[a.length];
            // The key bytes come from the platform default charset, while the text uses UTF-8.
            byte[] keys = key.getBytes();
            int count = 0;
            // Key bytes are applied from the last data byte backwards. With key "ab" and bytes d0
            // d1 d2, d2 is XORed with 'a', d1 with 'b' and d0 with 'a'. encryptWithKey walks the
            // same way, so the two stay inverse.
            for (int i = a.length - 1; i >= 0; i--) {
                srcss[i] = (byte) (a[i] ^ keys[count++]);
                if (count == keys.length) {
                    count = 0;
                }
            }

            // A wrong key gives garbled text with replacement characters rather than an error.
            srcs = new String(srcss, "utf-8");

            return srcs;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Xor 加密
     *
     * @param str 明文
     * @return 密文
     */
    public static final String encrypt(String str) {
        String result = null;
        try {
            result = encryptWithKey(str, DEFAULT_KEY);
        } catch (Exception e) {

        }
        return result;
    }

    public static String encryptWithKey(String str, String key) {
        try {
            byte[] encryptBytes = str.getBytes("utf-8");
            String encryptHex = null;
            // 加密数据
            byte[] encryptedData = new byte[encryptBytes.length];
            byte[] keys = key.getBytes();

            int count = 0;
            // Uses the same backward key walk as decryptWithKey.
            for (int i = encryptBytes.length - 1; i >= 0; i--) {
                encryptedData[i] = (byte) (encryptBytes[i] ^ keys[count++]);
                if (count == keys.length) {
                    count = 0;
                }
            }
            // Only URL_SAFE is set, so the output keeps its padding and Android's default line
            // breaks, and decryptWithKey accepts that form.
            encryptHex = new String(Base64.encode(encryptedData, Base64.URL_SAFE));

            return encryptHex;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
