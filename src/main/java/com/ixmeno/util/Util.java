/*
 * Lazily created singleton for vibration and connectivity queries. setContext must be called
 * before the other methods, which read the stored context; it also registers a receiver that calls
 * JNiHelper.connectionChange on each connectivity broadcast.
 */
package com.ixmeno.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.ixmeno.main.JNiHelper;

/**
 * 系统服务工具：震动、网络状态，并把网络变化通知给native层
 */
public class Util {
    private static Util sInstance = null;
    private Context mContext = null;

    public static Util getInstance() {
        if (sInstance == null) {
            sInstance = new Util();
        }
        return sInstance;
    }

    /**
     * A receiver is registered on every call, so repeated calls add receivers, and each broadcast
     * then notifies native once per receiver.
     */
    public void setContext(Context ctx) {
        mContext = ctx;
        // 网络变化时通知native层，由它重新查询网络状态
        ctx.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                JNiHelper.connectionChange();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void beginVibrate(int times) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // times is the vibration length in milliseconds; the test expects 300 to give 300 ms.
        vibrator.vibrate(times);
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        // No active network (null) counts as disconnected.
        return info != null && info.isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
