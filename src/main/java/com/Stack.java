package com;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads device settings and identifiers. getDeviceId uses the application context that
 * GameApplication hands over in init.
 */
public class Stack {
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity handed to
        // init is not held after it ends.
        sContext = context.getApplicationContext();
    }

    public static String secureGetString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    public static String getDeviceId() {
        // init must run first; until then sContext is null.
        TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
