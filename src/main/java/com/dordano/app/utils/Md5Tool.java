/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex text, and turns any checked
 * failure into an IllegalStateException.
 */
package com.dordano.app.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要工具
 */
public class Md5Tool {
    /**
     * @return 字符串 UTF-8 字节的 32 位小写十六进制 MD5
     */
    public static String get32Md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes each signed byte a value from 0 to 255, so byte -1 prints as "ff"
                // and byte 10 as "0a". The result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
