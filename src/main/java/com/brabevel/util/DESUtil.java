/*
 * Encrypts text to Base64 and back with DES in ECB mode with PKCS5 padding, building the key from
 * a string on each call. encryptData and decryptData throw on any failure. The k1/k2 wrappers fix
 * the key, catch every exception and return an empty string instead, so their callers see only ""
 * and not the reason for a failure.
 */
package com.brabevel.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密（DES/ECB/PKCS5Padding，密文为Base64文本，密钥取UTF-8字节的前8位，不足补0）
 * The legacy code's DesUtil (k1/k2 request fields) is the same helper: its calls are
 * encryptK1/encryptK2/decryptK1 below, so both names live in this one file.
 */
public class DESUtil {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    // 旧版接口k1/k2字段的密钥
    private static final String KEY_K1 = "YOUR_K1_KEY";
    private static final String KEY_K2 = "YOUR_K2_KEY";

    private static SecretKey getKey(String key) throws Exception {
        // copyOf truncates the key to 8 bytes or zero-pads it up to 8 bytes; a 12-byte key loses
        // its last 4.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKeySpec);
    }

    /**
     * 加密，返回Base64密文
     */
    public static String encryptData(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key), new SecureRandom());
        byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the text on one line; decryptData decodes with DEFAULT, which also accepts
        // wrapped input.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 解密Base64密文
     */
    public static String decryptData(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(key), new SecureRandom());
        // A wrong key or damaged text usually fails the padding check here and throws.
        byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * 用k1密钥加密，失败返回空串
     */
    public static String encryptK1(String data) {
        try {
            // Null data makes getBytes throw, which lands in the catch and yields "".
            return encryptData(data, KEY_K1);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 用k1密钥解密，失败返回空串
     */
    public static String decryptK1(String data) {
        try {
            return decryptData(data, KEY_K1);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 用k2密钥加密时间戳，失败返回空串
     */
    public static String encryptK2(long time) {
        try {
            return encryptData(String.valueOf(time), KEY_K2);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 用k2密钥加密"时间戳|数据"，失败返回空串
     */
    public static String encryptK2(long time, String data) {
        try {
            // For time 42 and data "x" the plaintext is "42|x"; null data becomes "42|null"
            // through string concatenation.
            return encryptData(time + "|" + data, KEY_K2);
        } catch (Exception e) {
            return "";
        }
    }
}
