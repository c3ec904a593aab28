/*
 * Reads and writes strings in the private plugin_info preferences file through PathConfig's
 * context; get returns an empty string for an absent key.
 */
package com.veltevio.sdkf.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltevio.sdkf.config.PathConfig;

/**
 * 插件信息的保存。
 */
public class PrefUtil {
    private static final String PREFS_NAME = "plugin_info";

    private static SharedPreferences prefs() {
        return PathConfig.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously, so a read straight afterwards sees the new value.
        prefs().edit().putString(key, value).commit();
    }
}
