/*
 * Shows a long toast through PathConfig's application context, so PathConfig.init must come first.
 */
package com.veltevio.sdkf.util;

import android.widget.Toast;

import com.veltevio.sdkf.config.PathConfig;

/**
 * 给用户的提示。
 */
public class MessageUtil {

    public static void show(String msg) {
        Toast.makeText(PathConfig.appContext, msg, Toast.LENGTH_LONG).show();
    }
}
