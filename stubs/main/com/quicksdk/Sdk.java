package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for QuickSDK's Sdk: init succeeds when a product code and key are given. Every answer
 * comes on the main looper, as the SDK's callbacks do on a device.
 */
public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() { return INSTANCE; }

    static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void init(Activity activity, final String productCode, final String productKey) {
        Log.i(TAG, "init " + productCode);
        answer(() -> {
            if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey)) {
                Log.i(TAG, "init answers onSuccess");
                QuickSDK.getInstance().getInitNotifier().onSuccess();
            } else {
                Log.i(TAG, "init answers onFailed");
                QuickSDK.getInstance().getInitNotifier().onFailed("-1", "no product code or key");
            }
        });
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getLocalClassName());
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        answer(() -> QuickSDK.getInstance().getExitNotifier().onSuccess());
    }
}
