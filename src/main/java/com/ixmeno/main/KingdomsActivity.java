/*
 * Main game activity: onCreate stores this instance in the static MainActivity, then initialises
 * JNiHelper with it and starts the QuickSDKAccess singleton; log writes debug lines.
 */
package com.ixmeno.main;

import android.os.Bundle;
import android.util.Log;

import com.ixmeno.sdk.QuickSDKAccess;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主Activity：保存自身供SDK与JNiHelper使用，并完成它们的初始化
 */
public class KingdomsActivity extends Cocos2dxActivity {
    private static final String TAG = KingdomsActivity.class.getSimpleName();

    public static KingdomsActivity MainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity = this;
        JNiHelper.init(this);
        QuickSDKAccess.instance().init();
    }

    public static void log(String msg) {
        // String.valueOf logs a null message as the text null instead of handing null to Log.d.
        Log.d(TAG, String.valueOf(msg));
    }
}
