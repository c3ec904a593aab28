/*
 * Splash screen with a white background that launches KingdomsActivity when the splash ends.
 */
package com.ixmeno.main;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        // 背景设置为白色
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, KingdomsActivity.class);
        startActivity(intent);
        // Removes the splash from the back stack.
        finish();
    }
}
