/*
 * Stores and reads String, int and boolean values in one private SharedPreferences file, choosing
 * the type by the overload's value argument.
 */
package com.cp.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用 SharedPreferences 保存简单的键值（String / int / boolean）。
 */
public class SharedPrefUtils {

    /**
     * Every method uses this one file, so keys of all types share a single namespace.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 没有这个键时返回 defValue。
     */
    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Reading a key as a different type than it was stored with, e.g. an int read as String,
     * throws ClassCastException.
     */
    public static int getValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * put and get are String-only aliases of putValue and getValue.
     */
    public static void put(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static String get(Context context, String key, String defValue) {
        return getValue(context, key, defValue);
    }
}
