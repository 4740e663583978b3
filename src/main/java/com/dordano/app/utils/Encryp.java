package com.dordano.app.utils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口数据加解密：AES/ECB/PKCS5Padding，密钥取给定密钥串 UTF-8 字节的前 16 字节
 * （不足 16 字节时取其 SHA-256 的前 16 字节），密文以 Base64 表示
 */
public class Encryp {

    private static SecretKeySpec key(String keyStr) throws Exception {
        byte[] raw = keyStr.getBytes("UTF-8");
        if (raw.length < 16) {
            raw = MessageDigest.getInstance("SHA-256").digest(raw);
        }
        return new SecretKeySpec(Arrays.copyOf(raw, 16), "AES");
    }

    public static String encrypData(String keyStr, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(keyStr));
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes("UTF-8")));
    }

    public static String decryptData(String keyStr, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(keyStr));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data.trim())), "UTF-8");
    }
}
