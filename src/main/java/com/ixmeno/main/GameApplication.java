/*
 * Application subclass that runs QuickSDK's own startup first, then passes itself to Stack.init.
 */
package com.ixmeno.main;

import com.Stack;
import com.quicksdk.QuickSdkApplication;

/**
 * 定义Application的子类，继承quicksdk提供的Application
 */
public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Stack.init(this);

    }
}
