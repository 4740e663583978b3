package com.cp.mylibrary.utils;

/**
 * 应用在外部存储上的目录
 */
public class StorageUtils {
    /** 相对外部存储根目录的应用目录，以 "/" 开头和结尾 */
    public static String appDir = "/dordano/";
}
