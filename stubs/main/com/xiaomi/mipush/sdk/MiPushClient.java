package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the MiPush client (a push service). It keeps the account set for this app in the
 * app's SharedPreferences file PREFS, under ACCOUNT, and clears it when push is unregistered.
 */
public class MiPushClient {
    public static final String PREFS = "mipush";
    public static final String ACCOUNT = "account";
    private static final String TAG = "MiPushClient";

    public static void setUserAccount(Context context, String userAccount, String category) {
        Log.i(TAG, "setUserAccount " + userAccount + " " + category);
        prefs(context).edit().putString(ACCOUNT, userAccount).apply();
    }

    public static void unregisterPush(Context context) {
        Log.i(TAG, "unregisterPush");
        prefs(context).edit().remove(ACCOUNT).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
